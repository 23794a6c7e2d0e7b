package com.cybero.photo.frames.Adapter;

import android.content.Context;

/**
 * Sticker strip of Editor_Act: item n shows sticker thumbnail n, as the frame strip does.
 */
public class FontAdapter extends LoveAdapter {

    public FontAdapter(Context context, int[] images) {
        super(context, images);
    }
}
