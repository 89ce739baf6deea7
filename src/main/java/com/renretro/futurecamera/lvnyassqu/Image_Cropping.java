/*
 * Crops a picture to a square. onCreate loads the static OLD_SelectPhoto.scaled into the crop view
 * in 1:1 mode, and the rotate button turns it by 90 degrees. Done stores the crop in the static
 * cropped, writes cropval = 1 to the default shared preferences and finishes with result code 2.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("ALL")
public class Image_Cropping extends AppCompatActivity {

	private Rak_Img_Crop mCropView = null;
	public static Bitmap cropped;
	private final View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonDone:

				SharedPreferences.Editor spEditor = preferences.edit();
				spEditor.putInt("cropval", 1);
				spEditor.apply();

				cropped=mCropView.getCroppedBitmap();
				// The caller has to test for 2, not RESULT_OK; the Intent is empty because the
				// crop travels through cropped.
				setResult(2, new Intent());
				finish();
				break;
			case R.id.buttonRotateImage:
				mCropView.rotateImage(Rak_Img_Crop.RotateDegrees.ROTATE_90D);
				break;
			}
		}
	};
	int cropVal;
	SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame__cropping_);
		// Must be set before any click reaches btnListener, which reads it on Done.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Initializing_Views();
		mCropView.setImageBitmap(OLD_SelectPhoto.scaled);
		mCropView.setCropMode(Rak_Img_Crop.CropMode.RATIO_1_1);
	}

	private void Initializing_Views() {
		mCropView = findViewById(R.id.cropImageView);
		findViewById(R.id.buttonDone).setOnClickListener(btnListener);
		findViewById(R.id.buttonRotateImage).setOnClickListener(btnListener);
	}

	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(getApplicationContext(), OLD_SelectPhoto.class).
				addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
				addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

}
