/*
 * Lets the user blend an aging-skin overlay onto the photo captured by OLD_SelectPhoto and save
 * the result. onCreate shows OLD_SelectPhoto.localBitmap under the old_skin image, and the oldish
 * seek bar sets that image's opacity through barOpacityOnSeekBarChangeListener. Pressing save
 * renders the saveIt layout, which holds both images, into final_bitmap. It then writes that
 * bitmap as a JPEG to external storage, registers it with the media store and opens OLD_ShowFace,
 * while back returns to MenuScreen.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class OLD_AdjustFace extends AppCompatActivity {
    SeekBar oldish;
    ImageView my_img, old_skin;
    RelativeLayout saveIt;
    File file;
    /**
     * Static so the composited image stays reachable after this activity finishes; save() assigns
     * it before OLD_ShowFace is started.
     */
    static Bitmap final_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old__adjst_face);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        MyAdClass mc = new MyAdClass();
        mc.nativeAdMobCalled(OLD_AdjustFace.this, "ca-app-pub-0000000000000000/0000000001", R.id.big_banner, R.layout.native_big_banner, true);

        saveIt = findViewById(R.id.saveIt);
        oldish = findViewById(R.id.oldish);
        my_img = findViewById(R.id.my_img);
        old_skin = findViewById(R.id.old_face);

        // Reads a static that OLD_SelectPhoto sets just before starting this screen, so it holds
        // whatever was captured last, or null if nothing was.
        my_img.setImageBitmap(OLD_SelectPhoto.localBitmap);
        old_skin.setImageResource(R.drawable.old_skin1);
        old_skin.setOnTouchListener(new MulliTouchListener());

        // Applies the bar's starting value once, since the listener only fires on later changes;
        // the progress is used directly as the 0–255 image alpha that ImageView.setAlpha(int)
        // takes.
        old_skin.setAlpha(oldish.getProgress());
        oldish.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // save() runs synchronously before navigation, and a failed write only shows a
                // toast, so OLD_ShowFace opens either way.
                save();
                Intent intent = new Intent(getApplicationContext(), OLD_ShowFace.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
                finish();
            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    void save() {
        // The cache is enabled just long enough to render saveIt with both images drawn inside it,
        // and the snapshot is taken before disabling, because disabling releases the cache bitmap.
        saveIt.setDrawingCacheEnabled(true);
        final_bitmap = Bitmap.createBitmap(saveIt.getDrawingCache());
        saveIt.setDrawingCacheEnabled(false);
        saveImage(final_bitmap);
    }


    void saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/2131689529");
        if (!myDir.exists()) {
            myDir.mkdir();
        }

        // The millisecond timestamp keeps file names distinct across saves unless two saves fall
        // within the same millisecond.
        String fname = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(myDir, fname);
        try {

            // try-with-resources closes the stream even if compress throws; 90 is the quality on
            // JPEG's 0–100 scale.
            try (OutputStream os = new FileOutputStream(file)) {
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();
            }


            // Register the saved file with the media store
            ContentValues values = new ContentValues();

            // The row holds the file path and its last-modified time in milliseconds so the
            // gallery can list the file; an exception anywhere in this block ends in the toast
            // below.
            values.put("_data", file.getPath());

            values.put("datetaken", file.lastModified());

            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            getApplication().getContentResolver().notifyChange(Uri.parse("file://" + file.getPath()), null);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Image not saved...", Toast.LENGTH_SHORT).show();
        }
    }

    SeekBar.OnSeekBarChangeListener barOpacityOnSeekBarChangeListener
            = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Reads the bar rather than the progress argument; both hold the same value here.
            old_skin.setAlpha(oldish.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {

        }

    };


    @Override
    public void onBackPressed() {
        // super finishes this activity, then MenuScreen is started with CLEAR_TOP and SINGLE_TOP,
        // so an existing instance in the task comes forward and the screens above it are cleared.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MenuScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        finish();
    }
}
