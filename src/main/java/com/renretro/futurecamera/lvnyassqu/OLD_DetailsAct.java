/*
 * Collects a name and an age and stores them in the static s_name and s_age fields. Once both are
 * non-empty it moves on to OLD_SelectPhoto, and back goes to MenuScreen.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;
import com.google.android.gms.ads.MobileAds;

public class OLD_DetailsAct extends AppCompatActivity {
    EditText name, age;
    /**
     * Static so the entered values outlive this activity, which finishes right after they are
     * stored.
     */
    static String s_name, s_age;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old__details);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        MyAdClass mc = new MyAdClass();
        mc.nativeAdMobCalled(this, "ca-app-pub-0000000000000000/0000000002", R.id.big_banner, R.layout.native_big_banner, true);

        name = findViewById(R.id.name);
        age = findViewById(R.id.age);


        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before validation, so the statics hold whatever was typed even when a
                // prompt is shown and the screen stays open.
                s_name = name.getText().toString();
                s_age = age.getText().toString();
                // Only emptiness is checked, so whitespace-only text passes; the name is tested
                // first, so with both fields empty only the name prompt appears.
                if (s_name.length() > 0) {
                    if (s_age.length() > 0) {
                        Intent intent = new Intent(getApplicationContext(), OLD_SelectPhoto.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(OLD_DetailsAct.this, "Please enter your age...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OLD_DetailsAct.this, "Please enter your name...", Toast.LENGTH_SHORT).show();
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears only the text boxes; s_name and s_age keep their values after the activity is
        // destroyed.
        name.setText("");
        age.setText("");

    }

    @Override
    public void onBackPressed() {
        // Same return path as the other screens: finish this one, then bring MenuScreen forward
        // with CLEAR_TOP and SINGLE_TOP.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MenuScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        finish();
    }
}
