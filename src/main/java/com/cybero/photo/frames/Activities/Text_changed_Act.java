/*
 * Runs a full-screen screen for editing a text overlay: it previews text, size, font and color,
 * and when OK is pressed it copies them onto the static Editor_Act.text_main view and makes
 * Editor_Act.textlayout_relative visible. A TextWatcher mirrors typing into the preview. The seek
 * bar sets the preview size, ten font rows each pick one typeface, and color swatches or an
 * AmbilWarna picker set currentColor. The chosen font number is saved under "font_num" in the
 * "PhotoFrames" preferences, so the next opening checks the same row. Banner and interstitial ads
 * load at start, and Back shows the interstitial if it is ready before closing.
 */
package com.cybero.photo.frames.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.cybero.photo.frames.R;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Each font row is a TextView font_styleN, a CheckBox checkboxN and a Typeface faceN that share
 * one number N from 1 to 10. That number is what gets saved to preferences and what the OK switch
 * maps back to a Typeface.
 */
public class Text_changed_Act extends AppCompatActivity {

    ////////////TEXT EDITOR
    TextView font_style1, font_style2, font_style3, font_style4, font_style5, font_style6, font_style7, font_style8, font_style9, font_style10, main_textview_dialoug;
    CheckBox checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, checkbox6, checkbox7, checkbox8, checkbox9, checkbox10;
    /**
     * These are loaded from assets in set_Font_style and stay null until then. The row listeners
     * and the OK switch only work after initilize_componenets has run.
     */
    Typeface face1, face2, face3, face4, face5, face6, face7, face8, face9, face10;
    Editor_Act editor_act;
    private LinearLayout colorLayout;
    /**
     * It is loaded once from loading_ads and used only in onBackPressed. No code here loads it
     * again after it has been shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * getting_prefrences opens this. checbox_prefrence reads it and prefrence writes it, so it
     * must be set before initilize_componenets runs.
     */
    private SharedPreferences sharedPreferences;
    /**
     * prefrence makes a new editor on every call instead of reusing this one.
     */
    private SharedPreferences.Editor prefEditor;
    /**
     * The color that OK applies. It is white until a preset swatch or the color picker's OK sets it.
     */
    private int currentColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so these
        // window calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // The window uses the PauseDialogAnimation style for its enter and exit transitions.
        wmlp.windowAnimations = R.style.PauseDialogAnimation;
        setContentView(R.layout.text_dialoug);

