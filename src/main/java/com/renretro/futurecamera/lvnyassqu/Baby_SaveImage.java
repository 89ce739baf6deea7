/*
 * Displays the result bitmap and both names by reading static fields of MainBabyActivity and
 * Baby_PPhotos directly, so those fields must hold values before this screen opens, and nothing
 * comes through the Intent. Leaving by either the on-screen back button or the system back always
 * lands on MenuScreen.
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
 * Shows the baby result saved by MainBabyActivity with the two names entered in Baby_PPhotos.
 */
public class Baby_SaveImage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_save_image);

        ((ImageView) findViewById(R.id.babyImg)).setImageBitmap(MainBabyActivity.babyBitmap);
        ((TextView) findViewById(R.id.urname)).setText(Baby_PPhotos.u_name);
        ((TextView) findViewById(R.id.prtnrname)).setText(Baby_PPhotos.p_name);

        // Routes the on-screen back button through onBackPressed so both ways out behave the same.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MenuScreen.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
