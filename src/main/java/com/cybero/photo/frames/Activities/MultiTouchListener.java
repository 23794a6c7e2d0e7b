package com.cybero.photo.frames.Activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two. Touches are read in the parent's
 * coordinates, so the view moving or growing under the fingers does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        // The finger that stays down when another lifts becomes the dragging one.
        int finger = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (e.getPointerCount() == 1) {
                view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
            } else if (startSpan > 0) {
                float scale = startScale * span(e) / startSpan;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            startSpan = span(e);
            startScale = view.getScaleX();
        }
        lastX = e.getX(finger);
        lastY = e.getY(finger);
        e.recycle();
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }
}
