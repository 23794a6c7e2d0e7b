package com.cybero.photo.frames;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stretches each colour channel away from mid-grey, into a new bitmap; alpha is kept.
 */
public class Contrast {

    /**
     * value is the contrast to add, in percent: each channel's distance from mid-grey grows by the
     * factor ((100 + value) / 100) squared.
     */
    public static Bitmap createContrast(Bitmap src, double value) {
        int width = src.getWidth(), height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        double contrast = Math.pow((100 + value) / 100, 2);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Color.argb(Color.alpha(p), stretch(Color.red(p), contrast),
                    stretch(Color.green(p), contrast), stretch(Color.blue(p), contrast));
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int stretch(int channel, double contrast) {
        return (int) Math.max(0, Math.min(255, (channel - 127.5) * contrast + 127.5));
    }
}
