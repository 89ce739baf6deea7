/*
 * Creates two MobMatrix app walls, passing each this app's Play Store link built from the package
 * name. It keeps the layout each one returns from layout_recycle in the static fields start and
 * exit, which stay null until StartAppWall or ExitAppWall has run.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Context;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class AppwallUtils {

    public static MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
    /**
     * Used only by ExitAppWall, while mobMatrixAppWall serves only StartAppWall.
     */
    public static MobMatrixAppWall mobMatrixAppWall1 = new MobMatrixAppWall();
    public static LinearLayout start = null;
    public static LinearLayout exit=null;

    public static void StartAppWall(Context context)
    {
        mobMatrixAppWall.MobMatrixStartAppWall(context, PlayStoreLink(context));

        start = mobMatrixAppWall.layout_recycle(context);
    }


    public static void ExitAppWall(Context context)
    {
        mobMatrixAppWall1.MobMatrixExitAppWall(context, PlayStoreLink(context));
        exit = mobMatrixAppWall1.layout_recycle(context);
    }


    /**
     * Returns the Play Store details link for this app's package.
     */
    public static String PlayStoreLink(Context context) {

        return "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
    }
}
