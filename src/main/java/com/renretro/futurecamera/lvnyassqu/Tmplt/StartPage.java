/*
 * Shows the app wall view held in AppwallUtils.start inside recyclerView_layout when the device is
 * online. The next button and the back key both send the user to AboutPage. onDestroy takes the
 * view back out of the layout.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.AppwallUtils;
import com.renretro.futurecamera.lvnyassqu.MyAdClass;
import com.renretro.futurecamera.lvnyassqu.R;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class StartPage extends AppCompatActivity {
    MyAdClass utils = new MyAdClass();
    LinearLayout recyclerView_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        recyclerView_layout = findViewById(R.id.recyclerView_layout);
        // When the device is offline or no view has been prepared, the layout stays empty; any
        // exception while attaching is caught and the page opens without the view.
        if (AppStatus.getInstance(StartPage.this).isOnline()) {
            try {
                if (AppwallUtils.start != null){
                    recyclerView_layout.addView(AppwallUtils.start);
                }
            }catch (Exception e){}
        }




        (findViewById(R.id.next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (AppwallUtils.start != null){
                // The view is held statically, and a View can have only one parent, so detaching
                // it here lets a later StartPage add it again without addView throwing.
                recyclerView_layout.removeAllViews();
            }
        }catch (Exception e){}
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this page, then AboutPage is brought forward and
        // reused if it is already in the task.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(),AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
