/*
 * Lets the user pick a gallery photo, position it behind a marking guide and capture it for
 * OLD_AdjustFace. A picked photo is scaled to 512 px wide, shown in my_image and handed at once to
 * Image_Cropping. The cropped image replaces the shown one when that screen returns result code 2.
 * num records whether a photo has been picked, and next refuses to continue while it is 0.
 * Otherwise next hides the guide and snapshots the thiss layout into the static localBitmap, then
 * reaches OLD_AdjustFace after the interstitial closes, or directly when none is loaded.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;

public class OLD_SelectPhoto extends AppCompatActivity {
    ImageView my_image, detect;
    /**
     * 0 until a gallery image is loaded, then 1; it is reset to 0 just before leaving for
     * OLD_AdjustFace.
     */
    int num;
    /**
     * Request codes that let onActivityResult tell the gallery pick from the cropping result.
     */
    private int GALLERY = 8;
    private int CROP = 9;

    Bitmap bitmap;
    /**
     * Static so other screens can read them: OLD_AdjustFace shows localBitmap, and scaled holds
     * the last resized gallery image.
     */
    static Bitmap scaled, localBitmap;
    Button gallery;
    RelativeLayout thiss;
    InterstitialAd interstitialAd_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old__select_photo);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        MyAdClass mc = new MyAdClass();
        mc.nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000003", R.id.small_banner, R.layout.native_medium_banner, false);

        interstitialAd_3 = new InterstitialAd(this);
        interstitialAd_3.setAdUnitId(getResources().getString(R.string.adMobFull1));
        // The ad is requested once here so that it may be ready by the time next is pressed.
        interstitialAd_3.loadAd(new AdRequest.Builder().build());

        // When the ad was shown, closing it is the only way on to OLD_AdjustFace, so this repeats
        // the reset and navigation of the no-ad branch below.
        interstitialAd_3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                num = 0;

                Intent intent = new Intent(getApplicationContext(), OLD_AdjustFace.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
                finish();
            }
        });
        my_image = findViewById(R.id.my_pic);
        detect = findViewById(R.id.detect);
        thiss = findViewById(R.id.thiss);
        gallery = findViewById(R.id.gallery);
        gallery.setVisibility(View.VISIBLE);
        detect.setVisibility(View.VISIBLE);
        detect.setImageResource(R.drawable.marking1);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, GALLERY);
            }
        });

        my_image.setOnTouchListener(new MulliTouchListener());

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num == 1) {
                    // The guide is hidden first so it is not drawn into the captured image.
                    detect.setVisibility(View.INVISIBLE);
                    thiss.setDrawingCacheEnabled(true);
                    // Same cache snapshot as in OLD_AdjustFace: the bitmap is created before the
                    // cache is disabled and released.
                    localBitmap = Bitmap.createBitmap(thiss.getDrawingCache());
                    thiss.setDrawingCacheEnabled(false);

                    // When no ad is loaded yet, navigation happens at once instead of waiting.
                    if (interstitialAd_3.isLoaded() && interstitialAd_3 != null) {
                        interstitialAd_3.show();
                    } else {
                        num = 0;
                        Intent intent = new Intent(getApplicationContext(), OLD_AdjustFace.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(OLD_SelectPhoto.this, "Please select a photo", Toast.LENGTH_SHORT).show();
                }
            }
        });


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker was dismissed, so the current image and state are kept.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only the custom code 2 applies the cropped bitmap; any other non-cancel result from
        // cropping leaves the scaled image shown.
        if (requestCode == CROP && resultCode == 2) {
            my_image.setImageBitmap(Image_Cropping.cropped);
        }
        if (requestCode == GALLERY) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);

                    // Example: a 2000×1500 photo gives 512.0/2000 = 0.256, so the height becomes
                    // 1500 × 0.256 = 384 and the result is 512×384; the cast drops any fraction.
                    int height = bitmap.getHeight();
                    int width = bitmap.getWidth();

                    // Scale to 512 px wide, keeping the aspect ratio
                    scaled = Bitmap.createScaledBitmap(bitmap, 512, (int) (height * (512.0 / width)), true);

                    my_image.setImageBitmap(scaled);
                    // num becomes 1 before cropping starts, so the scaled image stays selected
                    // even if cropping is cancelled, and next can still proceed.
                    gallery.setVisibility(View.INVISIBLE);
                    num = 1;
                    // Cropping begins as soon as a photo is picked, and its result comes back
                    // through this method with requestCode CROP.
                    startActivityForResult(new Intent(this, Image_Cropping.class), CROP);

                } catch (IOException e) {
                    // A failed decode leaves num and the picker button unchanged, so the user can
                    // pick again.
                    e.printStackTrace();
                    Toast.makeText(OLD_SelectPhoto.this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same return path as the other screens: finish, then bring MenuScreen forward with
        // CLEAR_TOP and SINGLE_TOP.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MenuScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        finish();
    }
}
