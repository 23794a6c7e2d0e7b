/*
 * Lets the user load a photo from the camera or the gallery, place it inside a decorative frame,
 * and dress it with colour effects, stickers and text before saving or sharing the result. The
 * activity opens with a source-picker dialog, and the chosen image is loaded into photoView with
 * Glide. The effect, frame and sticker galleries are toggled by onClick, which keeps at most one
 * panel open through isEffect, isFrame and sticker_gallery_shown. An effect snapshots photoView
 * into BmpIn, and MyTask turns it into BmpRes off the main thread. Saving or sharing renders the
 * ToSave layout to a bitmap in MyTask_Save_Image, and wanna_share chooses between a file write and
 * a share chooser.
 */
package com.cybero.photo.frames.Activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cybero.photo.frames.Adapter.EditorAdapter_for_gallery;
import com.cybero.photo.frames.Adapter.FontAdapter;
import com.cybero.photo.frames.Adapter.LoveAdapter;
import com.cybero.photo.frames.Blur;
import com.cybero.photo.frames.Contrast;
import com.cybero.photo.frames.NewEffectsGetter;
import com.cybero.photo.frames.R;
import com.cybero.photo.frames.StickerImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The activity's fields are shared across its callbacks and both inner AsyncTasks, so a change to
 * one field's meaning has to be followed through onClick, onActivityResult and the two tasks.
 */
