package com.cybero.photo.frames.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Frame strip of Editor_Act: item n shows images[n]. The position the strip reports indexes the
 * caller's parallel array of full-size images.
 */
public class LoveAdapter extends BaseAdapter {

    Context context;
    int[] images;

    public LoveAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        imageView.setPadding(4, 4, 4, 4);
        return imageView;
    }
}
