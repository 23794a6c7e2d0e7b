/*
 * Robolectric tests that drive the editor's canvas through its real buttons. They cover frame
 * picks, which sticker takes touches, whether a drag goes to the photo or to a shown sticker, and
 * pinch scaling of the text. Each test starts a fresh editor through Phone and checks visibility,
 * child order, translations or drawn pixels.
 */
package com.cybero.photo.frames;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.cybero.photo.frames.Activities.Editor_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasTest {

    @Test
    public void frameButtonTogglesStripAndPickSetsFrame() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(Color.GREEN);
        View strip = editor.findViewById(R.id.loveframes);
        editor.findViewById(R.id.frameaction).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        ((AdapterView<?>) strip).performItemClick(null, 30, 30);
        View canvas = editor.findViewById(R.id.canvasView);
        // Near the corner the frame's ring shows, while the centre still shows the green photo, so
        // the frame lies around the photo rather than over its middle.
        assertEquals(Phone.ringColour(R.mipmap.frame31), Phone.pixel(canvas, 2, 2));
        assertEquals(Color.GREEN, Phone.pixel(canvas, -1, -1));
        editor.findViewById(R.id.frameaction).performClick();
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void stickerPickShowsOnlyItsControlsAndComesToTop() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(Color.GREEN);
        FrameLayout canvas = editor.findViewById(R.id.canvasView);
        AdapterView<?> strip = editor.findViewById(R.id.sticker_gal);
        editor.findViewById(R.id.sticker).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sticklay).getVisibility());
        strip.performItemClick(null, 2, 2);
        View first = top(canvas);
        strip.performItemClick(null, 50, 50);
        View last = top(canvas);
        // After two picks, only the newest sticker has its controls shown; a sticker with hidden
        // controls refuses the touch.
        assertFalse(takesTouch(first));
        assertTrue(takesTouch(last));

        // Picking position 2 again brings the first sticker back to the top and moves the controls
        // to it without adding a sticker. The child count of four pins that down.
        strip.performItemClick(null, 2, 2);
        assertEquals(4, canvas.getChildCount());
        assertSame(first, top(canvas));
        assertTrue(takesTouch(first));
        assertFalse(takesTouch(last));

        // Closing the sticker panel hides the controls, so even the topmost sticker stops taking
        // touches.
        editor.findViewById(R.id.sticker).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.sticklay).getVisibility());
        assertFalse(takesTouch(first));

        editor.findViewById(R.id.sticker).performClick();
        strip.performItemClick(null, 2, 2);
        // A tap on the bare canvas also hides the controls of a sticker that was just picked.
        canvas.performClick();
        assertFalse(takesTouch(first));
    }

    @Test
    public void dragMovesPhotoUnlessAShownStickerTakesIt() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(Color.GREEN);
        FrameLayout canvas = editor.findViewById(R.id.canvasView);
        View photo = editor.findViewById(R.id.effectedview);
        editor.findViewById(R.id.sticker).performClick();
        ((AdapterView<?>) editor.findViewById(R.id.sticker_gal)).performItemClick(null, 0, 0);
        View sticker = top(canvas);
        // The drag starts at the canvas centre, where a newly picked sticker sits because it is
        // laid out centred.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;

        // The shown sticker takes the drag and moves by 30, and the photo under it stays put.
        Phone.drag(canvas, x, y, 30, 40);
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(0, photo.getTranslationX(), 0.01);

        canvas.performClick();
        // With the controls hidden, the same drag passes through the sticker to the photo, which
        // moves by (30, 40) while the sticker stays at 30.
        Phone.drag(canvas, x, y, 30, 40);
        assertEquals(30, sticker.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);
    }

    @Test
    public void pinchScalesTheText() {
        // Started from the launcher with no photo, so only the text layer is under test.
        Editor_Act editor = Phone.start(Phone.launcherIntent());
        View text = editor.findViewById(R.id.textlayout_relative);
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        // The fingers' span is 40 at the second finger's down (10 to 50) and 80 on the move (10 to
        // 90), so the scale becomes 1 * 80 / 40 = 2.
        float[][] spans = {{10, 10}, {10, 50}, {10, 90}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < 3; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = spans[i][0];
            at[1].x = spans[i][1];
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], i == 0 ? 1 : 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertEquals(2, text.getScaleX(), 0.01);
        assertEquals(2, text.getScaleY(), 0.01);
    }

    /** A view takes a touch when it answers a finger put down on it. */
    private static boolean takesTouch(View view) {
        // A shown sticker answers true, because its touch listener consumes events; a hidden one
        // answers false before its listener runs.
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static View top(FrameLayout canvas) {
        return canvas.getChildAt(canvas.getChildCount() - 1);
    }
}
