package com.cybero.photo.frames;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cybero.photo.frames.Activities.Editor_Act;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays the phone's part for the tests: the launcher, the gallery app, fingers and eyes. */
public class Phone {

    /** The launcher's intent, resolved from the manifest's MAIN/LAUNCHER filter. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public static Editor_Act start(Intent intent) {
        return Robolectric.buildActivity(Editor_Act.class, intent).setup().get();
    }

    /** Starts the editor from the launcher and picks a photo of one colour in its Gallery. */
    public static Editor_Act startWithPhoto(int color) throws Exception {
        Editor_Act editor = start(launcherIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_layout).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        writePng(photo, color);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        final ImageView shown = editor.findViewById(R.id.effectedview);
        waitUntil(() -> shown.getDrawable() != null);
        return editor;
    }

    /** Presses a button of the dialog on top, such as DialogInterface.BUTTON_POSITIVE. */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void writePng(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets the main looper and the background work of Glide and AsyncTask run until condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The colour that view shows at (x, y), or at its centre for (-1, -1). */
    public static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return x < 0 ? bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2) : bitmap.getPixel(x, y);
    }

    /** The colour of a frame's ring, as its image holds it. */
    public static int ringColour(int frame) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), frame).getPixel(0, 0);
    }

    /** Once the screen is laid out, one finger down on view at (x, y), moved by (dx, dy), and lifted. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], x + (i > 0 ? dx : 0), y + (i > 0 ? dy : 0), 0));
        }
    }
}
