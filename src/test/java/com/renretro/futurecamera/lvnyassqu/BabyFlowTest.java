/*
 * Runs each baby screen on its own under Robolectric, seeding the static fields the screens pass
 * data through before opening the next screen: Baby_Color.color and the parents' bitmaps and
 * names. The result screen plays sound and runs a timer. For that reason the result helper sets up
 * media durations and waits on the main looper until the loading view is gone.
 */
package com.renretro.futurecamera.lvnyassqu;

import static com.renretro.futurecamera.lvnyassqu.Tmplt.ScreensTest.next;
import static com.renretro.futurecamera.lvnyassqu.Tmplt.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The baby flow: skin tone, parents' photos and names, the result and the saved image. */
@RunWith(RobolectricTestRunner.class)
public class BabyFlowTest {

    @Test
    public void skinToneIsChosenBeforeGoingOn() {
        Baby_Color colour = open(Baby_Color.class);
        // 0 stands for no tone chosen, so next must refuse.
        Baby_Color.color = 0;
        colour.findViewById(R.id.next).performClick();
        assertEquals("Choose your skin color...", ShadowToast.getTextOfLatestToast());
        // A refused choice keeps the screen open and starts nothing.
        assertFalse(colour.isFinishing());
        assertEquals(null, next(colour));

        // The buttons set color to 1, 2 and 3 in this order: white, dark, fair.
        int[] buttons = {R.id.white, R.id.dark, R.id.fair};
        for (int i = 0; i < buttons.length; i++) {
            colour.findViewById(buttons[i]).performClick();
            assertEquals(i + 1, Baby_Color.color);
        }
        colour.findViewById(R.id.next).performClick();
        assertEquals(Baby_PPhotos.class.getName(), next(colour));

        // A fresh instance tests back, since the first one has already started Baby_PPhotos.
        colour = open(Baby_Color.class);
        colour.onBackPressed();
        assertEquals(MenuScreen.class.getName(), next(colour));
    }

