/*
 * Drives the aging screens one at a time under Robolectric. ScreensTest's open starts a screen,
 * and next is compared with the class name of the screen it started, or with null when none should
 * follow. The screens hand data through static fields, so later tests set OLD_SelectPhoto.scaled,
 * localBitmap or the name and age fields directly instead of running the earlier screens.
 */
package com.renretro.futurecamera.lvnyassqu;

import static com.renretro.futurecamera.lvnyassqu.Tmplt.ScreensTest.next;
import static com.renretro.futurecamera.lvnyassqu.Tmplt.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renretro.futurecamera.lvnyassqu.Tmplt.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The aging flow: details, photo and crop, adjusting the old skin, and the result. */
@RunWith(RobolectricTestRunner.class)
public class AgingFlowTest {

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void detailsNeedANameThenAnAge() {
        OLD_DetailsAct details = open(OLD_DetailsAct.class);
        click(details, R.id.next);
        assertEquals("Please enter your name...", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.name)).setText("Ann");
        click(details, R.id.next);
        assertEquals("Please enter your age...", ShadowToast.getTextOfLatestToast());
        // A failed check starts no screen.
        assertEquals(null, next(details));
        ((EditText) details.findViewById(R.id.age)).setText("30");
        click(details, R.id.next);
        assertEquals(OLD_SelectPhoto.class.getName(), next(details));
        assertEquals("Ann", OLD_DetailsAct.s_name);
        assertEquals("30", OLD_DetailsAct.s_age);

