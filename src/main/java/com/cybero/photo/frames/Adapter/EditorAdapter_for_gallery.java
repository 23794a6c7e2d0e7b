/*
 * Builds each effect-strip cell as a centred vertical column: the icon view from the parent
 * adapter on top and a white label with the matching name below. Count and items come from the
 * parent's images, so names needs at least as many entries as images.
 */
package com.cybero.photo.frames.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Effect strip of Editor_Act: item n shows icon n above effect name n; the two arrays are parallel.
 */
public class EditorAdapter_for_gallery extends LoveAdapter {

    String[] names;

    public EditorAdapter_for_gallery(Context context, String[] names, int[] images) {
        super(context, images);
        this.names = names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // The parent creates a fresh ImageView and ignores convertView, so passing it on recycles
        // nothing.
        item.addView(super.getView(position, convertView, parent));
        TextView name = new TextView(context);
        name.setText(names[position]);
        name.setTextColor(Color.WHITE);
        item.addView(name);
        return item;
    }
}
