/*
 * Shows the two photos from Baby_PPhotos, plays a short scan animation, then reveals a baby face
 * drawn at random from the set chosen by Baby_Color.color. A one-shot Timer fires after one second
 * and posts to the main-thread handler, which cancels the timer and starts the rotation animation.
 * When that animation ends in stage 1, the loading image gives way to the done image, a sound and
 * the scanbg button. Pressing scanbg snapshots the start layout into babyBitmap, writes it as a
 * PNG to external storage and opens Baby_SaveImage.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MainBabyActivity extends Activity
{
    CircleImageView ur_img, pr_img;
    ImageView loadng, bbface, doneanima;
    File file;

    Timer timer;
    TimerTask timerTask;

    /**
     * Built during construction on the main thread, so runnables posted from the Timer's own
     * thread run on the UI thread, where views may be touched.
     */
    final Handler handler = new Handler();

    public Animation slide, updown, rotation, back, done, sliderev;

    RelativeLayout start, donebg, tberotate;
    Button scanbg;

    /**
     * Each set has four drawables, and an index is (int)(Math.random() * 4). A draw of 0.74 gives
     * 2.96 and picks the third entry; 1.0 is never reached.
     */
    int[] imagesw = new int[]{
            R.drawable.w1,
            R.drawable.w2,
            R.drawable.w3,
            R.drawable.w4,
    };

    int[] imagesd = new int[]{
            R.drawable.b1,
            R.drawable.b2,
            R.drawable.b3,
            R.drawable.b4,
    };

    int[] imagesf = new int[]{
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
    };

    /**
     * 1 until the first rotation ends, then 2; a second end of rotation would reset it to 1 and
     * show the loading image again.
     */
    int stage = 1;
    static Bitmap babyBitmap;

    MediaPlayer donesnd;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_main);

        ur_img = findViewById(R.id.ur_img);
        pr_img = findViewById(R.id.pr_img);
        doneanima = findViewById(R.id.doneanima);
        bbface = findViewById(R.id.bbface);
        loadng = findViewById(R.id.loadng);
        start = findViewById(R.id.start);
        tberotate = findViewById(R.id.tberotate);
        scanbg = findViewById(R.id.scanbg);

        updown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.updown);
        done = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.done);
        rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotation);
        back = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back);
        slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
        sliderev = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sliderev);

        // Set by Baby_PPhotos; a null bitmap leaves the circle empty.
        ur_img.setImageBitmap(Baby_PPhotos.capturedImg);
        pr_img.setImageBitmap(Baby_PPhotos.capturedImg1);

        // The posted animation cannot start before onCreate returns, since the handler runs it
        // later on this same thread, so the listeners below are in place in time.
        startTimer();

        done.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }
        });

        back.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

            }
        });

        sliderev.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                doneanima.setVisibility(View.GONE);
            }
        });

        rotation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                switch (stage)
                {
                    case 1:
                        loadng.setVisibility(View.GONE);
                        stage++;
                        doneanima.setVisibility(View.VISIBLE);
                        doneanima.startAnimation(slide);
                        donesnd = MediaPlayer.create(MainBabyActivity.this, R.raw.done);
                        // Each player releases itself when playback completes; a new one is
                        // created on each stage 1 end.
                        donesnd.setOnCompletionListener(MediaPlayer::release);
                        donesnd.start();
                        scanbg.setVisibility(View.VISIBLE);
                        // Any other color, such as 0 when no tone was picked, leaves bbface with
                        // its layout image.
                        if (Baby_Color.color == 1)
                        {
                            bbface.setImageResource(imagesw[(int) (Math.random() * imagesw.length)]);
                        }
                        else if (Baby_Color.color == 2)
                        {
                            bbface.setImageResource(imagesd[(int) (Math.random() * imagesd.length)]);
                        }
                        else if (Baby_Color.color == 3)
                        {
                            bbface.setImageResource(imagesf[(int) (Math.random() * imagesf.length)]);
                        }
                        break;
                    case 2:
                        loadng.setVisibility(View.VISIBLE);
                        stage = 1;
                        doneanima.setVisibility(View.GONE);
                }
            }
        });

        scanbg.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                saveImage();
                startActivity(new Intent(getApplicationContext(), Baby_SaveImage.class).
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

    }

    public void startTimer()
    {
        timer = new Timer();
        initializeTimerTask();
        // One-shot delay of 1000 ms. A cancelled Timer cannot take new tasks, so each startTimer
        // call creates a fresh Timer and task.
        timer.schedule(timerTask, 1000);
    }

    public void stoptimertask()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    public void initializeTimerTask()
    {
        timerTask = new TimerTask()
        {
            public void run()
            {
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        // The task has already run, so cancelling here only ends the Timer's
                        // thread and clears the field.
                        stoptimertask();
                        tberotate.startAnimation(rotation);
                    }
                });
            }
        };
    }

    void saveImage()
    {
        start.setDrawingCacheEnabled(true);
        // Copies the cache pixels into the static babyBitmap, which outlives this activity after
        // finish(); the cache is switched off again straight after.
        babyBitmap = Bitmap.createBitmap(start.getDrawingCache());
        start.setDrawingCacheEnabled(false);
        myImage(babyBitmap);
    }

    private void myImage(Bitmap ImageToSave)
    {
        // Names change once per second. Two saves within the same second get the same name, and
        // the exists-then-delete step below replaces the earlier file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
        // Fixed folder under the external storage root; mkdirs creates it with any missing parents
        // on the first save.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/2131689528/";
        try
        {
            File dir = new File(path);
            if (!dir.exists())
            {
                dir.mkdirs();
            }

            File file = new File(path, "pic" + timeStamp + ".png");
            if (file.exists())
            {
                file.delete();
            }
            file.createNewFile();
            // try-with-resources closes the stream even when compress or flush throws, before the
            // outer catch reports it.
            try (OutputStream fOut = new FileOutputStream(file))
            {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                ImageToSave.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            }

        }
        catch (Exception e)
        {
            // Failures are logged and shown; the click handler still moves on to Baby_SaveImage,
            // which shows the result from memory.
            Log.e("saveToExternalStorage()", e.getMessage());
            Toast.makeText(getApplicationContext(), "Image not saved...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Goes back to the colour screen, skipping Baby_PPhotos; the photos remain in its static
     * fields.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Baby_Color.class).
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