        // A fresh instance tests back on its own, since the first one has already started
        // OLD_SelectPhoto.
        details = open(OLD_DetailsAct.class);
        details.onBackPressed();
        assertEquals(MenuScreen.class.getName(), next(details));
    }

    /**
     * Pixel content never matters here; the tests only check sizes and object identity.
     */
    private static Bitmap photo(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static void pick(OLD_SelectPhoto select, int width, int height) {
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The hint lets the shadow decode this uri at the given size without a real file behind
        // it.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, height);
        click(select, R.id.gallery);
        Intent pickIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // Hands the uri back as the picker's data, just as a gallery would on success.
        shadowOf(select).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void selectPhotoScalesCropsAndCapturesWithoutTheGuide() {
        OLD_SelectPhoto select = open(OLD_SelectPhoto.class);
        click(select, R.id.next);
        assertEquals("Please select a photo", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(select));

        click(select, R.id.gallery);
        // A cancelled pick changes nothing: the gallery button stays visible and next still starts
        // no screen.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, select.findViewById(R.id.gallery).getVisibility());
        click(select, R.id.next);
        assertEquals(null, next(select));

        pick(select, 1000, 800);
        // The 1000 by 800 photo is scaled to 512 wide with its ratio kept: 800 × 512 / 1000 =
        // 409.6, which lands as 409.
        assertEquals(512, OLD_SelectPhoto.scaled.getWidth());
        assertEquals(409, OLD_SelectPhoto.scaled.getHeight());
        // A successful pick opens the cropper straight away.
        Intent crop = shadowOf(select).getNextStartedActivity();
        assertEquals(Image_Cropping.class.getName(), crop.getComponent().getClassName());

        ImageView photoView = select.findViewById(R.id.my_pic);
        shadowOf(select).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertSame(OLD_SelectPhoto.scaled, ((BitmapDrawable) photoView.getDrawable()).getBitmap());
        // The cropper is opened on its own to produce Image_Cropping.cropped. Its Done reports
        // result code 2, which is the code the selection screen then accepts.
        Image_Cropping cropping = open(Image_Cropping.class);
        click(cropping, R.id.buttonDone);
        assertEquals(2, shadowOf(cropping).getResultCode());
        shadowOf(select).receiveResult(crop, 2, new Intent());
        assertSame(Image_Cropping.cropped, ((BitmapDrawable) photoView.getDrawable()).getBitmap());

        // Next hides the detect guide before the photo is captured into localBitmap, then opens
        // OLD_AdjustFace.
        click(select, R.id.next);
        assertEquals(View.INVISIBLE, select.findViewById(R.id.detect).getVisibility());
        assertTrue(OLD_SelectPhoto.localBitmap != null);
        assertEquals(OLD_AdjustFace.class.getName(), next(select));
    }

    @Test
    public void cropTakesTheCentreSquareAfterTheRotations() {
        // The cropper loads the static scaled photo, so a 400 by 200 one is put there first.
        OLD_SelectPhoto.scaled = photo(400, 200);
        Image_Cropping cropping = open(Image_Cropping.class);
        click(cropping, R.id.buttonRotateImage);
        click(cropping, R.id.buttonDone);
        // Turned a quarter, the photo stands 200 wide and 400 high: the square starts 100 down.
        ShadowBitmap crop = shadowOf(Image_Cropping.cropped);
        // The shadow records the bitmap the crop was cut from, which is the rotated one, and the
        // region taken from it.
        assertEquals(200, crop.getCreatedFromBitmap().getWidth());
        assertEquals(400, crop.getCreatedFromBitmap().getHeight());
        assertEquals(0, crop.getCreatedFromX());
        assertEquals(100, crop.getCreatedFromY());
        assertEquals(200, crop.getCreatedFromWidth());
        assertEquals(200, crop.getCreatedFromHeight());

        Image_Cropping back = open(Image_Cropping.class);
        // Back from the cropper reports RESULT_CANCELED and leads to OLD_SelectPhoto.
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertEquals(OLD_SelectPhoto.class.getName(), next(back));
    }

    /**
     * Builds an event with one pointer per x, y pair, with ids counting from 0. The expected
     * shifts below assume the raw positions the overlay reads match these coordinates.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void overlayDragsPinchesAndFollowsTheSeekBar() {
        // OLD_AdjustFace needs a captured photo in localBitmap before it opens.
        OLD_SelectPhoto.localBitmap = photo(10, 10);
        OLD_AdjustFace adjust = open(OLD_AdjustFace.class);
        ImageView skin = adjust.findViewById(R.id.old_face);
        SeekBar bar = adjust.findViewById(R.id.oldish);
        // The overlay's alpha starts at the bar's progress and follows it.
        assertEquals(bar.getProgress(), skin.getImageAlpha());
        bar.setProgress(200);
        assertEquals(200, skin.getImageAlpha());

        // A down at (10, 10) followed by a move to (30, 50) shifts the overlay by 20 and 40.
        skin.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        skin.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50));
        assertEquals(20f, skin.getTranslationX(), 0.01);
        assertEquals(40f, skin.getTranslationY(), 0.01);
        // A second finger at 130 changes the pointer count, so this event only records the
        // starting spacing, 100.
        skin.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 130, 50));
        // Spreading the fingers to 230 gives a spacing of 200: scale = 1 × 200 / 100 = 2.
        skin.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 50, 230, 50));
        assertEquals(2f, skin.getScaleX(), 0.01);
        assertEquals(2f, skin.getScaleY(), 0.01);
        // Lifting a finger is not a move, so it resets again. The next one-finger move still
        // differs in pointer count from the last event, so it too only resets and the translation
        // stays at 20.
        skin.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 50, 230, 50));
        skin.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 50));
        assertEquals(20f, skin.getTranslationX(), 0.01);

        adjust.onBackPressed();
        assertEquals(MenuScreen.class.getName(), next(adjust));
    }

    @Test
    public void saveWritesTheImageAndShowsItWithNameAndAge() {
        OLD_DetailsAct.s_name = "Ann";
        OLD_DetailsAct.s_age = "30";
        OLD_SelectPhoto.localBitmap = photo(10, 10);
        OLD_AdjustFace adjust = open(OLD_AdjustFace.class);
        click(adjust, R.id.save);
        // The aging flow saves into this folder under the external storage root.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "2131689529").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        // The saved path is also registered in the media store's images table under the _data
        // column.
        assertEquals(saved[0].getPath(),
                shadowOf(adjust.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(adjust.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(OLD_ShowFace.class.getName(), next(adjust));

        OLD_ShowFace show = open(OLD_ShowFace.class);
        assertSame(OLD_AdjustFace.final_bitmap, ((BitmapDrawable) ((ImageView) show.findViewById(R.id.final_img)).getDrawable()).getBitmap());
        assertEquals("Ann", ((TextView) show.findViewById(R.id.name)).getText().toString());
        assertEquals("30", ((TextView) show.findViewById(R.id.age)).getText().toString());
        show.onBackPressed();
        assertEquals(MenuScreen.class.getName(), next(show));
    }
}
