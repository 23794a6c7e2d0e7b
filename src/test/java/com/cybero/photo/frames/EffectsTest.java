/*
 * Checks the effects in two ways: through the editor's effect strip and by calling
 * NewEffectsGetter, Blur and Contrast directly on tiny bitmaps. One known photo colour makes the
 * exact results predictable.
 */
package com.cybero.photo.frames;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.cybero.photo.frames.Activities.Editor_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {

    /**
     * Inverting (200, 60, 20) gives (55, 195, 235), which two tests compare against.
     */
    private static final int PHOTO = Color.rgb(200, 60, 20);

    @Test
    public void stripTogglesAndInvertRendersOnThePhoto() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(PHOTO);
        View strip = editor.findViewById(R.id.effects);
        editor.findViewById(R.id.effectaction).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        editor.findViewById(R.id.effectaction).performClick();
        assertEquals(View.GONE, strip.getVisibility());

        // Strip position 12 is expected to be invert, and picking it also closes the strip.
        assertEquals(Color.rgb(55, 195, 235), applyThroughStrip(editor, 12));
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void blackAndWhiteThroughStripGivesGrey() throws Exception {
        int grey = applyThroughStrip(Phone.startWithPhoto(PHOTO), 5);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
    }

    @Test
    public void pixelEffectsFollowTheirNames() {
        NewEffectsGetter effects = new NewEffectsGetter();
        Bitmap photo = bitmap(2, 1, PHOTO, Color.BLUE);
        assertEquals(Color.rgb(55, 195, 235), effects.ApplyEffect(photo, "invert").getPixel(0, 0));
        // The source bitmap still holds its colour, because the effect wrote into a new bitmap.
        assertEquals(PHOTO, photo.getPixel(0, 0));
        int grey = effects.ApplyEffect(photo, "grayscale").getPixel(0, 0);
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        Bitmap mirror = effects.ApplyEffect(photo, "mirror");
        assertEquals(Color.BLUE, mirror.getPixel(0, 0));
        assertEquals(PHOTO, mirror.getPixel(1, 0));
        // The 1x2 input has PHOTO above BLUE; the output is 4 rows high, with the flipped copy in
        // rows 2 and 3, so BLUE comes before PHOTO.
        Bitmap reflection = effects.ApplyEffect(bitmap(1, 2, PHOTO, Color.BLUE), "reflection");
        assertEquals(4, reflection.getHeight());
        assertEquals(Color.BLUE, reflection.getPixel(0, 2));
        assertEquals(PHOTO, reflection.getPixel(0, 3));

        // On half-transparent blue, sepia takes grey (int)(0.114 * 255) = 29 to about (69, 49, 9).
        // Both hue effects must keep alpha 128 and shift the hue more than 5 degrees from blue's.
        Bitmap halfClear = bitmap(1, 1, Color.argb(128, 0, 0, 255));
        for (String hue : new String[]{"sepia", "tint"}) {
            int shifted = effects.ApplyEffect(halfClear, hue).getPixel(0, 0);
            assertEquals(128, Color.alpha(shifted));
            assertNotEquals(hue(Color.BLUE), hue(shifted), 5);
        }
    }

    @Test
    public void blurSoftensAnEdgeAndContrastMovesAwayFromGrey() {
        // The radius-6 window, cut short at both ends, covers both pixels, so each averages to 255
        // / 2 = 127, strictly between black and white.
        Bitmap edge = bitmap(2, 1, Color.BLACK, Color.WHITE);
        int left = Blur.blur(RuntimeEnvironment.getApplication(), edge).getPixel(0, 0);
        assertTrue(Color.red(left) > 0 && Color.red(left) < 255);

        // At 15 percent the factor is 1.15 squared, which is 1.3225. That takes 100 to about 91
        // and 160 to about 170.
        Bitmap contrasted = Contrast.createContrast(bitmap(2, 1, Color.rgb(100, 100, 100), Color.rgb(160, 160, 160)), 15.0);
        assertTrue(Color.red(contrasted.getPixel(0, 0)) < 100);
        assertTrue(Color.red(contrasted.getPixel(1, 0)) > 160);
    }

    /** Opens the effect strip, taps effect n and returns the photo's centre colour once it shows. */
    private static int applyThroughStrip(Editor_Act editor, int n) throws Exception {
        ImageView photo = editor.findViewById(R.id.effectedview);
        Object loaded = photo.getDrawable();
        editor.findViewById(R.id.effectaction).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.effects)).performItemClick(null, n, n);
        // The effect's result arrives after background work, so the test polls until the photo's
        // drawable is a different object from the one before the tap.
        Phone.waitUntil(() -> photo.getDrawable() != loaded);
        return Phone.pixel(photo, -1, -1);
    }

    /** A row-by-row bitmap of the given colours. */
    private static Bitmap bitmap(int width, int height, int... colors) {
        // colors fills the bitmap row by row, so it needs at least width * height entries.
        return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
    }

    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }
}
