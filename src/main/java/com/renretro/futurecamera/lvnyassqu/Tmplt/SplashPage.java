/*
 * Splash screen: it shows a loading indicator, starts the app wall through AppwallUtils when the
 * device is online, then waits in a background task before moving on. When the wait ends it hides
 * the indicator, stores the "onetime" flag as true through MyAdClass, opens ExitPage and finishes.
 * Back presses are ignored throughout.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.AppwallUtils;
import com.renretro.futurecamera.lvnyassqu.MyAdClass;
import com.renretro.futurecamera.lvnyassqu.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;
import com.wang.avi.AVLoadingIndicatorView;

public class SplashPage extends AppCompatActivity {
    AVLoadingIndicatorView avi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_page);

        avi = findViewById(R.id.avi);
        startAnim();


        // onCreate already runs on the UI thread, so this runnable runs at once rather than being
        // queued.
        runOnUiThread(new Runnable() {
            public void run() { if (AppStatus.getInstance(SplashPage.this).isOnline()) {
                AppwallUtils.StartAppWall(SplashPage.this);
                AppwallUtils.ExitAppWall(SplashPage.this);
            } }});

        new LongOperation().execute();


    }

    void startAnim(){
        avi.show();
    }

    void stopAnim(){
        avi.hide();
    }
     @Override
    public void onBackPressed() {

    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Five sleeps of 850 ms give a wait of 4250 ms. An interrupt only cuts the current
            // sleep short, because Thread.interrupted() clears the flag and the loop goes on.
            for (int i = 0; i < 5; i++) {
                try {
                    Thread.sleep(850);}
                catch (InterruptedException e) {
                    Thread.interrupted();
                }
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread, so it can hide the view and start the next
            // activity directly.
            stopAnim();

            MyAdClass utils = new MyAdClass();
            utils.sharedPreferenceAcceptingBoolean(SplashPage.this, "onetime", true);
            startActivity(new Intent(SplashPage.this, ExitPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();

        }
    }



}