        // Ads are requested before the views are wired. The banner's visibility is then driven by
        // its listener.
        loading_ads();
        ////////////GETTING PREFRENCES
        getting_prefrences();
        initilize_componenets();
        editor_act = new Editor_Act();
        // Listeners read currentColor only on clicks, so setting it after the views are wired
        // still happens before any read.
        currentColor = ContextCompat.getColor(Text_changed_Act.this, R.color.white);
    }

    private void loading_ads() {
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Any exception from loadAd is swallowed, so the screen still opens if the banner request
        // fails outright.
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
        // The banner is set to GONE on a failed load so it takes no space, and to VISIBLE once an
        // ad arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // The unit id comes from a string resource. The load starts at once so the ad may be ready
        // by the time Back is pressed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void initilize_componenets() {

        ImageView ok_btn_dialoug_txt = findViewById(R.id.ok_btn_dialoug_txt);
        ImageView cancel_btn_dialoug_txt = findViewById(R.id.cancel_btn_dialoug_txt);
        final SeekBar text_size_seekbar = findViewById(R.id.text_size_seekbar);
        main_textview_dialoug = findViewById(R.id.main_textview_dialoug);
        /////////////////////////////////////////////TEXT EDITOR
        font_style1 = findViewById(R.id.font_style1);
        checkbox1 = findViewById(R.id.checkbox1);
        font_style2 = findViewById(R.id.font_style2);
        checkbox2 = findViewById(R.id.checkbox2);
        font_style3 = findViewById(R.id.font_style3);
        checkbox3 = findViewById(R.id.checkbox3);
        font_style4 = findViewById(R.id.font_style4);
        checkbox4 = findViewById(R.id.checkbox4);
        font_style5 = findViewById(R.id.font_style5);
        checkbox5 = findViewById(R.id.checkbox5);
        font_style6 = findViewById(R.id.font_style6);
        checkbox6 = findViewById(R.id.checkbox6);
        font_style7 = findViewById(R.id.font_style7);
        checkbox7 = findViewById(R.id.checkbox7);
        font_style8 = findViewById(R.id.font_style8);
        checkbox8 = findViewById(R.id.checkbox8);
        font_style9 = findViewById(R.id.font_style9);
        checkbox9 = findViewById(R.id.checkbox9);
        font_style10 = findViewById(R.id.font_style10);
        checkbox10 = findViewById(R.id.checkbox10);

        final TextView font_dialoug = findViewById(R.id.font_dialoug);
        final TextView color_dialoug = findViewById(R.id.color_dialoug);
        final EditText edit_text_dialoug = findViewById(R.id.edit_text_dialoug);

        final LinearLayout font_text_style_linear_layout = findViewById(R.id.font_text_style_linear_layout);
        final LinearLayout color_text_linear_layout = findViewById(R.id.color_text_linear_layout);


        // Only onTextChanged does work. The preview gets the whole current text on every edit, so
        // clearing the field empties the preview too.
        edit_text_dialoug.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                main_textview_dialoug.setText(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {

            }
        });

        // The two tabs switch panels: the tapped tab gets the accent background, its panel is
        // shown, and the other panel is set to GONE. That way exactly one panel is visible after a
        // tap.
        font_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                font_dialoug.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                color_dialoug.setBackgroundColor(Color.TRANSPARENT);

                color_text_linear_layout.setVisibility(View.GONE);
                font_text_style_linear_layout.setVisibility(View.VISIBLE);
            }
        });
        color_dialoug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                color_dialoug.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                font_dialoug.setBackgroundColor(Color.TRANSPARENT);

                color_text_linear_layout.setVisibility(View.VISIBLE);
                font_text_style_linear_layout.setVisibility(View.GONE);
            }
        });

        // The progress value is passed straight to setTextSize, which takes scaled pixels. For
        // example, progress 24 gives 24sp text and progress 0 gives zero-size text. fromUser is
        // ignored, so changes made in code also resize the preview.
        text_size_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                main_textview_dialoug.setTextSize(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        ok_btn_dialoug_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK reads the edit text and the seek bar again instead of the preview, but they
                // hold the same values the watcher and seek listener pushed to the preview.
                String text_main = edit_text_dialoug.getText().toString();
                // The int progress widens to float. For example, 30 becomes 30.0f, which then
                // sizes text_main in sp, as in the preview.
                float text_size = text_size_seekbar.getProgress();

                // These are static views on Editor_Act. They must already be set when OK is
                // pressed, or the method calls throw NullPointerException.
                Editor_Act.text_main.setText(text_main);
                Editor_Act.text_main.setTextSize(text_size);
                // This applies currentColor, which starts as white. A preset swatch or the color
                // picker's onOk assigns it.
                Editor_Act.text_main.setTextColor(currentColor);
                // The overlay layout is shown even if it was hidden before, so applied text is
                // always visible after OK.
                Editor_Act.textlayout_relative.setVisibility(View.VISIBLE);

                // This re-reads the saved font number, which defaults to 1, and as a side effect
                // checks that row and resets the preview font again. For example, after row 7 is
                // tapped, prefrence(7) has saved 7 and case 7 applies face7. A value outside 1 to
                // 10 matches no case and leaves text_main's font unchanged.
                switch (checbox_prefrence()) {
                    case 1:
                        Editor_Act.text_main.setTypeface(face1);
                        break;
                    case 2:
                        Editor_Act.text_main.setTypeface(face2);
                        break;
                    case 3:
                        Editor_Act.text_main.setTypeface(face3);
                        break;
                    case 4:
                        Editor_Act.text_main.setTypeface(face4);
                        break;
                    case 5:
                        Editor_Act.text_main.setTypeface(face5);
                        break;
                    case 6:
                        Editor_Act.text_main.setTypeface(face6);
                        break;
                    case 7:
                        Editor_Act.text_main.setTypeface(face7);
                        break;
                    case 8:
                        Editor_Act.text_main.setTypeface(face8);
                        break;
                    case 9:
                        Editor_Act.text_main.setTypeface(face9);
                        break;
                    case 10:
                        Editor_Act.text_main.setTypeface(face10);
                        break;
                }
                // Only finish is called and no result is set. The changes reach Editor_Act only
                // through its static views.
                finish();
            }
        });
        cancel_btn_dialoug_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops the text, size and color. The font number stays, because it was
                // already committed when the row was tapped.
                finish();
            }
        });

        // This must run after the findViewById calls above, since it sets fonts and listeners on
        // the font_styleN and checkboxN views.
        set_Font_style();

    }

    private void set_Font_style() {
        // createFromAsset throws at runtime if a named font file is missing from assets. face8 and
        // face10 load the same file, so rows 8 and 10 look the same.
        face1 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Bold.ttf");
        face2 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_BoldItalic.ttf");
        face3 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBold.ttf");
        face4 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_ExtraBoldItalic.ttf");
        face5 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Italic.ttf");
        face6 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_Light.ttf");
        face7 = Typeface.createFromAsset(getAssets(), "fonts/OpenSans_LightItalic.ttf");
        face8 = Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");
        face9 = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Bold.ttf");
        face10 = Typeface.createFromAsset(getAssets(), "fonts/sun_valley _demo.ttf");

        Typeface rfontT = Typeface.createFromAsset(getAssets(), "fonts/Raleway-Black.ttf");
        Typeface rfont = Typeface.createFromAsset(getAssets(), "fonts/Raleway-BlackItalic.ttf");

        // Each row's label is drawn in its own typeface, so the list works as a font sample.
        font_style1.setTypeface(face1);
        font_style2.setTypeface(face2);
        font_style3.setTypeface(face3);
        font_style4.setTypeface(face4);
        font_style5.setTypeface(face5);
        font_style6.setTypeface(face6);
        font_style7.setTypeface(face7);
        font_style8.setTypeface(face8);
        font_style9.setTypeface(face9);
        font_style10.setTypeface(face10);

        // Every row listener does the same three steps: check its own box and clear the other
        // nine, so exactly one box is checked; save its number; and apply its face to the preview.
        // Because the number is saved at tap time, the choice outlasts Cancel.
        font_style1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(true);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(1);
                main_textview_dialoug.setTypeface(face1);
            }
        });
        font_style2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(true);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(2);
                main_textview_dialoug.setTypeface(face2);
            }
        });
        font_style3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(true);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(3);
                main_textview_dialoug.setTypeface(face3);
            }
        });

        font_style4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(true);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(4);
                main_textview_dialoug.setTypeface(face4);
            }
        });
        font_style5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(true);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(5);
                main_textview_dialoug.setTypeface(face5);
            }
        });
        font_style6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(true);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(6);
                main_textview_dialoug.setTypeface(face6);
            }
        });
        font_style7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(true);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(7);
                main_textview_dialoug.setTypeface(face7);
            }
        });

        font_style8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(true);
                checkbox9.setChecked(false);
                checkbox10.setChecked(false);
                prefrence(8);
                main_textview_dialoug.setTypeface(face8);
            }
        });

        font_style9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(true);
                checkbox10.setChecked(false);
                prefrence(9);
                main_textview_dialoug.setTypeface(face9);
            }
        });

        font_style10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox5.setChecked(false);
                checkbox6.setChecked(false);
                checkbox7.setChecked(false);
                checkbox8.setChecked(false);
                checkbox9.setChecked(false);
                checkbox10.setChecked(true);
                prefrence(10);
                main_textview_dialoug.setTypeface(face10);
            }
        });


        // This restores the saved choice when the screen opens: it checks that row's box and sets
        // the preview font. The returned number is not used here.
        checbox_prefrence();
    }

    /**
     * It returns the saved number, or 1 if none was ever stored, and ticks only the matching box
     * without clearing the others. For a value outside 1 to 10 it changes nothing but still
     * returns that value.
     */
    private int checbox_prefrence() {
        int font_number = sharedPreferences.getInt("font_num", 1);
        if (font_number == 1) {
            checkbox1.setChecked(true);
            main_textview_dialoug.setTypeface(face1);
        } else if (font_number == 2) {
            checkbox2.setChecked(true);
            main_textview_dialoug.setTypeface(face2);
        } else if (font_number == 3) {
            checkbox3.setChecked(true);
            main_textview_dialoug.setTypeface(face3);
        } else if (font_number == 4) {
            checkbox4.setChecked(true);
            main_textview_dialoug.setTypeface(face4);
        } else if (font_number == 5) {
            checkbox5.setChecked(true);
            main_textview_dialoug.setTypeface(face5);
        } else if (font_number == 6) {
            checkbox6.setChecked(true);
            main_textview_dialoug.setTypeface(face6);
        } else if (font_number == 7) {
            checkbox7.setChecked(true);
            main_textview_dialoug.setTypeface(face7);
        } else if (font_number == 8) {
            checkbox8.setChecked(true);
            main_textview_dialoug.setTypeface(face8);
        } else if (font_number == 9) {
            checkbox9.setChecked(true);
            main_textview_dialoug.setTypeface(face9);
        } else if (font_number == 10) {
            checkbox10.setChecked(true);
            main_textview_dialoug.setTypeface(face10);
        }

        return font_number;
    }


    private void getting_prefrences() {
        // MODE_PRIVATE keeps the "PhotoFrames" file readable only by this app. The only key used
        // here is "font_num".
        sharedPreferences = getSharedPreferences("PhotoFrames", Context.MODE_PRIVATE);
    }

    public void prefrence(int select_font) {
        // commit writes to storage synchronously before it returns, unlike apply. Its boolean
        // result is not checked.
        prefEditor = sharedPreferences.edit();
        prefEditor.putInt("font_num", select_font);
        prefEditor.commit();
    }

    /**
     * The method is public, takes one View and returns void, which is the shape Android's XML
     * onClick attribute requires for a handler.
     */
    public void click_color(View view) {
        int color = view.getSolidColor();
        // The view's solid color is applied first. Tags "2" to "6" then overwrite it with a
        // resource color, which also becomes currentColor, while any other tag keeps it. Tag "1"
        // keeps it until the picker's OK replaces it or its Cancel puts currentColor back.
        main_textview_dialoug.setTextColor(color);
        // The tag must be a non-null String. A null tag makes the String switch throw
        // NullPointerException, and a tag outside "1" to "6" matches no case.
        switch ((String) view.getTag()) {
            case "1":
                // Passing true lets the picker choose an alpha value as well as a color.
                openDialog(true);
                break;
            case "2":
                main_textview_dialoug.setTextColor(currentColor = getResources().getColor(R.color.first_color));
                break;
            case "3":
                main_textview_dialoug.setTextColor(currentColor = getResources().getColor(R.color.second_color));
                break;
            case "4":
                main_textview_dialoug.setTextColor(currentColor = getResources().getColor(R.color.third_color));
                break;
            case "5":
                main_textview_dialoug.setTextColor(currentColor = getResources().getColor(R.color.fourth_color));
                break;
            case "6":
                main_textview_dialoug.setTextColor(currentColor = getResources().getColor(R.color.fifth_color));
                break;
        }
    }

    /**
     * The picker opens on currentColor, so it shows the last chosen color. supportsAlpha controls
     * whether alpha can be chosen. On OK, both currentColor and the preview change. Cancel keeps
     * currentColor and shows it on the preview again.
     */
    private void openDialog(boolean supportsAlpha) {
        // The picker starts at currentColor. Since only OK writes currentColor, reopening shows
        // the last confirmed color, not a cancelled one.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                currentColor = color;
                main_textview_dialoug.setTextColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                main_textview_dialoug.setTextColor(currentColor);
            }
        });
        // show returns at once. The result comes later through onOk or onCancel, so the preview
        // keeps the swatch's solid color until then.
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // If the interstitial is ready it is shown and the screen stays open. Otherwise the screen
        // closes at once. super.onBackPressed is never called, so finish is the only way Back
        // closes the screen.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
        // The close listener is attached on every Back press, after show. When the ad is
        // dismissed, the screen finishes. If no ad was shown, finish has already run and this
        // listener goes unused.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
    }
}
