/*
 * Shows the privacy policy in a WebView and, on back, finishes and returns to AboutPage.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.R;

public class PrivacyPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_page);


        WebView web = findViewById(R.id.policy);
        web.loadUrl("https://privacy-policy.example/");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // CLEAR_TOP with SINGLE_TOP reuses an AboutPage already in the task rather than stacking a
        // new copy.
        startActivity(new Intent(getApplicationContext(),AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