public class Editor_Act extends AppCompatActivity implements View.OnClickListener {

    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Public static so that code outside this instance can reach the text overlay; each onCreate
     * overwrites it with the newest editor's view.
     */
    public static TextView text_main;
    public static RelativeLayout textlayout_relative;
    /**
     * Parallel to prgmNameList: entry i in both arrays describes the same effect thumbnail, so the
     * two arrays must stay the same length (14) and in the same order.
     */
    public static int[] prgmImages = {
            R.mipmap.ic_launcher, R.mipmap.shadding, R.mipmap.tint, R.mipmap.mirror,

            R.mipmap.blur, R.mipmap.black_n_white, R.mipmap.bright, R.mipmap.colordept,
            R.mipmap.contras, R.mipmap.filtercolor, R.mipmap.flea, R.mipmap.greyscale, R.mipmap.invert,
            R.mipmap.sepia
    };
    /**
     * These strings are also the case labels in MyTask.doInBackground, so an entry only works if
     * it matches a label there character for character, e.g. "Blac&White".
     */
    public static String[] prgmNameList = {"original", "shadding", "tint", "mirror", "blur", "Blac&White", "bright",
            "colordepth", "contrast", "filtercolor", "flea", "grayscale", "invert", "sepia"};
    /**
     * Full-size frames chosen by the same index as the thumbnails in frameImages_small, so both
     * arrays must list the 31 frames in the same order.
     */
    public static int[] frameImages = {R.mipmap.frame1, R.mipmap.frame2, R.mipmap.frame3, R.mipmap.frame4, R.mipmap.frame5, R.mipmap.frame6, R.mipmap.frame7, R.mipmap.frame8, R.mipmap.frame9,
            R.mipmap.frame10, R.mipmap.frame11, R.mipmap.frame12, R.mipmap.frame13, R.mipmap.frame14, R.mipmap.frame15, R.mipmap.frame16, R.mipmap.frame17, R.mipmap.frame18, R.mipmap.frame19,
            R.mipmap.frame20, R.mipmap.frame21, R.mipmap.frame22, R.mipmap.frame23, R.mipmap.frame24, R.mipmap.frame25, R.mipmap.frame26, R.mipmap.frame27, R.mipmap.frame28,
            R.mipmap.frame29, R.mipmap.frame30, R.mipmap.frame31};
    public static int[] frameImages_small = {R.mipmap.frame1_small, R.mipmap.frame2_small, R.mipmap.frame3_small, R.mipmap.frame4_small, R.mipmap.frame5_small, R.mipmap.frame6_small, R.mipmap.frame7_small, R.mipmap.frame8_small, R.mipmap.frame9_small,
            R.mipmap.frame10_small, R.mipmap.frame11_small, R.mipmap.frame12_small, R.mipmap.frame13_small, R.mipmap.frame14_small, R.mipmap.frame15_small, R.mipmap.frame16_small, R.mipmap.frame17_small, R.mipmap.frame18_small, R.mipmap.frame19_small,
            R.mipmap.frame20_small, R.mipmap.frame21_small, R.mipmap.frame22_small, R.mipmap.frame23_small, R.mipmap.frame24_small, R.mipmap.frame25_small, R.mipmap.frame26_small, R.mipmap.frame27_small, R.mipmap.frame28_small,
            R.mipmap.frame29_small, R.mipmap.frame30_small, R.mipmap.frame31_small};
    static StickerImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20, iv21
            , iv22, iv23, iv24, iv25, iv26, iv27, iv28, iv29, iv30, iv31, iv32, iv33, iv34, iv35, iv36, iv37, iv38, iv39, iv40, iv41, iv42
            , iv43, iv44, iv45, iv46, iv47, iv48, iv49, iv50, iv51;
    /**
     * Built from iv1..iv51, which are still null when this static array is initialised, so every
     * slot starts null until onCreate fills all 51 slots; the array is static, so a later editor
     * instance replaces the views of an earlier one.
     */
    static StickerImageView[] IvSticks = {iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12, iv13, iv14, iv15, iv16, iv17, iv18, iv19, iv20, iv21
            , iv22, iv23, iv24, iv25, iv26, iv27, iv28, iv29, iv30, iv31, iv32, iv33, iv34, iv35, iv36, iv37, iv38, iv39, iv40, iv41, iv42
            , iv43, iv44, iv45, iv46, iv47, iv48, iv49, iv50, iv51};
    /**
     * Written by MyTask_Save_Image.doInBackground and read in its onPostExecute when sharing.
     */
    Bitmap capturedBitmap;
    ImageView photoView, framesView;
    ImageView saveAction, shareAction, frameAction, effectAction, Stickers;
    FrameLayout canvas;
    /**
     * Frame background currently in use; passed on when the activity restarts itself for a new
     * image so the frame is kept.
     */
    int frame_resource;
    /**
     * BmpIn is the snapshot of photoView an effect starts from; BmpRes is what MyTask produced and
     * shows afterwards.
     */
    Bitmap BmpIn, BmpRes;
    /**
     * Read by MyTask_Save_Image: true sends the rendered image to a share chooser, false writes it
     * to a file.
     */
    Boolean wanna_share;
    Gallery my_sticker_gallery, EffectGallery, Love_frames;
    StickerImageView iv_sticker;
    RelativeLayout ToSave;
    LinearLayout bottomlayout, upload_image_layout, StickLay;
    LinearLayout text_layout;
    /**
     * Thumbnails for the sticker gallery; index i matches IvStickImages[i] and IvSticks[i], so all
     * three hold 51 entries in the same order.
     */
    int[] stickerImages = {
            R.mipmap.sticker1_small, R.mipmap.sticker2_small, R.mipmap.sticker3_small, R.mipmap.sticker4_small,
            R.mipmap.sticker5_small, R.mipmap.sticker6_small, R.mipmap.sticker7_small, R.mipmap.sticker8_small,
            R.mipmap.sticker9_small, R.mipmap.sticker10_small, R.mipmap.sticker11_small, R.mipmap.sticker12_small,
            R.mipmap.sticker13_small, R.mipmap.sticker14_small, R.mipmap.sticker15_small, R.mipmap.sticker16_small,
            R.mipmap.sticker17_small, R.mipmap.sticker18_small, R.mipmap.sticker19_small, R.mipmap.sticker20_small,
            R.mipmap.sticker21_small, R.mipmap.sticker22_small, R.mipmap.sticker23_small, R.mipmap.sticker24_small,
            R.mipmap.sticker25_small, R.mipmap.sticker26_small, R.mipmap.sticker27_small, R.mipmap.sticker28_small,
            R.mipmap.sticker29_small, R.mipmap.sticker30_small, R.mipmap.sticker31_small, R.mipmap.sticker32_small,
            R.mipmap.sticker33_small, R.mipmap.sticker34_small, R.mipmap.sticker35_small, R.mipmap.sticker36_small,
            R.mipmap.sticker37_small, R.mipmap.sticker38_small, R.mipmap.sticker39_small, R.mipmap.sticker40_small,
            R.mipmap.sticker41_small, R.mipmap.sticker42_small, R.mipmap.sticker43_small, R.mipmap.sticker44_small,
            R.mipmap.sticker45_small, R.mipmap.sticker46_small, R.mipmap.sticker47_small, R.mipmap.sticker48_small,
            R.mipmap.sticker49_small, R.mipmap.sticker50_small, R.mipmap.sticker51_small,
    };
    int IvStickImages[] = {
            R.mipmap.sticker1, R.mipmap.sticker2, R.mipmap.sticker3, R.mipmap.sticker4,
            R.mipmap.sticker5, R.mipmap.sticker6, R.mipmap.sticker7, R.mipmap.sticker8,
            R.mipmap.sticker9, R.mipmap.sticker10, R.mipmap.sticker11, R.mipmap.sticker12,
            R.mipmap.sticker13, R.mipmap.sticker14, R.mipmap.sticker15, R.mipmap.sticker16,
            R.mipmap.sticker17, R.mipmap.sticker18, R.mipmap.sticker19, R.mipmap.sticker20,
            R.mipmap.sticker21, R.mipmap.sticker22, R.mipmap.sticker23, R.mipmap.sticker24,
            R.mipmap.sticker25, R.mipmap.sticker26, R.mipmap.sticker27, R.mipmap.sticker28,
            R.mipmap.sticker29, R.mipmap.sticker30, R.mipmap.sticker31, R.mipmap.sticker32,
            R.mipmap.sticker33, R.mipmap.sticker34, R.mipmap.sticker35, R.mipmap.sticker36,
            R.mipmap.sticker37, R.mipmap.sticker38, R.mipmap.sticker39, R.mipmap.sticker40,
            R.mipmap.sticker41, R.mipmap.sticker42, R.mipmap.sticker43, R.mipmap.sticker44,
            R.mipmap.sticker45, R.mipmap.sticker46, R.mipmap.sticker47, R.mipmap.sticker48,
            R.mipmap.sticker49, R.mipmap.sticker50, R.mipmap.sticker51,
    };
    /**
     * Index of the sticker most recently placed from the sticker gallery.
     */
    int CurrentIvStickPos = 0;
    Boolean sticker_gallery_shown;
    ProgressDialog pDialog;
    ProgressDialog myprogress;
    private InterstitialAd mInterstitialAd;
    private int LIBRARY_PIC_REQUEST = 2;
    /**
     * Folder name under the public Pictures directory where camera captures are written.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";

    private Uri fileUri; // file url to store image/video
    /**
     * Request codes tell the camera result (100) apart from the gallery result (2) in
     * onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private Uri imageUri; // file url to store image/video
    String CurrentState = "";
    /**
     * Together with sticker_gallery_shown these flags record which bottom panel is open; onClick
     * keeps at most one of them true.
     */
    boolean isEffect = false, isFrame = false;
    NewEffectsGetter effectsGetter = new NewEffectsGetter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the capture target saved by onSaveInstanceState is
        // restored so onActivityResult can still load it.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
        }
        wanna_share = false;
        sticker_gallery_shown = false;
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor_);
        // Views are looked up here, so this must follow setContentView and precede anything that
        // touches photoView or the galleries.
        initilize_componeents();
        // The source-picker dialog appears on every creation, including the restart started by
        // show_alert_changing_image.
        select_image_daloug();
        loading_ads();
        iv_sticker = new StickerImageView(this);
        // Replaces each null slot of the static IvSticks array with a fresh view; HideIVContols
        // and the sticker gallery rely on this having run first.
        for (int i = 0; i < IvSticks.length; i++) {
            IvSticks[i] = new StickerImageView(this);
        }
        canvas = findViewById(R.id.canvasView);
        canvas.setOnClickListener(this);
        Stickers = findViewById(R.id.sticker);
        // One shared, non-cancelable dialog reused by every save and share task.
        myprogress = new ProgressDialog(Editor_Act.this);
        myprogress.setCancelable(false);
        myprogress.setMessage("Please wait...");
        my_sticker_gallery = findViewById(R.id.sticker_gal);
        // The gallery shows the small sticker images; a tapped position then indexes the full-size
        // IvStickImages and the matching view in IvSticks.
        FontAdapter fontAdapter = new FontAdapter(this, stickerImages);
        my_sticker_gallery.setAdapter(fontAdapter);
        StickLay = findViewById(R.id.sticklay);
        Stickers.setOnClickListener(this);

        my_sticker_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removing first lets the same sticker be picked again: a view may have only one
                // parent, and addView throws if the view is still attached, while removeView is a
                // no-op when it is not a child.
                canvas.removeView(IvSticks[position]);
                IvSticks[position].setImageResource(IvStickImages[position]);
                CurrentIvStickPos = position;
                // Hides the controls of every sticker so only the one just placed shows its
                // controls.
                HideIVContols();
                IvSticks[position].setControlsVisible(true);
                canvas.addView(IvSticks[position]);
            }
        });
    }

    /**
     * The system may recreate the editor while the camera app is in front, so the capture's
     * fileUri is kept for onActivityResult.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putParcelable("fileUri", fileUri);
    }

    /**
     * Shows a dialog with a gallery option and a camera option; each starts its picker and then
     * dismisses the dialog. Failures while building or showing the dialog are caught and ignored,
     * so the editor stays open without an image.
     */
    private void select_image_daloug() {
        final AlertDialog dlg1 = new AlertDialog.Builder(this).create();
        try {
            // Gives the picker dialog the PauseDialogAnimation window style; any failure here only
            // loses the animation.
            dlg1.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        } catch (Exception e) {
        }
        try {

            LayoutInflater layoutInflater = LayoutInflater.from(Editor_Act.this);
            View view = layoutInflater.inflate(R.layout.select_image_dialoug, findViewById(R.id.myrootexit));
            view.setMinimumWidth(100);
            dlg1.setView(view);

            LinearLayout gallery_layout = view.findViewById(R.id.gallery_layout);
            LinearLayout camera_layout = view.findViewById(R.id.camera_layout);
            gallery_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    go_to_gallery();
                    dlg1.dismiss();
                }
            });
            camera_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    open_camera();
                    dlg1.dismiss();
                }
            });
            if (dlg1 != null) {
                dlg1.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the interstitial used by onBackPressed and starts loading it at once, so it may
     * already be loaded when the user leaves.
     */
    private void loading_ads() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void open_camera() {
        try {
            // Tries a file in the public Pictures folder first; if getOutputMediaFile returns
            // null, Uri.fromFile throws a NullPointerException and the catch falls back to a
            // MediaStore entry.
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            // start the image capture Intent
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } catch (NullPointerException e) {
            // Any failure in the file-based launch, including a null file, moves to the
            // MediaStore-based launch.
            open_another_camera();
        } catch (Exception e) {
            open_another_camera();
        }
    }

    /**
     * Fallback capture path: the photo target is a new MediaStore row instead of a file path, and
     * the intent is only started when some app can handle it.
     */
    private void open_another_camera() {
        Intent takeImageFromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takeImageFromCameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the media store entry where the photo should go
            ContentValues values = new ContentValues(1);
            // The row holds only a MIME type; the camera app fills in the pixels through the Uri.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");

            // fileUri now holds a content Uri, which onActivityResult hands to Glide just like a
            // file Uri.
            fileUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            takeImageFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Grants the camera app read and write access to the content Uri so it can store the
            // picture there.
            takeImageFromCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takeImageFromCameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            Toast.makeText(this, "camera error", Toast.LENGTH_LONG).show();
        }
    }
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }
    /**
     * Builds a path but creates no file: Pictures/Hello Camera/IMG_<yyyyMMdd_HHmmss>.jpg. Returns
     * null when the folder cannot be created or the type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A folder that cannot be created yields null, which open_camera turns into the
            // MediaStore fallback.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }
    private void go_to_gallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Only this ACTION_PICK intent is started; its result comes back with request code
        // LIBRARY_PIC_REQUEST and carries the chosen image's Uri in getData().
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, LIBRARY_PIC_REQUEST);
    }

    /**
     * Looks up the editor's views and wires their listeners and adapters; it must run after
     * setContentView because every findViewById here depends on the inflated layout.
     */
    private void initilize_componeents() {
        photoView = findViewById(R.id.effectedview);
        text_main = findViewById(R.id.text_main);
        framesView = findViewById(R.id.frames);
        EffectGallery = findViewById(R.id.effects);
        frameAction = findViewById(R.id.frameaction);
        Love_frames = findViewById(R.id.loveframes);
        effectAction = findViewById(R.id.effectaction);
        saveAction = findViewById(R.id.saveact);
        shareAction = findViewById(R.id.shareact);
        textlayout_relative = findViewById(R.id.textlayout_relative);
        ToSave = findViewById(R.id.tosave);
        bottomlayout = findViewById(R.id.bottomlayout);
        upload_image_layout = findViewById(R.id.upload_image_layout);
        text_layout = findViewById(R.id.text_layout);

        photoView.setOnTouchListener(new MultiTouchListener());

        text_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the text editing screen on top of this one; the editor keeps its state
                // beneath it.
                Intent intent = new Intent(Editor_Act.this, Text_changed_Act.class);
                startActivity(intent);
            }
        });

        textlayout_relative.setOnTouchListener(new MultiTouchListener());

        frameAction.setOnClickListener(this);
        effectAction.setOnClickListener(this);
        saveAction.setOnClickListener(this);
        shareAction.setOnClickListener(this);

        Intent intent = getIntent();
        // The starting frame comes from the launching intent, with frame1 when no extra is given;
        // show_alert_changing_image passes the current frame back through this same extra.
        frame_resource = intent.getIntExtra("frame_resource", R.mipmap.frame1);
        framesView.setBackgroundResource(frame_resource);
        // The effect gallery receives the names and images as parallel arrays, so a tapped
        // position maps to prgmNameList[position].
        EditorAdapter_for_gallery effect = new EditorAdapter_for_gallery(this, prgmNameList, prgmImages);
        EffectGallery.setAdapter(effect);
        LoveAdapter loveAdapter = new LoveAdapter(Editor_Act.this, frameImages_small);
        Love_frames.setAdapter(loveAdapter);
        EffectGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Snapshots what photoView currently shows; because each effect starts from the
                // displayed result, effects pile up, e.g. sepia after invert works on the inverted
                // image.
                photoView.buildDrawingCache();
                BmpIn = photoView.getDrawingCache();
                // Every case runs the same steps: it stores the effect name in CurrentState and
                // starts MyTask, which reads the name to choose the filter. For example, position
                // 4 sets "blur", so MyTask runs Blur.blur on BmpIn.
                switch (position) {
                    case 0: {

                        CurrentState = prgmNameList[position];
                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 1: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 2: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 3: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }

                    case 4: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();

                        break;
                    }
                    case 5: {


                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();


                        break;
                    }
                    case 6: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 7: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 8: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 9: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 10: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 11: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 12: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }
                    case 13: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }

                    case 14: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }

                    case 15: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }

                    case 16: {
                        CurrentState = prgmNameList[position];

                        pDialog = new ProgressDialog(Editor_Act.this);
                        pDialog.setMessage("Applying Effects..");

                        new MyTask(pDialog).execute();
                        break;
                    }


                }


            }
        });
        // Changing the image needs confirmation because it restarts the activity.
        upload_image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_alert_changing_image();

            }
        });

        Love_frames.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each case sets the full-size frame whose index matches the tapped thumbnail in
                // frameImages_small, e.g. position 2 shows frame3.
                switch (position) {

                    case 0:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 1:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 2:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 3:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 4:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 5:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 6:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 7:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 8:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 9:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 10:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 11:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 12:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 13:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 14:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 15:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 16:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 17:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 18:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 19:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 20:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 21:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 22:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 23:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 24:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 25:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 26:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 27:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 28:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 29:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 30:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;
                    case 31:
                        framesView.setBackgroundResource(frameImages[position]);
                        break;

                }


            }
        });

    }

    /**
     * Confirms a new image and then restarts the editor rather than reloading in place: the new
     * instance shows the source picker again and receives the current frame through the
     * "frame_resource" extra.
     */
    private void show_alert_changing_image() {
        AlertDialog alertDialog = new AlertDialog.Builder(Editor_Act.this).create();

        alertDialog.setTitle("Upload Image");

        alertDialog.setMessage("Are you sure you want to upload new Image !");

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Upload Image", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Editor_Act.this, Editor_Act.class);
                intent.putExtra("frame_resource", frame_resource);
                startActivity(intent);
                // Finishing drops this instance so that back navigation does not return to the old
                // editor.
                finish();
            }
        });
        alertDialog.show();

    }

    @Override
    public void onClick(View v) {
        // The galleries act as toggles. Opening one panel hides the others and clears their flags,
        // and a second tap on the same button only hides that panel. For example, tapping effects
        // while frames are open leaves isEffect true and isFrame false.
        switch (v.getId()) {

            case R.id.canvasView:
                // A tap on empty canvas hides the controls of every sticker.
                HideIVContols();
                break;

            case R.id.effectaction:
                if (!isEffect) {
                    Love_frames.setVisibility(View.GONE);
                    EffectGallery.setVisibility(View.VISIBLE);
                    StickLay.setVisibility(View.GONE);
                    sticker_gallery_shown = false;
                    isEffect = true;
                    isFrame = false;
                } else if (isEffect) {
                    EffectGallery.setVisibility(View.GONE);
                    isEffect = false;
                }
                break;


            case R.id.frameaction:
                if (!isFrame) {
                    EffectGallery.setVisibility(View.GONE);
                    Love_frames.setVisibility(View.VISIBLE);
                    StickLay.setVisibility(View.GONE);
                    sticker_gallery_shown = false;
                    isFrame = true;
                    isEffect = false;
                } else if (isFrame) {
                    Love_frames.setVisibility(View.GONE);
                    isFrame = false;

                }
                break;

            // Saving closes every panel and clears all panel flags first, so none of them is open
            // when ToSave is rendered.
            case R.id.saveact:
                Love_frames.setVisibility(View.GONE);
                EffectGallery.setVisibility(View.GONE);
                isEffect = false;
                isFrame = false;
                // Cleared before the task starts because MyTask_Save_Image reads it to choose
                // between saving and sharing.
                wanna_share = false;
                sticker_gallery_shown = false;
                StickLay.setVisibility(View.GONE);
                // The dialog argument is only stored; the task shows the activity-level
                // myprogress.
                new MyTask_Save_Image(pDialog).execute();
                break;

            case R.id.shareact:
                // Sharing leaves the panels as they are and renders ToSave exactly as it is on
                // screen.
                wanna_share = true;
                new MyTask_Save_Image(pDialog).execute();
                break;

            case R.id.sticker:

                // Shows or hides the sticker picker; the canvas holding the placed stickers stays
                // visible in both branches, so stickers already placed remain part of the picture.
                if (!sticker_gallery_shown) {

                    StickLay.setVisibility(View.VISIBLE);

                    canvas.setVisibility(View.VISIBLE);

                    EffectGallery.setVisibility(View.GONE);
                    Love_frames.setVisibility(View.GONE);
                    isEffect = false;
                    isFrame = false;
                    sticker_gallery_shown = true;
                } else {
                    sticker_gallery_shown = false;
                    // Closing the picker also hides every sticker's controls so they do not show
                    // in a saved or shared image.
                    HideIVContols();
                    StickLay.setVisibility(View.GONE);
                    canvas.setVisibility(View.VISIBLE);
                }

                break;
        }

    }

    /**
     * Inserts the bitmap into the device's MediaStore images with the title "Title" and returns
     * the content Uri built from the string insertImage gives back, so every share also leaves a
     * copy in the gallery.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Static because it works on the static IvSticks array; every slot must already hold a view,
     * which onCreate guarantees.
     */
    public static void HideIVContols() {
        for (int i = 0; i < IvSticks.length; i++) {
            IvSticks[i].setControlsVisible(false);
        }
    }


    /**
     * Draws a view into a new ARGB_8888 bitmap of its current size: the background drawable first,
     * or plain white when there is none, then the view itself. A 1080x1350 view takes 1080*1350*4
     * = 5,832,000 bytes. The view must already be laid out, because Bitmap.createBitmap throws for
     * a width or height of 0.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Shown after a successful save; "Yes" opens the Album screen and "No" just closes the dialog.
     */
    public void after_save_dialoug() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Image Saved");
        builder.setMessage("Image Saved. Can be viewed anytime from Album and share with friends.").setCancelable(
                true).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Editor_Act.this, Album.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a ColorMatrix with saturation 0, which turns each pixel into a weighted gray. The
     * source is copied into a mutable ARGB_8888 bitmap because a Canvas can only draw into a
     * mutable bitmap.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orginalBitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                colorMatrix);

        Bitmap blackAndWhiteBitmap = orginalBitmap.copy(
                Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawBitmap(blackAndWhiteBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }

    /**
     * Writes the bitmap as PNG at quality 100 to a Photo_Frames folder on external storage, then
     * asks the media scanner to index the file. Returns false only when opening or writing the
     * file throws.
     */
    private boolean SaveImage(Bitmap finalBitmap) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/Photo_Frames");
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives a value from 0 to 9999, e.g. 427 gives "Image-427.png".
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".png";
        File file = new File(myDir, fname);
        // A file that already has the same random name is deleted and replaced by the new image.
        if (file.exists())
            file.delete();
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The scan broadcast makes the new file show up in gallery apps without a device rescan.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera or picker leaves photoView
        // unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    // successfully captured the image
                    // display it in image view
                    Glide.with(Editor_Act.this).load(fileUri).into(photoView);

                } else if (resultCode == RESULT_CANCELED) {
                    // user cancelled Image capture
                    Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                } else {
                    // failed to capture image
                    Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == LIBRARY_PIC_REQUEST) {
                // For the gallery pick, the chosen image's Uri arrives in the result intent rather
                // than in fileUri.
                imageUri = data.getData();
                if (imageUri != null) {
                    Glide.with(Editor_Act.this).load(imageUri).into(photoView);
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        // If the interstitial has finished loading it is shown, and the listener below finishes
        // the activity when the ad is closed; otherwise the activity finishes at once.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

    }

    /**
     * Runs the effect named by CurrentState on BmpIn, stores the result in BmpRes, then shows it
     * and closes the effect panel. Both fields are set by the gallery click right before execute,
     * so each run uses the values of the most recent tap.
     */
    public class MyTask extends AsyncTask<Void, Void, Void> {

        /**
         * This myprogress shadows the activity's field of the same name, so inside the task it
         * always refers to the dialog created in onPreExecute.
         */
        ProgressDialog progress, myprogress;

        public MyTask(ProgressDialog progress) {

            this.progress = progress;
        }

        @Override
        public void onPreExecute() {
            myprogress = new ProgressDialog(Editor_Act.this);
            myprogress.setMessage("Please wait...");
            myprogress.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // The string decides the filter: "blur", "Blac&White" and "contrast" use their own
            // helpers (contrast with a fixed 15.0), and every other matched name goes to
            // NewEffectsGetter.ApplyEffect with the name passed on. A name with no matching case
            // leaves BmpRes as it was.
            switch (CurrentState) {

                case "original":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "shadding":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "tint":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "mirror":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "reflection":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "blur":
                    BmpRes = Blur.blur(Editor_Act.this, BmpIn);

                    break;

                case "Blac&White":
                    BmpRes = convertColorIntoBlackAndWhiteImage(BmpIn);
                    break;

                case "bright":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "colordepth":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "contrast":
                    BmpRes = Contrast.createContrast(BmpIn, 15.0);

                    break;


                case "filtercolor":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "flea":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "grayscale":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "invert":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "sepia":

                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "emboss":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

                case "engrave":
                    BmpRes = effectsGetter.ApplyEffect(BmpIn, CurrentState);
                    break;

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

            // Closing the panel also clears isEffect, so the next tap on the effect button opens
            // the panel again instead of trying to hide it.
            photoView.setImageBitmap(BmpRes);
            EffectGallery.setVisibility(View.GONE);
            isEffect = false;
            myprogress.dismiss();
        }

    }

    /**
     * Captures ToSave into capturedBitmap and then either writes it to storage or shares it,
     * depending on wanna_share.
     */
    public class MyTask_Save_Image extends AsyncTask<Void, Void, Void> {
        /**
         * Stored from the constructor argument; the progress shown comes from the activity's
         * myprogress.
         */
        ProgressDialog progress;
        /**
         * Carries the outcome of SaveImage from the background thread to onPostExecute.
         */
        Boolean saveimage = false;

        public MyTask_Save_Image(ProgressDialog progress) {

            this.progress = progress;
        }

        @Override
        public void onPreExecute() {

            // This is the activity-level dialog from onCreate, which is not cancelable, so the
            // user waits until onPostExecute dismisses it.
            myprogress.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            // capturedBitmap carries the capture from the background thread to onPostExecute for
            // sharing.
            capturedBitmap = getBitmapFromView(ToSave);
            // When sharing, nothing is written here; the bitmap is inserted into MediaStore later
            // in onPostExecute.
            if (!wanna_share) {
                if (SaveImage(capturedBitmap)) {
                    saveimage = true;
                } else {
                    saveimage = false;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The save branch reports the result with a toast; on success it also offers to open
            // the album.
            if (!wanna_share) {
                if (saveimage) {
                    Toast.makeText(Editor_Act.this, "Image saved", Toast.LENGTH_SHORT).show();
                    after_save_dialoug();

                } else {
                    Toast.makeText(Editor_Act.this, "Image not saved", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    // Sharing goes through a MediaStore insert so the receiving app gets a content
                    // Uri; any failure while building or starting the share is caught and ignored,
                    // so no chooser appears.
                    Uri screenshotUri = getImageUri(capturedBitmap);
                    i.setType("image/png");
                    i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    startActivity(Intent.createChooser(i, "Share Image via"));
                } catch (Exception e) {
                }

            }

            // Runs in both branches, so the dialog is closed whether the image was saved, not
            // saved or shared.
            myprogress.dismiss();
        }

    }
}
