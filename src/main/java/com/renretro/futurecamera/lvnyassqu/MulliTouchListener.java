package com.renretro.futurecamera.lvnyassqu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and pinch-scales it with two. Any event other than a
 * move, or a change in the number of fingers, only sets the new starting point.
 */
public class MulliTouchListener implements View.OnTouchListener {
    private float lastX, lastY, startSpacing, startScale;
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int count = event.getPointerCount();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            if (count == 1) {
                view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
            } else if (startSpacing > 0) {
                float scale = startScale * spacing(event) / startSpacing;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        } else {
            startSpacing = count > 1 ? spacing(event) : 0;
            startScale = view.getScaleX();
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        lastCount = count;
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
