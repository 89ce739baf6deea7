/*
 * Steps through three preview images with horizontal swipes. onTouchEvent records the x position
 * at touch-down and compares it with the x position at lift-off. It then moves position by one
 * step and keeps imageSwitcher and the imageView background in step with it. At either end it
 * shows a toast instead of moving.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renretro.futurecamera.lvnyassqu.R;

public class PreviewsPage extends AppCompatActivity {
    ImageSwitcher imageSwitcher;
    ImageView imageView;
    /**
     * The x position of the last ACTION_DOWN, which the following ACTION_UP reads.
     */
    float thepointx;

    /**
     * Preview drawables in display order; position is an index into this array.
     */
    int pres[]=new int[]{
            R.drawable.preview1,
            R.drawable.preview2,
            R.drawable.preview3,
    };

    /**
     * Highest valid index into pres (2 for three images). position stays within 0..lastIndex.
     */
    int lastIndex = pres.length-1;
    int position=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previews_page);

        imageView = findViewById(R.id.img);
        imageSwitcher=findViewById(R.id.poswi);

        imageView.setBackgroundResource(pres[position]);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                thepointx = event.getX(); // start position of the swipe
                break;
            case MotionEvent.ACTION_UP:
                float x2 = event.getX();

                // A lift-off to the left of the start point moves forward; anything else,
                // including a tap with equal x, moves back. Example: down at 400 and up at 150
                // moves position from 0 to 1, while down at 150 and up at 400 at position 0 shows
                // the toast.
                if (thepointx > x2) {
                    if (position < lastIndex) {
                        imageSwitcher.showNext();
                        ++position;
                        imageView.setBackgroundResource(pres[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (position > 0) {
                        imageSwitcher.showPrevious();
                        --position;
                        imageView.setBackgroundResource(pres[position]);
                    } else {
                        Toast.makeText(getApplicationContext(), "No more Images", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
        return false;

    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this page, then AboutPage is brought forward and
        // reused through CLEAR_TOP and SINGLE_TOP if it is already in the task.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(),AboutPage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
