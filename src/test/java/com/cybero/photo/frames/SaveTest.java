/*
 * Drives the editor's output paths. Save writes the composed canvas into Photo_Frames, and the
 * follow-up dialog opens Album, which shows the image. Share starts a chooser around an image/png
 * SEND. Upload restarts the editor with the same frame, but only after confirmation.
 */
package com.cybero.photo.frames;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.cybero.photo.frames.Activities.Album;
import com.cybero.photo.frames.Activities.Editor_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    @Test
    public void saveWritesTheCanvasAndAlbumShowsIt() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(Color.RED);
        editor.findViewById(R.id.saveact).performClick();
        // Saving finishes after the click returns, so the test waits for the "Image saved" toast
        // before reading the directory.
        Phone.waitUntil(() -> "Image saved".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo_Frames").listFiles();
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        View canvas = editor.findViewById(R.id.tosave);
        // The saved image has the size of the tosave view, so it is that view rendered whole; its
        // centre shows the red photo.
        assertEquals(canvas.getWidth(), image.getWidth());
        assertEquals(canvas.getHeight(), image.getHeight());
        assertEquals(Color.RED, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));

        // Saving leaves a dialog; its positive button is expected to start Album.
        Phone.answer(DialogInterface.BUTTON_POSITIVE);
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(Album.class.getName(), open.getComponent().getClassName());
        Album album = Robolectric.buildActivity(Album.class, open).setup().get();
        // Album sets the GridView as its whole content view, so it is the only child of the
        // content frame.
        GridView grid = (GridView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        // Glide loads the cell's picture in the background, so the test polls until the single
        // cell has a drawable.
        Phone.waitUntil(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        assertEquals(Color.RED, Phone.pixel(grid.getChildAt(0), -1, -1));

        // The save closed the frame strip: one tap opens it again.
        editor.findViewById(R.id.frameaction).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.loveframes).getVisibility());
    }

    @Test
    public void shareOffersTheCanvasAsPng() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(Color.RED);
        editor.findViewById(R.id.shareact).performClick();
        // The share intent appears only after background work, so the test peeks without consuming
        // it and then takes it.
        Phone.waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a MediaStore uri, so the receiving app reads the image through the media
        // provider.
        assertEquals(MediaStore.AUTHORITY, stream.getAuthority());
    }

    @Test
    public void uploadRestartsWithTheSameFrameOnlyWhenConfirmed() {
        Editor_Act editor = Phone.start(Phone.launcherIntent().putExtra("frame_resource", R.mipmap.frame9));
        editor.findViewById(R.id.upload_image_layout).performClick();
        // Answering no starts nothing and leaves the editor running.
        Phone.answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.upload_image_layout).performClick();
        // Answering yes starts a new editor that carries the same frame_resource extra and
        // finishes the current one.
        Phone.answer(DialogInterface.BUTTON_POSITIVE);
        Intent restart = shadowOf(editor).getNextStartedActivity();
        assertEquals(Editor_Act.class.getName(), restart.getComponent().getClassName());
        assertEquals(R.mipmap.frame9, restart.getIntExtra("frame_resource", 0));
        assertTrue(editor.isFinishing());
    }
}
