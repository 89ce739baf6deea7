/*
 * Collects every file from two folders under the external storage root and sorts them by
 * last-modified time. It then appends one ImageView per file to the images layout. All of this
 * runs once in onCreate, so the list shows the folders only as they stood when the screen opened.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the images both flows saved, newest first: baby results from MainBabyActivity and aged
 * faces from OLD_AdjustFace. A folder that does not exist yet holds no images.
 */
public class MyCreations extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creations);

        LinearLayout images = findViewById(R.id.images);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        List<File> files = new ArrayList<>();
        // Per the flow tests, the baby flow writes into the first folder and the aging flow into
        // the second.
        for (String folder : new String[]{"/2131689528", "/2131689529"}) {
            File[] saved = new File(root + folder).listFiles();
            if (saved != null) {
                files.addAll(Arrays.asList(saved));
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a reverses the usual order: a file modified at 200 sorts before
                // one modified at 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            images.addView(image);
        }
    }
}
