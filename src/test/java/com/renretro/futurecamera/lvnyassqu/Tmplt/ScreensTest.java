/*
 * Robolectric tests that drive each screen of the app, from the splash through the exit, start,
 * about, previews, privacy and menu pages to the saved-images list. Most tests open a screen with
 * open, act on it by clicks, back presses or touch events, and check which screen it starts next
 * with next. Both helpers read from the same queue of started intents, so open empties it first
 * and each next call then takes one intent. The static AppwallUtils.start and exit fields carry
 * over between tests, and goOffline clears the shadowed ConnectivityManager's active network,
 * which AppStatus.isOnline reads.
 */
package com.renretro.futurecamera.lvnyassqu.Tmplt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renretro.futurecamera.lvnyassqu.AppwallUtils;
import com.renretro.futurecamera.lvnyassqu.MyCreations;
import com.renretro.futurecamera.lvnyassqu.R;
import com.renretro.futurecamera.lvnyassqu.Baby_Color;
import com.renretro.futurecamera.lvnyassqu.OLD_DetailsAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The screens from the splash to the menu and the saved images. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Application context shared by goOffline, the preference check and the package-name check.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Sets the screen up and forgets what it started meanwhile, such as permission requests. */
    public static <T extends Activity> T open(Class<T> screen) {
        // setup runs the activity through create, start, resume and visible. The loop condition
        // pops one started intent per pass, so the empty body drains everything queued during
        // startup, and later next calls see only what the test itself triggered.
        T activity = Robolectric.buildActivity(screen).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return activity;
    }

    /** The screen the activity started last, or null. */
    public static String next(Activity activity) {
        // Each call pops one intent from the shadow's queue, so a second call returns the
        // following intent or null. Tests whose intents carry only an action, such as settings or
        // the share chooser, read the queue directly instead.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, AppStatus.isOnline returns false, because it needs non-null info
        // that is connected.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void splashSetsUpTheWallsOnlineStoresOnetimeAndOpensExitPage() throws Exception {
        // Clearing both walls first means the assertNotNull checks prove this splash filled them
        // in during this run.
        AppwallUtils.start = null;
        AppwallUtils.exit = null;
        SplashPage splash = open(SplashPage.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertNotNull(AppwallUtils.start);
        assertNotNull(AppwallUtils.exit);
        splash.onBackPressed();
        // Back during the splash leaves it open.
        assertFalse(splash.isFinishing());

        AppwallUtils.start = null;
        AppwallUtils.exit = null;
        // A splash opened offline leaves both walls null.
        goOffline();
        open(SplashPage.class);
        assertEquals(null, AppwallUtils.start);
        assertEquals(null, AppwallUtils.exit);

        String next = null;
        // Polls for up to 10 seconds in 100 ms steps, idling the main looper each time so delayed
        // work posted by the first splash runs, until that splash starts a screen.
        for (long end = System.nanoTime() + 10_000_000_000L; next == null && System.nanoTime() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = next(splash);
        }
        assertEquals(ExitPage.class.getName(), next);
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        // The splash must have stored the "onetime" flag as true by the time it moves on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("onetime", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitPageShowsItsWallAndLeadsOnOrCloses() {
        // Fills AppwallUtils.exit before the page opens, so the page can put that exact view in
        // its wall as the first child.
        AppwallUtils.ExitAppWall(context);
        ExitPage exit = open(ExitPage.class);
        LinearLayout wall = exit.findViewById(R.id.recyclerView_layout);
        assertEquals(AppwallUtils.exit, wall.getChildAt(0));
        exit.findViewById(R.id.start).performClick();
        assertEquals(StartPage.class.getName(), next(exit));
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void startPageShowsItsWallOnlyOnline() {
        // Online, the page adds one view to its wall.
        AppwallUtils.StartAppWall(context);
        StartPage start = open(StartPage.class);
        assertEquals(1, ((LinearLayout) start.findViewById(R.id.recyclerView_layout)).getChildCount());
        start.findViewById(R.id.next).performClick();
        assertEquals(AboutPage.class.getName(), next(start));
        // Back leads to the same page as the next button.
        start.onBackPressed();
        assertEquals(AboutPage.class.getName(), next(start));

        goOffline();
        // The wall is rebuilt after going offline, and the new page then adds nothing.
        AppwallUtils.StartAppWall(context);
        StartPage offline = open(StartPage.class);
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.recyclerView_layout)).getChildCount());
    }

    @Test
    public void aboutPageOpensMenuPrivacyAndPreviews() {
        AboutPage about = open(AboutPage.class);
        about.findViewById(R.id.menu).performClick();
        assertEquals(MenuScreen.class.getName(), next(about));
        about.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyPage.class.getName(), next(about));
        about.findViewById(R.id.previews).performClick();
        assertEquals(PreviewsPage.class.getName(), next(about));
    }

    /**
     * Presses at x = from and lifts at x = to, both at y = 10. Going from 100 to 10 moves left and
     * steps forward; going from 10 to 100 moves right and steps back.
     */
    private static void swipe(Activity activity, float from, float to) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 10, 0));
    }

    @Test
    public void previewsStepThroughTheImagesAndStopAtEitherEnd() {
        PreviewsPage previews = open(PreviewsPage.class);
        ImageView image = previews.findViewById(R.id.img);
        // Order the page steps through, identified by the resource id each background was created
        // from.
        int[] shown = {R.drawable.preview1, R.drawable.preview2, R.drawable.preview3};
        assertEquals(shown[0], shadowOf(image.getBackground()).getCreatedFromResId());
        // Two forward swipes go from index 0 to 1 to 2.
        swipe(previews, 100, 10);
        swipe(previews, 100, 10);
        assertEquals(shown[2], shadowOf(image.getBackground()).getCreatedFromResId());
        // A third forward swipe hits the end: it shows a toast and leaves the last image in place.
        swipe(previews, 100, 10);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        assertEquals(shown[2], shadowOf(image.getBackground()).getCreatedFromResId());
        // Resetting makes the null check below prove that stepping back inside the range shows no
        // toast.
        ShadowToast.reset();
        swipe(previews, 10, 100);
        swipe(previews, 10, 100);
        assertEquals(shown[0], shadowOf(image.getBackground()).getCreatedFromResId());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Going back past the first image gives the same toast.
        swipe(previews, 10, 100);
        assertEquals("No more Images", ShadowToast.getTextOfLatestToast());
        previews.onBackPressed();
        assertEquals(AboutPage.class.getName(), next(previews));
    }

    @Test
    public void privacyLoadsThePolicy() {
        PrivacyPage privacy = open(PrivacyPage.class);
        WebView web = privacy.findViewById(R.id.policy);
        // The WebView's last loaded URL must be the policy address.
        assertEquals("https://privacy-policy.example/", shadowOf(web).getLastLoadedUrl());
        privacy.onBackPressed();
        assertEquals(AboutPage.class.getName(), next(privacy));
    }

    @Test
    public void menuCardsOpenTheFlowsAndBackOpensExitPage() {
        // Only create runs, so the cards keep their start offsets before any animation: make_old
        // -250 in x, bbaby +250 in x, my_images -250 in y.
        ActivityController<MenuScreen> controller = Robolectric.buildActivity(MenuScreen.class).create();
        MenuScreen menu = controller.get();
        Typeface font = ((TextView) menu.findViewById(R.id.appname)).getTypeface();
        assertNotNull(font);
        assertNotEquals(Typeface.DEFAULT, font);
        View old = menu.findViewById(R.id.make_old), baby = menu.findViewById(R.id.bbaby), mine = menu.findViewById(R.id.my_images);
        assertEquals(-250f, old.getTranslationX(), 0);
        assertEquals(250f, baby.getTranslationX(), 0);
        assertEquals(-250f, mine.getTranslationY(), 0);
        controller.start().resume().visible();
        // After resuming and three seconds of looper time, each offset must be within 1 of zero,
        // so the slide-in has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, old.getTranslationX(), 1);
        assertEquals(0f, baby.getTranslationX(), 1);
        assertEquals(0f, mine.getTranslationY(), 1);

        menu.findViewById(R.id.make_old).performClick();
        assertEquals(OLD_DetailsAct.class.getName(), next(menu));

        // Each flow uses a freshly opened menu.
        menu = open(MenuScreen.class);
        menu.findViewById(R.id.bbaby).performClick();
        assertEquals(Baby_Color.class.getName(), next(menu));

        menu = open(MenuScreen.class);
        menu.onBackPressed();
        assertEquals(ExitPage.class.getName(), next(menu));
    }

    @Test
    public void myImagesNeedsBothStoragePermissions() {
        MenuScreen menu = open(MenuScreen.class);
        // With only the read permission granted, the click starts nothing and requests permissions
        // with the MenuScreen.Permission code.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        menu.findViewById(R.id.my_images).performClick();
        assertEquals(null, next(menu));
        assertEquals(MenuScreen.Permission, shadowOf(menu).getLastRequestedPermission().requestCode);

        // Once both storage permissions are granted, the same click opens MyCreations.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu.findViewById(R.id.my_images).performClick();
        assertEquals(MyCreations.class.getName(), next(menu));
    }

    @Test
    public void deniedStorageOffersTheAppSettings() {
        MenuScreen menu = open(MenuScreen.class);
        // Reuses the permission array that the menu requested at startup. open drained the started
        // intents, but the permission request stays recorded.
        String[] asked = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // A denial only in the first slot shows no dialog.
        menu.onRequestPermissionsResult(MenuScreen.Permission, asked, new int[]{denied, granted, granted});
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A denial in the third slot shows a dialog. Its positive button must start the
        // app-details settings screen for this package.
        menu.onRequestPermissionsResult(MenuScreen.Permission, asked, new int[]{granted, granted, denied});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the button click run before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        MenuScreen menu = open(MenuScreen.class);
        menu.findViewById(R.id.share).performClick();
        // The share button starts a chooser that wraps an ACTION_SEND intent carrying the store
        // link as its text.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.renretro.futurecamera.lvnyassqu",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Writes a size-by-size PNG bitmap under a .jpg name in the given folder of external storage.
     * Tests tell files apart by the drawable's width, and the modified time sets their order.
     */
    private static void save(String folder, int size, long modified) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, "saved" + size + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
    }

    @Test
    public void myCreationsListsBothFoldersNewestFirst() throws Exception {
        // With no saved files the list is empty.
        assertEquals(0, ((LinearLayout) open(MyCreations.class).findViewById(R.id.images)).getChildCount());

        // Saved at 1,000,000, 3,000,000 and 2,000,000 ms across two folders, so newest-first
        // merged ordering gives widths 20, 30, 10.
        save("2131689528", 10, 1000000);
        save("2131689529", 20, 3000000);
        save("2131689528", 30, 2000000);
        LinearLayout images = open(MyCreations.class).findViewById(R.id.images);
        assertEquals(3, images.getChildCount());
        int[] widths = new int[3];
        for (int i = 0; i < 3; i++) {
            widths[i] = ((ImageView) images.getChildAt(i)).getDrawable().getIntrinsicWidth();
        }
        assertEquals(20, widths[0]);
        assertEquals(30, widths[1]);
        assertEquals(10, widths[2]);
    }
}
