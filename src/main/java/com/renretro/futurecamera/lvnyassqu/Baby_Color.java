/*
 * Lets the user pick a skin tone before the photo step, and shows a native ad. Selecting a radio
 * button sets the static color (1 white, 2 dark, 3 fair), which MainBabyActivity later reads to
 * choose a face set. Next separately checks which button is ticked and moves on to Baby_PPhotos
 * only when one is. Back returns to MenuScreen.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;
import com.google.android.gms.ads.MobileAds;

public class Baby_Color extends AppCompatActivity {
    RadioButton dark, fair, white;
    Button next;
    /**
     * Stays 0 until onRadioButtonClicked runs; with 0, MainBabyActivity matches none of its three
     * face sets.
     */
    static int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_color);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        MyAdClass mAdclass=new MyAdClass();
        mAdclass.nativeAdMobCalled(Baby_Color.this,"ca-app-pub-0000000000000000/0000000001",R.id.big_banner,R.layout.native_big_banner,true);

        white = findViewById(R.id.white);
        dark = findViewById(R.id.dark);
        fair = findViewById(R.id.fair);
        next = findViewById(R.id.next);

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stays empty when no button is checked, which routes to the prompt branch below.
                String value = "";
                if (white.isChecked())
                    value = "White";
                else if (dark.isChecked())
                    value = "Dark";
                else if (fair.isChecked())
                    value = "Fair";
                Toast.makeText(getApplicationContext(), value, Toast.LENGTH_SHORT).show();
                if (value.length() > 0) {
                    // CLEAR_TOP with SINGLE_TOP reuses a Baby_PPhotos already in the task and
                    // drops what sits above it, instead of stacking a fresh copy.
                    startActivity(new Intent(getApplicationContext(), Baby_PPhotos.class).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(),  "Choose your skin color...", Toast.LENGTH_SHORT).show();
                }
            }});

            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
    }


    /**
     * Only the three known ids change color; any other view leaves the previous choice in place.
     */
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.white:
                color=1;
                break;
            case R.id.dark:
                color=2;
                break;
            case R.id.fair:
                color=3;
                break;
        }
    }

    /**
     * Replaces this screen with MenuScreen rather than only popping back.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MenuScreen.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
