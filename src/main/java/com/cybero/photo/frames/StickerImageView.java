package com.cybero.photo.frames;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cybero.photo.frames.Activities.MultiTouchListener;

/**
 * A sticker on the editor's canvas, as large as its image and centred there. While its controls
 * are shown it draws an outline and takes drags and pinches; while hidden it draws only the image
 * and lets touches through to what lies under it.
 */
public class StickerImageView extends ImageView {

    private boolean controls;
    private final Paint outline = new Paint();

    public StickerImageView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnTouchListener(new MultiTouchListener());
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3);
        outline.setColor(Color.WHITE);
    }

    public void setControlsVisible(boolean show) {
        controls = show;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return controls && super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controls) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, outline);
        }
    }
}
