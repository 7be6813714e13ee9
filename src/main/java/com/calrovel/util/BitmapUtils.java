/*
 * Scales a bitmap down to a maximum edge length, keeping its aspect ratio.
 */
package com.calrovel.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Scales src down so neither edge exceeds maxSize pixels; smaller bitmaps are returned as is.
     */
    public static Bitmap compress(Bitmap src, int maxSize) {
        int edge = Math.max(src.getWidth(), src.getHeight());
        if (edge <= maxSize) {
            return src;
        }
        // Example: 2000x1000 with maxSize 500 gives scale 0.25 and a 500x250 result; the final
        // true turns on filtering.
        float scale = (float) maxSize / edge;
        return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), true);
    }
}