    /**
     * Writes a real PNG so the screen can decode it from a file uri. The width in the name keeps
     * the two photos apart.
     */
    private static Uri photoFile(int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "photo" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Checks that the click asked for a picker, then answers it with the photo as the result data.
     */
    private static void pick(Baby_PPhotos photos, int button, Uri photo) {
        photos.findViewById(button).performClick();
        Intent pickIntent = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        shadowOf(photos).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * Returns the latest toast, which may be an older one if this tap showed none.
     */
    private static String tapNext(Baby_PPhotos photos) {
        photos.findViewById(R.id.next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void parentsNeedBothPhotosThenBothNames() throws Exception {
        Baby_PPhotos photos = open(Baby_PPhotos.class);
        assertEquals("Please upload your photo...", tapNext(photos));
        photos.findViewById(R.id.addurpic).performClick();
        // A cancelled pick leaves the photo unset, so the same message comes back.
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("Please upload your photo...", tapNext(photos));
        pick(photos, R.id.addurpic, photoFile(200, 100));
        // Both picks come out at half width: 200 becomes 100 here, and 300 becomes 150 below.
        assertEquals(100, Baby_PPhotos.capturedImg.getWidth());
        assertEquals(50, Baby_PPhotos.capturedImg.getHeight());
        assertSame(Baby_PPhotos.capturedImg, ((BitmapDrawable) ((ImageView) photos.findViewById(R.id.urImg)).getDrawable()).getBitmap());

        assertEquals("Please upload your partner photo...", tapNext(photos));
        // A picked item with no row to read falls back to the Uri's path instead of failing.
        MatrixCursor noRow = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        Uri gone = Uri.parse("content://photos/images/7");
        // The fake delegates to an empty MatrixCursor, so moveToFirst finds no row.
        shadowOf(photos.getContentResolver()).setCursor(gone, new BaseCursor() {
            @Override public boolean moveToFirst() { return noRow.moveToFirst(); }
            @Override public int getColumnIndex(String column) { return noRow.getColumnIndex(column); }
            @Override public String getString(int column) { return noRow.getString(column); }
            @Override public void close() { noRow.close(); }
        });
        pick(photos, R.id.addlovepic, gone);
        // The cursor is closed even on the fallback path.
        assertTrue(noRow.isClosed());
        // The partner's pick replaces only capturedImg1, and the first photo keeps its width of
        // 100.
        pick(photos, R.id.addlovepic, photoFile(300, 120));
        assertEquals(150, Baby_PPhotos.capturedImg1.getWidth());
        assertSame(Baby_PPhotos.capturedImg1, ((BitmapDrawable) ((ImageView) photos.findViewById(R.id.loveImg)).getDrawable()).getBitmap());
        assertEquals(100, Baby_PPhotos.capturedImg.getWidth());

        // Names are checked only once both photos exist, the user's before the partner's.
        assertEquals("Please enter your name...", tapNext(photos));
        ((EditText) photos.findViewById(R.id.urname)).setText("Ann");
        assertEquals("Please enter your partner name...", tapNext(photos));
        assertEquals(null, next(photos));
        ((EditText) photos.findViewById(R.id.prtnrname)).setText("Bob");
        // The toast is ignored here; only the started screen matters.
        tapNext(photos);
        assertEquals(MainBabyActivity.class.getName(), next(photos));
        assertEquals("Ann", Baby_PPhotos.u_name);
        assertEquals("Bob", Baby_PPhotos.p_name);

        photos = open(Baby_PPhotos.class);
        photos.onBackPressed();
        assertEquals(MenuScreen.class.getName(), next(photos));
    }

    /** Opens the result for the tone and lets the rotation run out. */
    private static MainBabyActivity result(int tone) throws Exception {
        // Every media source reports 10,000 ms with no preparation delay, so the result screen's
        // sound can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Baby_Color.color = tone;
        Baby_PPhotos.capturedImg = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Baby_PPhotos.capturedImg1 = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        MainBabyActivity baby = open(MainBabyActivity.class);
        // The timer runs in real time and may fire while the screen is still being set up.
        for (long end = System.nanoTime() + 10_000_000_000L; baby.loadng.getVisibility() != View.GONE && System.nanoTime() < end; ) {
            Thread.sleep(100);
            // Each pass also moves the looper clock on by 4 seconds, and the wait gives up after
            // 10 real seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        return baby;
    }

    @Test
    public void resultShowsAFaceOfTheChosenTone() throws Exception {
        // Drawables allowed per tone, in tone order 1 to 3. The face is picked from its set, so
        // any member passes.
        List<int[]> sets = Arrays.asList(
                new int[]{R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4},
                new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4},
                new int[]{R.drawable.f1, R.drawable.f2, R.drawable.f3, R.drawable.f4});
        MainBabyActivity baby = null;
        for (int tone = 1; tone <= 3; tone++) {
            baby = result(tone);
            assertSame(Baby_PPhotos.capturedImg, ((BitmapDrawable) baby.ur_img.getDrawable()).getBitmap());
            assertSame(Baby_PPhotos.capturedImg1, ((BitmapDrawable) baby.pr_img.getDrawable()).getBitmap());
            // Once loading is gone, the scan view shows and the finishing sound is playing.
            assertEquals(View.GONE, baby.loadng.getVisibility());
            assertEquals(View.VISIBLE, baby.scanbg.getVisibility());
            assertTrue(baby.donesnd.isPlaying());
            // The shadow tells which drawable resource the face was created from.
            int face = shadowOf(baby.bbface.getDrawable()).getCreatedFromResId();
            int[] set = sets.get(tone - 1);
            assertTrue("tone " + tone, Arrays.stream(set).anyMatch(id -> id == face));
        }
        // Unlike the other screens, back from the result returns to Baby_Color, not MenuScreen.
        baby.onBackPressed();
        assertEquals(Baby_Color.class.getName(), next(baby));
    }

    @Test
    public void saveWritesTheResultAndShowsItWithBothNames() throws Exception {
        Baby_PPhotos.u_name = "Ann";
        Baby_PPhotos.p_name = "Bob";
        MainBabyActivity baby = result(2);
        // A click on the scan background saves the result and opens Baby_SaveImage.
        baby.scanbg.performClick();
        // The baby flow writes into this folder under the external storage root, one file per
        // save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "2131689528").listFiles();
        assertEquals(1, saved.length);
        // Names are pic, eight digits, T, six digits, then .png.
        assertTrue(saved[0].getName().matches("pic\\d{8}T\\d{6}\\.png"));
        assertTrue(saved[0].length() > 0);
        assertEquals(Baby_SaveImage.class.getName(), next(baby));

        Baby_SaveImage show = open(Baby_SaveImage.class);
        // Baby_SaveImage shows the very bitmap the save kept in MainBabyActivity.babyBitmap.
        assertSame(MainBabyActivity.babyBitmap, ((BitmapDrawable) ((ImageView) show.findViewById(R.id.babyImg)).getDrawable()).getBitmap());
        assertEquals("Ann", ((TextView) show.findViewById(R.id.urname)).getText().toString());
        assertEquals("Bob", ((TextView) show.findViewById(R.id.prtnrname)).getText().toString());
        show.onBackPressed();
        assertEquals(MenuScreen.class.getName(), next(show));

    }
}
