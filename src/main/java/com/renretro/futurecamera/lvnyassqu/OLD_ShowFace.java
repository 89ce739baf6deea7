/*
 * Reads the composite bitmap from OLD_AdjustFace.final_bitmap and the name and age from
 * OLD_DetailsAct's static fields, so the aging flow must set them before this screen opens. Both
 * the back button and the system back end on MenuScreen.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;

/**
 * Shows the composite saved by OLD_AdjustFace with the name and age entered in OLD_DetailsAct.
 */
public class OLD_ShowFace extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old__show_face);

        ((ImageView) findViewById(R.id.final_img)).setImageBitmap(OLD_AdjustFace.final_bitmap);
        ((TextView) findViewById(R.id.name)).setText(OLD_DetailsAct.s_name);
        ((TextView) findViewById(R.id.age)).setText(OLD_DetailsAct.s_age);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP brings forward a MenuScreen already in the task and drops the
        // screens above it, instead of stacking a new copy.
        Intent intent = new Intent(getApplicationContext(), MenuScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
        finish();
    }
}
