/*
 * Drives the photo editor from its launcher intent under Robolectric and checks what reaches the
 * screen: the default or requested frame, the picker dialog at start, a photo from the gallery or
 * camera, and back navigation. Pixels are read through Phone helpers and compared with known
 * colours, which needs native graphics.
 */
package com.cybero.photo.frames;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cybero.photo.frames.Activities.Editor_Act;
import com.cybero.photo.frames.Activities.Text_changed_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensEditorWithFrameAndPicker() {
        Intent launch = Phone.launcherIntent();
        assertEquals(Editor_Act.class.getName(), launch.getComponent().getClassName());
        Editor_Act editor = Phone.start(launch);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // With no frame_resource extra the frame view shows frame1, checked by the pixel at (2, 2)
        // against that frame's ring colour.
        assertEquals(Phone.ringColour(R.mipmap.frame1), Phone.pixel(editor.findViewById(R.id.frames), 2, 2));

        Editor_Act framed = Phone.start(Phone.launcherIntent().putExtra("frame_resource", R.mipmap.frame7));
        assertEquals(Phone.ringColour(R.mipmap.frame7), Phone.pixel(framed.findViewById(R.id.frames), 2, 2));
    }

    /** Phone.startWithPhoto taps Gallery, checks that an ACTION_PICK went out and answers it. */
    @Test
    public void galleryPickShowsThePhoto() throws Exception {
        Editor_Act editor = Phone.startWithPhoto(Color.RED);
        assertEquals(Color.RED, Phone.pixel(editor.findViewById(R.id.effectedview), -1, -1));
    }

    @Test
    public void cameraCaptureShowsThePhoto() throws Exception {
        cameraCaptureShowsThePhoto(false);
    }

    /** The system may recreate the editor while the camera app is in front. */
    @Test
    public void cameraCaptureShowsThePhotoAfterTheEditorIsRecreated() throws Exception {
        cameraCaptureShowsThePhoto(true);
    }

    private static void cameraCaptureShowsThePhoto(boolean recreated) throws Exception {
        ActivityController<Editor_Act> controller = Robolectric.buildActivity(Editor_Act.class, Phone.launcherIntent()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_layout).performClick();
        // Robolectric records started activities instead of launching them, so the camera intent
        // is taken from its queue; a null means the click started nothing.
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera app: a blue PNG is written to the EXTRA_OUTPUT path, and RESULT_OK
        // then arrives with null data.
        Phone.writePng(new File(output.getPath()), Color.BLUE);
        // recreate() destroys the editor and builds a new instance that receives the result, so
        // this passes only if the capture location outlives the old instance.
        Editor_Act editor = recreated ? controller.recreate().get() : controller.get();
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
        final ImageView shown = editor.findViewById(R.id.effectedview);
        // The drawable is not assumed to be set when receiveResult returns, so the test waits for
        // it.
        Phone.waitUntil(() -> shown.getDrawable() != null);
        assertEquals(Color.BLUE, Phone.pixel(shown, -1, -1));
    }

    @Test
    public void backClosesEachScreenWhenNoAdHasLoaded() {
        Editor_Act editor = Phone.start(Phone.launcherIntent());
        editor.findViewById(R.id.text_layout).performClick();
        Intent text = shadowOf(editor).getNextStartedActivity();
        Text_changed_Act textScreen = Robolectric.buildActivity(Text_changed_Act.class, text).setup().get();
        // Back finishes the text screen, and then the editor itself.
        textScreen.onBackPressed();
        assertTrue(textScreen.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
