/*
 * Checks the text screen the editor opens. On OK, typed text, size, font and colour reach the
 * editor. A colour made in the picker arrives unchanged. Cancel leaves the editor untouched, yet
 * the font choice stays stored in the PhotoFrames preferences.
 */
package com.cybero.photo.frames;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cybero.photo.frames.Activities.Editor_Act;
import com.cybero.photo.frames.Activities.Text_changed_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    @Test
    public void okPutsTypedTextWithSizePresetColourAndFontOnTheEditor() {
        Editor_Act editor = Phone.start(Phone.launcherIntent());
        Text_changed_Act screen = openTextScreen(editor);
        ((EditText) screen.findViewById(R.id.edit_text_dialoug)).setText("Hello");
        TextView preview = screen.findViewById(R.id.main_textview_dialoug);
        assertEquals("Hello", preview.getText().toString());
        ((SeekBar) screen.findViewById(R.id.text_size_seekbar)).setProgress(40);
        screen.findViewById(R.id.font_style3).performClick();
        screen.findViewById(R.id.color_dialoug).performClick();
        // Swatch tag "4" is expected to give R.color.third_color.
        swatch(screen, "4").performClick();
        screen.findViewById(R.id.ok_btn_dialoug_txt).performClick();

        TextView text = editor.findViewById(R.id.text_main);
        assertEquals("Hello", text.getText().toString());
        assertEquals(40, text.getTextSize(), 0.01);
        assertEquals(ContextCompat.getColor(editor, R.color.third_color), text.getCurrentTextColor());
        // assertSame needs the editor to hold the very Typeface object the preview used, not an
        // equal one.
        assertSame(preview.getTypeface(), text.getTypeface());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textlayout_relative).getVisibility());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pickerColourReachesTheEditor() {
        Editor_Act editor = Phone.start(Phone.launcherIntent());
        Text_changed_Act screen = openTextScreen(editor);
        screen.findViewById(R.id.color_dialoug).performClick();
        swatch(screen, "1").performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's swatch, then its alpha, red, green and blue bars.
        ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // The bar index is channel + 1, so channels 1, 2 and 3 set children 2, 3 and 4 (red 10,
        // green 20, blue 30). Alpha, child 1, is left alone, so the opaque Color.rgb(10, 20, 30)
        // matches only if that bar already holds 255.
        for (int channel = 1; channel <= 3; channel++) {
            ((SeekBar) bars.getChildAt(channel + 1)).setProgress(10 * channel);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-looper work, such as the dialog's posted button handling, so the chosen
        // colour reaches the text screen before its OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ok_btn_dialoug_txt).performClick();
        assertEquals(Color.rgb(10, 20, 30), ((TextView) editor.findViewById(R.id.text_main)).getCurrentTextColor());
    }

    @Test
    public void cancelLeavesTheEditorAndTheFontChoiceIsKept() {
        Editor_Act editor = Phone.start(Phone.launcherIntent());
        Text_changed_Act screen = openTextScreen(editor);
        ((EditText) screen.findViewById(R.id.edit_text_dialoug)).setText("Changed");
        screen.findViewById(R.id.font_style6).performClick();
        screen.findViewById(R.id.cancel_btn_dialoug_txt).performClick();
        assertEquals("", ((TextView) editor.findViewById(R.id.text_main)).getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.textlayout_relative).getVisibility());
        assertTrue(screen.isFinishing());

        // getInt's default of 0 would fail, so this passes only if 6 was stored even though the
        // screen was cancelled.
        assertEquals(6, editor.getSharedPreferences("PhotoFrames", Context.MODE_PRIVATE).getInt("font_num", 0));
        assertTrue(((CheckBox) openTextScreen(editor).findViewById(R.id.checkbox6)).isChecked());
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call builds a
     * new text screen from the latest tap.
     */
    private static Text_changed_Act openTextScreen(Editor_Act editor) {
        editor.findViewById(R.id.text_layout).performClick();
        return Robolectric.buildActivity(Text_changed_Act.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    /**
     * findViewWithTag compares with equals, so the view's tag has to equal this String; if nothing
     * matches it returns null and the click throws.
     */
    private static View swatch(Text_changed_Act screen, String tag) {
        return screen.findViewById(R.id.color_text_linear_layout).findViewWithTag(tag);
    }
}
