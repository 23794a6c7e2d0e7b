package com.cybero.photo.frames;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The pixel effects of the editor's effect strip, each computed on the input's pixels into a new
 * bitmap; the input, a view's drawing cache, stays as it is.
 */
public class NewEffectsGetter {

    private final Random random = new Random();

    /**
     * Applies the effect named as in MyTask.doInBackground. An unknown name returns an unchanged
     * copy, as "original" does.
     */
    public Bitmap ApplyEffect(Bitmap src, String effect) {
        int width = src.getWidth(), height = src.getHeight();
        int[] in = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = new int[in.length];
        switch (effect) {
            case "mirror":
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        out[y * width + x] = in[y * width + width - 1 - x];
                    }
                }
                break;
            case "reflection":
                // The picture on top and, below it, the same picture upside down.
                out = new int[in.length * 2];
                System.arraycopy(in, 0, out, 0, in.length);
                for (int y = 0; y < height; y++) {
                    System.arraycopy(in, (height - 1 - y) * width, out, (height + y) * width, width);
                }
                height *= 2;
                break;
            case "emboss":
                convolve(in, out, width, height, new int[]{-1, -1, 0, -1, 0, 1, 0, 1, 1});
                break;
            case "engrave":
                convolve(in, out, width, height, new int[]{1, 1, 0, 1, 0, -1, 0, -1, -1});
                break;
            default:
                for (int i = 0; i < in.length; i++) {
                    out[i] = pixel(in[i], effect);
                }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The effects that change each pixel on its own; alpha is kept. */
    private int pixel(int p, String effect) {
        int a = Color.alpha(p), r = Color.red(p), g = Color.green(p), b = Color.blue(p);
        int grey = (int) (0.299 * r + 0.587 * g + 0.114 * b);
        switch (effect) {
            case "shadding":
                // Shades the picture towards cyan: red drops to a third.
                return p & 0xFF00FFFF | (r / 3) << 16;
            case "tint":
                return Color.argb(a, clamp(r * 0.7 + 255 * 0.3), clamp(g * 0.7), clamp(b * 0.7 + 160 * 0.3));
            case "bright":
                return Color.argb(a, clamp(r + 60), clamp(g + 60), clamp(b + 60));
            case "colordepth":
                return Color.argb(a, r & 0xC0, g & 0xC0, b & 0xC0);
            case "filtercolor":
                return Color.argb(a, r, clamp(g * 0.6), clamp(b * 0.3));
            case "flea":
                int noise = random.nextInt(80) - 40;
                return Color.argb(a, clamp(r + noise), clamp(g + noise), clamp(b + noise));
            case "grayscale":
                return Color.argb(a, grey, grey, grey);
            case "invert":
                return Color.argb(a, 255 - r, 255 - g, 255 - b);
            case "sepia":
                return Color.argb(a, clamp(grey + 40), clamp(grey + 20), clamp(grey - 20));
            default:
                return p;
        }
    }

    /** A 3x3 relief kernel over the grey of each pixel, around mid-grey; the edges repeat their outer pixels. */
    private static void convolve(int[] in, int[] out, int width, int height, int[] kernel) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 128;
                for (int k = 0; k < 9; k++) {
                    int px = Math.min(width - 1, Math.max(0, x + k % 3 - 1));
                    int py = Math.min(height - 1, Math.max(0, y + k / 3 - 1));
                    int p = in[py * width + px];
                    sum += kernel[k] * (Color.red(p) + Color.green(p) + Color.blue(p)) / 3;
                }
                int v = clamp(sum);
                out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]), v, v, v);
            }
        }
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, v));
    }
}
