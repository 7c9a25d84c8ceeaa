/*
 * Turns a camera JPEG into the bitmap under the screen's scan box in three passes: a bounds-only
 * decode to choose a power-of-two sample size, a sampled decode with an optional 90° turn, and a
 * crop scaled from screen pixels. Each intermediate bitmap is recycled once a new one replaces it.
 */
package com.google.zxing.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;

/**
 * Picture helpers of the capture screen.
 */
public final class Tools {

    private Tools() {
    }

    /**
     * Decodes a JPEG picture taken by the camera, turns it upright when the sensor gave it in
     * landscape, and cuts out the part that lies under {@code box} (given in screen pixels).
     * With an empty box the whole picture is returned; null when the data is no picture.
     */
    public static Bitmap getFocusedBitmap(Context context, Camera camera, byte[] data, Rect box) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Keep the long side near twice the screen's long side; larger pictures cost memory only.
        int limit = 2 * Math.max(screenWidth, screenHeight);
        int sample = 1;
        // Example: screen 1080x1920 gives a limit of 3840; an 8000x6000 picture gets sample 2
        // (8000/2=4000≥3840 but 8000/4=2000<3840) and decodes at 4000x3000.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= limit) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }

        // The back camera's sensor is landscape; the capture screen is portrait.
        if (bitmap.getWidth() > bitmap.getHeight() && screenWidth < screenHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }

        if (box == null || box.isEmpty()) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each axis is scaled separately. Example: a 3000x4000 bitmap on a 1080x1920 screen with
        // box (240,660,840,1260) gives crop (666,1375,2333,2625).
        Rect crop = new Rect(box.left * width / screenWidth, box.top * height / screenHeight,
                box.right * width / screenWidth, box.bottom * height / screenHeight);
        // A box that falls outside the bitmap returns the whole uncropped bitmap.
        if (!crop.intersect(0, 0, width, height) || crop.isEmpty()) {
            return bitmap;
        }
        Bitmap result = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
