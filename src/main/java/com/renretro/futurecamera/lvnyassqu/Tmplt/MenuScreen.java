/*
 * Builds the main menu: it starts the ad SDK, fills two native ad slots, preloads two interstitial
 * ads, bounces three option cards into place and asks for camera and storage permissions at
 * launch. The make_old and bbaby cards show their interstitial if it has loaded and move on to
 * OLD_DetailsAct or Baby_Color when it closes, or go there directly when it has not; either way
 * the menu finishes. The my_images card opens MyCreations only when both storage permissions are
 * held, otherwise it asks again. A storage denial leads through showSettingsDialog to
 * openSettings, and back leads to ExitPage.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renretro.futurecamera.lvnyassqu.Baby_Color;
import com.renretro.futurecamera.lvnyassqu.MyAdClass;
import com.renretro.futurecamera.lvnyassqu.MyCreations;
import com.renretro.futurecamera.lvnyassqu.OLD_DetailsAct;
import com.renretro.futurecamera.lvnyassqu.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MenuScreen extends AppCompatActivity {
    /**
     * Request code for the camera and storage request made by requestPermissionlab;
     * onRequestPermissionsResult acts only on this code.
     */
    public static final int Permission = 0;
    TextView appname;

    CardView make_old,bbaby,my_images;
    private static final int MY_REQUEST_CODE2 = 6;
    /**
     * anim11, anim21 and anim31 hold the card entrance animations so that onResume can replay
     * them.
     */
    ObjectAnimator anim11,anim12,anim21,anim22,anim31,anim32;
    MenuScreen MainActivity;
    /**
     * Preloaded in onCreate; its listener's onAdClosed carries the user on to OLD_DetailsAct, so
     * the click handler only has to call show().
     */
    InterstitialAd interstitialAd_1;
    /**
     * Same role as interstitialAd_1, but closing it leads to Baby_Color.
     */
    InterstitialAd interstitialAd_2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_screen);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        MyAdClass myAdClass = new MyAdClass();
        // Two MyAdClass instances fill the big_banner1 and big_banner2 slots from the same
        // native_medium_banner layout, with one ad unit each.
        myAdClass.nativeAdMobCalled(MenuScreen.this,
                "YOUR_NATIVE_AD_UNIT_ID_1", R.id.big_banner1, R.layout.native_medium_banner,false);

        MyAdClass myAdClass1 = new MyAdClass();
        myAdClass1.nativeAdMobCalled(MenuScreen.this,
                "YOUR_NATIVE_AD_UNIT_ID_2", R.id.big_banner2, R.layout.native_medium_banner,false);

        interstitialAd_1 = new InterstitialAd(this);
        interstitialAd_1.setAdUnitId(getResources().getString(R.string.adMobFull1));
        // Loading starts here, well before any click, so that isLoaded() can already be true when
        // a card is tapped; a tap before loading finishes skips the ad.
        interstitialAd_1.loadAd(new AdRequest.Builder().build());
        // Navigation waits for onAdClosed because show() returns while the ad is still covering
        // the screen.
        interstitialAd_1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // CLEAR_TOP with SINGLE_TOP reuses an OLD_DetailsAct already in the task instead
                // of stacking a new one, and finish() drops the menu from the back stack.
                startActivity(new Intent(getApplicationContext(),OLD_DetailsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

        interstitialAd_2 = new InterstitialAd(this);
        interstitialAd_2.setAdUnitId(getResources().getString(R.string.adMobFull2));
        interstitialAd_2.loadAd(new AdRequest.Builder().build());
        interstitialAd_2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(),Baby_Color.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });


        Typeface custom_font = Typeface.createFromAsset(getAssets(), "text7.ttf");
        appname = findViewById(R.id.appname);
        // A marquee-ellipsized TextView scrolls only while it is selected, so this starts any
        // marquee that the layout sets on the title.
        appname.setSelected(true);
        appname.setTypeface(custom_font);

        make_old = findViewById(R.id.make_old);
        bbaby = findViewById(R.id.bbaby);
        my_images = findViewById(R.id.my_images);


        // Each card starts 250 px away from its resting spot (make_old to the left, bbaby to the
        // right, my_images above) and bounces back to offset 0 over 3000 ms.
        anim11=ObjectAnimator.ofFloat(make_old,"translationX",-250f,0f);
        anim11.setDuration(3000);
        anim11.setInterpolator(new BounceInterpolator());
        anim11.start();

        anim21=ObjectAnimator.ofFloat(bbaby,"translationX",250f,0f);
        anim21.setDuration(3000);
        anim21.setInterpolator(new BounceInterpolator());
        anim21.start();

        anim31=ObjectAnimator.ofFloat(my_images,"translationY",-250f,0f);
        anim31.setDuration(3000);
        anim31.setInterpolator(new BounceInterpolator());
        anim31.start();



        // One request at a time: a second request while one is pending is cancelled with empty
        // results, so launch asks only under code 0, whose denial offers the settings dialog.
        if (!checkPermissionlab()) {
            requestPermissionlab();
        }

        make_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd_1.isLoaded() && interstitialAd_1 != null) {
                    interstitialAd_1.show();
                } else {
                    // Path taken when no ad has loaded: it goes straight to the details screen
                    // with the same flags that the ad-close path uses.
                    Intent di = new Intent(getApplicationContext(), OLD_DetailsAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(di);
                    finish();
                }
            }
        });
        bbaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd_2.isLoaded() && interstitialAd_2 != null) {
                    interstitialAd_2.show();
                } else {
                    Intent di=new Intent(getApplicationContext(), Baby_Color.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(di);
                    finish();
                }
            }
        });

        my_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only write and read storage are checked here; the camera grant does not affect
                // whether MyCreations opens.
                if (checkPermissionlab()) {
                    startActivity(new Intent(getApplicationContext(),MyCreations.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else {
                    // A denial from this request also reaches onRequestPermissionsResult and can
                    // show the settings dialog.
                    requestPermissionlab();}

            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAdClass myAdClass = new MyAdClass();
                myAdClass.share(MenuScreen.this);

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button takes the same path as the system back key and ends on
                // ExitPage.
                onBackPressed();
            }
        });

    }

    private boolean checkAndRequestPermissions() {
        int permissionReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteExternalStorage  = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionWriteExternalStorage  != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionReadExternalStorage  != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }

        return true;
    }



    /**
     * The result arrays follow this order: camera, write, read. onRequestPermissionsResult
     * reads positions 1 and 2 on that basis.
     */
    private void requestPermissionlab() {
        ActivityCompat.requestPermissions(MenuScreen.this,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, Permission);
    }

    /**
     * Returns true only when both write and read storage are granted; the camera is not checked.
     * Example: write granted and read denied gives false.
     */
    public boolean checkPermissionlab() {

        int write = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case Permission:
                // An empty result array, which Android delivers when a request is cancelled, skips
                // the dialog.
                if (grantResults.length > 0)
                {
                    // Results 1 and 2 are the write and read storage permissions
                    boolean writeExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readExternalFile = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    // A denial of either storage permission shows the dialog, but a camera denial
                    // alone does not. Example: results {denied, granted, granted} show nothing.
                    if (!writeExternalFile || !readExternalFile)
                    {
                        showSettingsDialog();
                    }
                }
                break;

        }
    }

    /**
     * Explains why storage is needed and offers two buttons; both cancel the dialog, and only the
     * positive button goes on to openSettings.
     */
    private void showSettingsDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs Storage permission to fetch pictures of You. \n\nYou can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSettings()
    {
        // Opens the system app-details screen for this package, where the user can grant
        // permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first launch start() is called a second
        // time on animators that were begun there; later resumes replay the bounce.
        anim11.start();
        anim21.start();
        anim31.start();

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and ExitPage is then opened, so
        // leaving the menu passes through ExitPage.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(),ExitPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
