/*
 * Puts a view owned by AppwallUtils, not by this activity, into the layout and takes it out again
 * when the activity is destroyed. This lets the same view object move between instances of this
 * page.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.AppwallUtils;
import com.renretro.futurecamera.lvnyassqu.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

/**
 * Shows the shared AppwallUtils.exit view when online, with a button on to StartPage and one that
 * closes the app.
 */
public class ExitPage extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can reach the layout that may hold the shared view.
     */
    LinearLayout recyclerView_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_page);

        recyclerView_layout = findViewById(R.id.recyclerView_layout);
        if (AppStatus.getInstance(ExitPage.this).isOnline()) {
            // A view that already has a parent makes addView throw IllegalStateException. The
            // empty catch swallows that and any other failure, leaving the layout empty.
            try {
                if (AppwallUtils.exit != null){
                    recyclerView_layout.addView(AppwallUtils.exit);
                }
            }catch (Exception e){}
        }

        (findViewById(R.id.start)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),StartPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        (findViewById(R.id.exit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every one below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (AppwallUtils.exit != null){
                // Frees the shared view so a later instance can add it again.
                recyclerView_layout.removeAllViews();
            }
        }catch (Exception e){}
    }
}
