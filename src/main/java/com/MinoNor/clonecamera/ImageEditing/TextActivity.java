/*
 * Lets the user enter a piece of text and style it with a font, bold or italic, a solid or
 * two-color gradient fill, a tiled texture, a shadow, a size and an opacity. It then draws the
 * text container into a PNG in the app's private files and returns that file's path to the caller.
 * onCreate wires every view and adapter, then opens the text-entry dialog straight away. Toolbar
 * and bottom-bar taps go through onClick, which hides any other option panel with hideAllViews and
 * fades the chosen one in with showView. Swatch, font and texture callbacks, together with the
 * seek bars, change the text's paint shader, shadow layer and typeface through shared fields such
 * as primaryColor, secondaryColor, shadowColor, shadowRadius, shadowOffset, singleColorSelected
 * and solidColor.
 */
package com.MinoNor.clonecamera.ImageEditing;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.MinoNor.clonecamera.ImageEditing.Adapter.BackgroundPatternsAdapter;
import com.MinoNor.clonecamera.ImageEditing.Adapter.ColorsAdapter;
import com.MinoNor.clonecamera.ImageEditing.Adapter.FontsAdpater;
import com.MinoNor.clonecamera.ImageEditing.Adapter.ShadowAdapter;
import com.MinoNor.clonecamera.ImageEditing.Utils.Constant;
import com.MinoNor.clonecamera.ImageEditing.Utils.Utils;
import com.MinoNor.clonecamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One onClick method serves the save icon, the bottom-bar tabs, the single and multi color buttons
 * and the four style buttons, dispatching by view id.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sets the vertical span of the gradient in applyTextGradient, from y = textSize to y = 2 *
     * textSize. The size seek bar overwrites it with its progress, so 30 is used only until that
     * bar is first moved.
     */
    private int textSize = 30;
    /**
     * Universal Image Loader singleton, set up in initImageLoader and used to decode texture
     * assets into bitmaps for the texture fill.
     */
    ImageLoader imageLoader;
    private ImageView imgSave;
    private Typeface textTypeface;

    private Activity activity;

    /**
     * Target of the saved PNG. It is assigned only in the imgSave branch of onClick, right before
     * getTextBitmap writes to it.
     */
    File outputFile;

    TextView textView, tvNormal, tvBold, tvItalic, tvBItalic;
    SeekBar seekBarTextSize, shadwoXYSeekBar, shadowRadiosSeekBar, textOpacitySeekBar;
    LinearLayout btn_textColor, llAddText, llFont, textStyleLayout, llNormalBoldLayout;
    LinearLayout llTextColor, llShadowColor, llColorMultiLayout, llFontLayout, llTextColorLayout, llTextBoldNormal;
    ImageView btn_singleColor, btn_multiColor;
    FrameLayout textviewLayout;
    CheckBox colorCheckBox;
    /**
     * Color strings from R.array.colorArray, parsed with Color.parseColor wherever they are
     * applied. onCreate gives them their starting values from indices 11, 12 and 20 of that array.
     */
    private String primaryColor, secondaryColor, shadowColor;
    /**
     * The last values from the shadow seek bars are kept so that every setShadowLayer call can
     * reapply both. The one offset is used for dx and dy alike, so the shadow moves along the
     * diagonal.
     */
    private int shadowOffset = 0;
    private int shadowRadius = 0;
    /**
     * Picks which gradient color a swatch tap replaces: true means primaryColor, false means
     * secondaryColor. It can only become false while colorCheckBox is checked.
     */
    private boolean singleColorSelected = true;
    /**
     * True while colorCheckBox is unchecked. The gradient is then built from primaryColor twice,
     * which gives a uniform fill.
     */
    private boolean solidColor = true;

    ArrayList<String> font_data = new ArrayList<String>();
    ArrayList<String> color_data = new ArrayList<String>();
    /**
     * Asset-relative texture paths of the form "textures/<name>", filled off the main thread by
     * showTextureEffects.
     */
    private ArrayList<String> texture_res = new ArrayList<>();
    private RecyclerView recyclerViewFont, recyclerViewColorGallery, recyclerViewShadowcolorGallery, recyclerViewTexturnPattern;
    /**
     * Set on the first tap of llTextColor so that the texture folder is listed only once.
     */
    private boolean texture_loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure to set the fullscreen flag is only logged; the rest of onCreate still
            // runs.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before any texture swatch is tapped, since loadBitmapofStickerPhoto calls
        // imageLoader directly.
        initImageLoader();
        // Immersive sticky mode hides the status and navigation bars. A swipe shows them only
        // briefly, and the layout flags keep the content from resizing when they appear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_text);
        // A transparent window background with a match-parent window size.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText("ADD TEXT");

        imgSave = toolbar.findViewById(R.id.imgSave);
        imgSave.setVisibility(View.VISIBLE);
        imgSave.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        textviewLayout = findViewById(R.id.textviewLayout);
        textView = findViewById(R.id.textView);
        // Tapping the preview text closes any open option panel and reopens the text dialog, the
        // same steps ShowEdirtextDialog takes.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideAllViews(null);
                    loadFontDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llAddText = findViewById(R.id.llAddText);
        llFont = findViewById(R.id.llFont);
        btn_textColor = findViewById(R.id.btn_textColor);
        llShadowColor = findViewById(R.id.llShadowColor);
        llTextColor = findViewById(R.id.llTextColor);

        llFontLayout = findViewById(R.id.llFontLayout);
        llColorMultiLayout = findViewById(R.id.llColorMultiLayout);
        textStyleLayout = findViewById(R.id.textStyleLayout);
        llNormalBoldLayout = findViewById(R.id.llNormalBoldLayout);
        llTextColorLayout = findViewById(R.id.llTextColorLayout);

        llTextBoldNormal = findViewById(R.id.llTextBoldNormal);

        btn_singleColor = findViewById(R.id.btn_singleColor);
        btn_multiColor = findViewById(R.id.btn_multiColor);
        llAddText.setOnClickListener(this);
        llFont.setOnClickListener(this);
        btn_textColor.setOnClickListener(this);
        llShadowColor.setOnClickListener(this);
        llTextColor.setOnClickListener(this);
        llTextBoldNormal.setOnClickListener(this);
        btn_singleColor.setOnClickListener(this);
        btn_multiColor.setOnClickListener(this);

        // Clearing first keeps the list an exact copy of the resource array, with no duplicates if
        // this code runs again.
        font_data.clear();
        String[] font_style_list = getResources().getStringArray(R.array.FontFamily);
        Collections.addAll(font_data, font_style_list);

        color_data.clear();
        String[] color_list = getResources().getStringArray(R.array.colorArray);
        Collections.addAll(color_data, color_list);

        recyclerViewFont = findViewById(R.id.recyclerViewFont);
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(this);
        fontLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewFont.setLayoutManager(fontLayoutManager);
        recyclerViewFont.setItemAnimator(new DefaultItemAnimator());
        FontsAdpater mFontsAdpater = new FontsAdpater(activity, font_data);
        recyclerViewFont.setAdapter(mFontsAdpater);
        mFontsAdpater.setClickListener(new FontsAdpater.FontItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each font_data entry is used as a path inside the app's assets and loaded as a
                // font file. The chosen typeface replaces the current one on textView.
                textTypeface = Typeface.createFromAsset(getApplicationContext().getAssets(), font_data.get(position));
                textView.setTypeface(textTypeface);
            }
        });

        recyclerViewColorGallery = findViewById(R.id.recyclerViewColorGallery);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewColorGallery.setLayoutManager(colorLayoutManager);
        recyclerViewColorGallery.setItemAnimator(new DefaultItemAnimator());
        ColorsAdapter mColorsAdapter = new ColorsAdapter(activity, color_data);
        recyclerViewColorGallery.setAdapter(mColorsAdapter);
        mColorsAdapter.setClickListener(new ColorsAdapter.ColorsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A swatch tap updates one of the two colors and then redraws the fill. For
                // example, with the checkbox checked and the multi button active, secondaryColor
                // becomes the tapped color and the gradient runs from primaryColor to that color.
                // In solid mode primaryColor is always the one updated, and the fill becomes that
                // single color.
                if (singleColorSelected) {
                    primaryColor = color_data.get(position);
                } else {
                    secondaryColor = color_data.get(position);
                }
                if (solidColor) {
                    applyTextGradient(primaryColor, primaryColor);
                } else {
                    applyTextGradient(primaryColor, secondaryColor);
                }

            }
        });
        // These starting colors are read after the adapter is set up, so colorArray needs at least
        // 13 entries here and, through the shadow default below, at least 21.
        primaryColor = color_data.get(11);
        secondaryColor = color_data.get(12);

        recyclerViewShadowcolorGallery = findViewById(R.id.recyclerViewShadowcolorGallery);
        LinearLayoutManager shadowLayoutManager = new LinearLayoutManager(this);
        shadowLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewShadowcolorGallery.setLayoutManager(shadowLayoutManager);
        recyclerViewShadowcolorGallery.setItemAnimator(new DefaultItemAnimator());
        ShadowAdapter mShadowAdapter = new ShadowAdapter(activity, color_data);
        recyclerViewShadowcolorGallery.setAdapter(mShadowAdapter);
        mShadowAdapter.setClickListener(new ShadowAdapter.ShadowItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    shadowColor = color_data.get(position);
                    // A paint shader overrides the text color. The shader is cleared so that
                    // setTextColor takes effect, which means picking a shadow color turns any
                    // gradient or texture back into solid primaryColor.
                    textView.getPaint().setShader(null);
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.setTextColor(Color.parseColor(primaryColor));
                    textView.invalidate();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The default shadow color, which the shadow seek bars parse before any shadow swatch has
        // been tapped.
        shadowColor = color_data.get(20);


        recyclerViewTexturnPattern = findViewById(R.id.recyclerViewTexturnPattern);
        LinearLayoutManager textureLayoutManager = new LinearLayoutManager(this);
        textureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTexturnPattern.setLayoutManager(textureLayoutManager);
        // The texture list gets no adapter here; setBackgroundPatternAdapter attaches one after
        // the first llTextColor tap has listed the assets.
        recyclerViewTexturnPattern.setItemAnimator(new DefaultItemAnimator());

        seekBarTextSize = findViewById(R.id.seekBarTextSize);
        // All four seek bars share one listener, which tells them apart by view id in
        // onProgressChanged.
        seekBarTextSize.setOnSeekBarChangeListener(monSeekBarChangeListener);
        textOpacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        textOpacitySeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);
        shadwoXYSeekBar = findViewById(R.id.shadwoXYSeekBar);
        shadwoXYSeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);
        shadowRadiosSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiosSeekBar.setOnSeekBarChangeListener(monSeekBarChangeListener);


        colorCheckBox = findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(mOnColorCheckBoxClickListener);


        // Opens the text-entry dialog as soon as the screen is built, so the user types text
        // before styling it.
        ShowEdirtextDialog();

        tvNormal = findViewById(R.id.tvNormal);
        tvNormal.setOnClickListener(this);
        tvBold = findViewById(R.id.tvBold);
        tvBold.setOnClickListener(this);
        tvItalic = findViewById(R.id.tvItalic);
        tvItalic.setOnClickListener(this);
        tvBItalic = findViewById(R.id.tvBItalic);
        tvBItalic.setOnClickListener(this);

    }

    private void loadFontDialog() {
        final Dialog dialog = new Dialog(TextActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.font_dialog_layout);
        // The dialog ignores the back key and outside touches, so only its OK and Cancel buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final EditText edt_text = dialog.findViewById(R.id.edt_text);
        // The field starts with whatever the layout gives it, trimmed. The text currently shown in
        // textView is not copied in.
        String text = edt_text.getText().toString().trim();
        edt_text.setText(text);
        RelativeLayout rl_ok = dialog.findViewById(R.id.rl_ok);
        rl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button sets the trimmed entry as the text, and that entry may be empty.
                textView.setText("" + edt_text.getText().toString().trim());
                dialog.dismiss();
            }
        });
        RelativeLayout rl_cancel = dialog.findViewById(R.id.rl_cancel);
        rl_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel with no text yet ends the whole activity. Cancel with existing text only
                // closes the dialog and keeps that text.
                if (textView.getText().toString().trim().equals("")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        boolean isReturn = false;
        // While storage read/write permission is missing, a click also asks for it; the click is
        // still handled, since the text image is saved in the app's private files.
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION);
        }
        if (isReturn == false) {
            switch (v.getId()) {
                case R.id.btn_multiColor:
                    // Acts only in gradient mode, where colorCheckBox is checked. Swatch taps then
                    // replace secondaryColor, and the two button images swap to mark the multi
                    // button as active.
                    if (colorCheckBox.isChecked()) {
                        singleColorSelected = false;
                        btn_singleColor.setImageResource(R.drawable.btn_color1);
                        btn_multiColor.setImageResource(R.drawable.btn_color2_hover);
                    }

                    break;
                case R.id.btn_singleColor:
                    // The mirror of the multi button: in gradient mode, swatch taps go back to
                    // replacing primaryColor.
                    if (colorCheckBox.isChecked()) {
                        singleColorSelected = true;
                        btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
                        btn_multiColor.setImageResource(R.drawable.btn_color2);
                    }
                    break;

                case R.id.btn_textColor:
                    // Each panel tab follows the same pattern. hideAllViews gets the target so
                    // that it fades out every other open panel but not the target, and showView
                    // then fades the target in.
                    hideAllViews(llColorMultiLayout);
                    showView(llColorMultiLayout);
                    break;

                case R.id.imgSave:
                    // With no text, the activity ends without calling setResult, so the caller
                    // receives RESULT_CANCELED.
                    if (textView.getText().toString().equals("")) {
                        finish();
                    } else {

                        // The name is fixed, so every save overwrites the previous Text_1.png in
                        // the app's files directory.
                        outputFile = new File(getFilesDir(), "Text_1" + ".png");

                        Intent intent = new Intent();
                        // The caller reads the absolute PNG path from the "text_path" extra.
                        intent.putExtra("text_path", getTextBitmap());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;

                case R.id.llAddText:
                    ShowEdirtextDialog();
                    break;


                case R.id.llFont:
                    hideAllViews(llFontLayout);
                    showView(llFontLayout);
                    break;

                case R.id.llShadowColor:
                    hideAllViews(textStyleLayout);
                    showView(textStyleLayout);
                    break;

                case R.id.llTextBoldNormal:
                    hideAllViews(llNormalBoldLayout);
                    showView(llNormalBoldLayout);
                    break;

                case R.id.llTextColor:
                    try {
                        // The textures are listed once, on the first tap.
                        if (!texture_loaded) {
                            // The flag is set before the listing starts, so an exception inside it
                            // is not retried on a later tap. The panel is shown at once, and its
                            // list fills in when the background task ends.
                            texture_loaded = true;
                            showTextureEffects();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    hideAllViews(llTextColorLayout);
                    showView(llTextColorLayout);
                    break;

                case R.id.tvBold:
                    // The current typeface is passed in so that the chosen font is kept while the
                    // style is applied on top of it.
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    textView.invalidate();
                    break;
                case R.id.tvNormal:
                    // setTypeface(typeface, NORMAL) would keep a bold or italic typeface as it is.
                    textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                    textView.invalidate();
                    break;
                case R.id.tvItalic:
                    textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                    textView.invalidate();
                    break;
                case R.id.tvBItalic:
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                    textView.invalidate();
                    break;

            }
        }
    }

    /**
     * Closes every open panel and then shows the text dialog. It is used at startup and by the
     * llAddText tab.
     */
    public void ShowEdirtextDialog() {
        hideAllViews(null);
        loadFontDialog();
    }

    private void showTextureEffects() {
        // Listing the assets runs in doInBackground off the main thread. onPostExecute then runs
        // on the main thread, where creating the adapter and changing views is allowed.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // AssetManager.list returns names relative to the folder, so "textures/" is
                    // added to each one to make a full asset path.
                    String[] background_list = getAssets().list("textures");

                    // Clearing first stops a second run from appending duplicate entries.
                    texture_res.clear();
                    for (String e : background_list) {
                        texture_res.add("textures/" + e);
                    }

                } catch (Exception e) {
                    // On failure the list stays empty or partly filled, and onPostExecute still
                    // attaches an adapter over whatever is in it.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                setBackgroundPatternAdapter();
            }
        }.execute();
    }

    private void initImageLoader() {
        try {
            // Both getting and initializing the loader are inside the try, so a failure here is
            // only logged.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBackgroundPatternAdapter() {
        // The adapter is given the same texture_res list and imageLoader that this activity uses.
        BackgroundPatternsAdapter mBackgroundPatternsAdapter = new BackgroundPatternsAdapter(activity, texture_res, imageLoader);
        recyclerViewTexturnPattern.setAdapter(mBackgroundPatternsAdapter);
        mBackgroundPatternsAdapter.setClickListener(new BackgroundPatternsAdapter.BackgroundPatternsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                loadBitmapofStickerPhoto("assets://" + texture_res.get(position));
            }
        });
    }

    //    ***************************** Load Sticker ********************************
    public void loadBitmapofStickerPhoto(String sticker_path) {

        Log.e("TAG", "sticker_path:" + sticker_path);
        // The load runs asynchronously, and only a completed load with a non-null bitmap changes
        // the text fill. Failed or cancelled loads do nothing, so the text keeps its current fill.
        imageLoader.loadImage(sticker_path, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap photoImg) {

                if ((photoImg != null)) {
                    Log.e("TAG", " photoImg.getHeight():" + photoImg.getHeight());
                    Log.e("TAG", "photoImg.getWidth():" + photoImg.getWidth());
                    updateTextureBitmap(photoImg);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void updateTextureBitmap(Bitmap bitmap) {
        if (bitmap == null) {
        } else {
            try {
                // Setting REPEAT on both axes tiles the texture across the text. The shader
                // replaces any gradient and stays until a color swatch, the checkbox or a shadow
                // swatch sets or clears the shader again.
                Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textView.getPaint().setShader(shader);
                textView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void applyTextGradient(String color1, String color2) {
        try {
            // The gradient is vertical and clamped. For example, with textSize 30 the pixels above
            // y = 30 get color1, those below y = 60 get color2, and those in between are blended.
            // Passing the same color twice gives a solid fill.
            Shader textShader = new LinearGradient(0, textSize * 1, 0, textSize * 2, new int[]{
                    Color.parseColor(color1),
                    Color.parseColor(color2)
            }, new float[]{0, 1}, Shader.TileMode.CLAMP);
            textView.getPaint().setShader(textShader);
            textView.getPaint().setStrokeWidth(5f);
            textView.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    SeekBar.OnSeekBarChangeListener monSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBarTextSize:

                    // TextView.setTextSize(float) takes sp units, so a progress of 40 gives 40sp
                    // text. A progress of 0 gives a size of 0.
                    textSize = progress;
                    textView.setTextSize(textSize);
                    break;
                case R.id.shadowRadiosSeekBar:
                    // Integer division by 5, so a progress of 50 gives a radius of 10 and any
                    // progress below 5 gives 0. A radius of 0 removes the shadow layer.
                    shadowRadius = progress / 5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;

                case R.id.shadwoXYSeekBar:
                    // A progress of 0 gives an offset of -10, 50 gives 0 and 100 gives 10, always
                    // the same for x and y.
                    shadowOffset = (progress / 5) - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // Maps the progress to view alpha, so 100 gives 1.0 (opaque) and 50 gives
                        // 0.5. This fades the whole view, shadow and all.
                        float alpha = (float) progress / 100;
                        textView.setAlpha(alpha);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    View.OnClickListener mOnColorCheckBoxClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Checking the box switches to a two-color gradient and leaves the current color
            // target as it is. Unchecking resets the target to primaryColor, restores the button
            // images and redraws a solid primaryColor fill.
            if (((CheckBox) v).isChecked()) {
                solidColor = false;
                applyTextGradient(primaryColor, secondaryColor);
            } else {
                singleColorSelected = true;
                btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
                btn_multiColor.setImageResource(R.drawable.btn_color2);
                solidColor = true;
                applyTextGradient(primaryColor, primaryColor);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed finishes the activity, so the caller
        // sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The REQ_CODE_EDIT_TEXT request delivers replacement text under "edttext_path". An empty
        // value ends the activity, just as cancelling with no text does.
        if (requestCode == Constant.REQ_CODE_EDIT_TEXT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getExtras() != null) {
                    if (data.getExtras().containsKey("edttext_path")) {
                        String edttext_path = data.getStringExtra("edttext_path");

                        if (edttext_path == null || edttext_path.length() == 0) {
                            finish();
                        } else {
                            try {
                                textView.setText(edttext_path);

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Captures textviewLayout's drawing cache as a bitmap, writes it as a lossless PNG to
     * outputFile and returns that file's absolute path. outputFile must already be set, which only
     * the imgSave branch of onClick does; otherwise outputFile.getAbsolutePath() throws
     * NullPointerException. An IOException is logged and the path is still returned, so
     * the caller can get a path with no file behind it.
     */
    private String getTextBitmap() {
        // The container is laid out at its measured size before its drawing cache is read, so the
        // bitmap has that size.
        textviewLayout.setDrawingCacheEnabled(true);
        textviewLayout.layout(0, 0,
                textviewLayout.getMeasuredWidth(),
                textviewLayout.getMeasuredHeight());
        Bitmap bitmap = textviewLayout.getDrawingCache(true);
        try {

            FileOutputStream out = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.refreshdeleteGallery(getApplicationContext(), outputFile);
        System.out.println("Robintext_path:" + outputFile.getAbsolutePath());
        return outputFile.getAbsolutePath();
    }

    /**
     * Called with null, it hides all five option panels. Called with a view, it hides every panel
     * except that one. Only panels that are currently visible are passed to hideView, so hidden
     * ones are not animated again.
     */
    public void hideAllViews(View view) {

        if (view != null) {
            if (view != llColorMultiLayout) {
                if (llColorMultiLayout.getVisibility() == View.VISIBLE) {
                    hideView(llColorMultiLayout);
                }
            }

            if (view != llFontLayout) {
                if (llFontLayout.getVisibility() == View.VISIBLE) {
                    hideView(llFontLayout);
                }
            }

            if (view != textStyleLayout) {
                if (textStyleLayout.getVisibility() == View.VISIBLE) {
                    hideView(textStyleLayout);
                }
            }

            if (view != llNormalBoldLayout) {
                if (llNormalBoldLayout.getVisibility() == View.VISIBLE) {
                    hideView(llNormalBoldLayout);
                }
            }

            if (view != llTextColorLayout) {
                if (llTextColorLayout.getVisibility() == View.VISIBLE) {
                    hideView(llTextColorLayout);
                }
            }
        } else {
            if (llColorMultiLayout.getVisibility() == View.VISIBLE) {
                hideView(llColorMultiLayout);
            }
            if (llFontLayout.getVisibility() == View.VISIBLE) {
                hideView(llFontLayout);
            }
            if (textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(textStyleLayout);
            }
            if (llNormalBoldLayout.getVisibility() == View.VISIBLE) {
                hideView(llNormalBoldLayout);
            }
            if (llTextColorLayout.getVisibility() == View.VISIBLE) {
                hideView(llTextColorLayout);
            }
        }
    }

    /**
     * After a 100 ms fade to alpha 0, the view is set to GONE so that it stops taking up layout
     * space.
     */
    public void hideView(final View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Jelly Bean and later: fade out
            v.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            // Before Jelly Bean
            v.setVisibility(View.GONE);
        }
    }

    /**
     * The view fades to alpha 1 over 100 ms and is set to VISIBLE when the fade ends.
     */
    public void showView(final View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Jelly Bean and later: fade in
            v.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    v.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Before Jelly Bean
            v.setVisibility(View.VISIBLE);
        }

    }

    //    Permission
    public boolean canReadWritePermission() {

        boolean isCheck = true;
        // Before Android M, permissions are granted at install, so the check passes. From M on, it
        // passes only when both write and read storage permissions are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isCheck = false;
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isCheck = false;
        }
        return isCheck;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openReadWritePermissionDialog(int permission_constant) {
        // The preference defaults to true, so the first call on a device asks for both permissions
        // together.
        boolean firstTimePermission = Utils.getPref(this, "firstTimePermission", true);

        // When a rationale is due for a permission, only that permission is requested again. When
        // neither rationale is due and the first request has already been made, the call does
        // nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permission_constant);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    permission_constant);
        } else if (firstTimePermission) {
            // The flag is cleared before the request, so the combined request is made at most once
            // per stored preference.
            Utils.setPref(getApplicationContext(), "firstTimePermission", false);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    permission_constant);
        } else {
        }
    }
}
