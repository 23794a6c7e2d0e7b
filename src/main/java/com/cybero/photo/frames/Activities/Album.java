/*
 * Lists the files in the Photo_Frames directory under the external storage root and shows them in
 * a three-column grid. Each cell is a new ImageView whose picture Glide loads from that cell's
 * File.
 */
package com.cybero.photo.frames.Activities;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The images that Editor_Act.SaveImage wrote into Photo_Frames at the storage root, in a grid.
 */
public class Album extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listFiles gives the entries in no set order, so the grid shows them in whatever order
        // the file system returns.
        File[] images = new File(Environment.getExternalStorageDirectory(), "Photo_Frames").listFiles();
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        // Resource id 0 is passed because getView is overridden and builds its own view, so
        // ArrayAdapter never inflates a layout for a cell.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(Album.this);
                // The row height is a third of the grid's width, so with three columns each cell
                // is about square; a 900 px wide grid gives 300 px rows.
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                Glide.with(Album.this).load(getItem(position)).into(image);
                return image;
            }
        });
        setContentView(grid);
    }
}
