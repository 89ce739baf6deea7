/*
 * Keeps its own reference to the last bitmap it was given. rotateImage replaces that bitmap with a
 * turned copy through setImageBitmap, so the stored and displayed images stay in step and
 * successive rotations add up. getCroppedBitmap cuts from whatever that bitmap is at the time of
 * the call. setImageBitmap must run before either of the other two, or the stored bitmap is null.
 */
package com.renretro.futurecamera.lvnyassqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that crops the bitmap it shows: the crop is the largest centred part of the image,
 * as it stands after any rotations, in the crop mode's ratio.
 */
public class Rak_Img_Crop extends ImageView {

    public enum CropMode {
        RATIO_1_1(1, 1);

        final int ratioX, ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.RATIO_1_1;

    public Rak_Img_Crop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        // For a 200 by 400 bitmap at 1:1, width is min(200, 400) = 200 and height is 200, so the
        // cut starts at x 0 and y (400 - 200) / 2 = 100.
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * cropMode.ratioX / cropMode.ratioY);
        int height = width * cropMode.ratioY / cropMode.ratioX;
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
