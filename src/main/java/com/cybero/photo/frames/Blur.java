package com.cybero.photo.frames;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A box blur computed on the pixels, across and then down, into a new bitmap.
 */
public class Blur {

    private static final int RADIUS = 6;

    public static Bitmap blur(Context context, Bitmap image) {
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] across = new int[pixels.length];
        int[] down = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            boxPass(pixels, across, y * width, 1, width);
        }
        for (int x = 0; x < width; x++) {
            boxPass(across, down, x, width, height);
        }
        return Bitmap.createBitmap(down, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each channel of the count pixels from start, step apart, over a window of
     * 2 * RADIUS + 1 pixels that is cut short at the ends.
     */
    private static void boxPass(int[] in, int[] out, int start, int step, int count) {
        for (int i = 0; i < count; i++) {
            int from = Math.max(0, i - RADIUS), to = Math.min(count - 1, i + RADIUS);
            int[] sum = new int[4];
            for (int j = from; j <= to; j++) {
                int p = in[start + j * step];
                for (int c = 0; c < 4; c++) {
                    sum[c] += p >>> (8 * c) & 0xFF;
                }
            }
            int n = to - from + 1, p = 0;
            for (int c = 0; c < 4; c++) {
                p |= sum[c] / n << (8 * c);
            }
            out[start + i * step] = p;
        }
    }
}
