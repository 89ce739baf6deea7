/*
 * Wires three buttons in onCreate. Each click starts its screen with CLEAR_TOP and SINGLE_TOP, and
 * the page never finishes itself.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.R;

/**
 * Leads on to the menu, the privacy policy and the previews.
 */
public class AboutPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_page);

        open(R.id.menu, MenuScreen.class);
        open(R.id.privacy, PrivacyPage.class);
        open(R.id.previews, PreviewsPage.class);
    }

    /**
     * All three buttons share this helper. screen is final so the anonymous listener can capture
     * it, and each listener keeps its own class.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }
}
