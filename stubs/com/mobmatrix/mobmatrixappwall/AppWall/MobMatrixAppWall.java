// Stand-in for the MobMatrix app wall, an ad service that is not served here: setting it up does
// nothing and its layout is an empty LinearLayout.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.widget.LinearLayout;

public class MobMatrixAppWall {

    public void MobMatrixStartAppWall(Context context, String link) {
    }

    public void MobMatrixExitAppWall(Context context, String link) {
    }

    public LinearLayout layout_recycle(Context context) {
        return new LinearLayout(context);
    }
}
