/*
 * Lets the user pick one of 21 colour-lookup effects for a bitmap shared through
 * com.MinoNor.clonecamera.Utils.effect_bitmap, and returns only the chosen index to the caller.
 * onCreate sets up immersive full-screen mode, the image loader and the GPUImage objects, then
 * initView shows the shared bitmap. The first non-null bitmap passed to updateUiheight triggers
 * showFilters, which fills the thumbnail and lookup lists and rebuilds the adapter. A tap on a
 * thumbnail records its position and runs ApplayFilterFilesTask, which filters original_img in the
 * background and shows the result; Done returns RESULT_OK with effect_position, back returns
 * RESULT_CANCELED.
 */
package com.MinoNor.clonecamera.ImageEditing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.MinoNor.clonecamera.ImageEditing.Adapter.EffectAdapterWithRecy;
import com.MinoNor.clonecamera.ImageEditing.ItemClickSupport.ItemClickSupport;
import com.MinoNor.clonecamera.ImageEditing.Utils.Utility;
import com.MinoNor.clonecamera.ImageEditing.Utils.Utils;
import com.MinoNor.clonecamera.ImageEditing.progressview.MaterialProgressDialog;
import com.MinoNor.clonecamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

public class EffectsActivity extends AppCompatActivity {

    private ImageView frontImageview, imgdone;
    RecyclerView recyclerView;
    int currentApiVersion;
    MaterialProgressDialog materialProgressDialog;

    ImageLoader imageLoader;
    private String TAG = getClass().getSimpleName();

    private GPUImage gpuImage;
    private GPUImageLookupFilter filter;

    /**
     * original_img is the unfiltered bitmap every effect starts from; filtered_img holds the
     * latest result and is reset to original_img whenever a new image arrives.
     */
    private Bitmap original_img, filtered_img;
    /**
     * Makes showFilters run at most once, on the first non-null image, even if updateUiheight is
     * called again later.
     */
    private boolean filters_loaded = false;
    private String file_path;

    View.OnClickListener mOnDoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == imgdone) {
                if(Utility.isOnline(getApplicationContext()))
                {
                    Utility.FbFullAd(getApplicationContext());
                }
                // Only the index travels back in the result, not the filtered bitmap; 0 stands for
                // the unfiltered image, as ApplayFilterFilesTask treats it.
                Intent i = new Intent();
                i.putExtra("effect_position", effect_position);
                setResult(RESULT_OK, i);
                finish();
            }
        }
    };
    /**
     * Counts thumbnail taps; every third tap resets it to 0 and may show a full-screen ad.
     */
    int filterTaps=0;
    EffectAdapterWithRecy effectAdapterWithRecy;
    /**
     * filters_res and filters_lookup_res are parallel: index i holds the thumbnail resource and
     * the asset path of the same effect, so one adapter position indexes both.
     */
    private ArrayList<Integer> filters_res = new ArrayList<>();
    private ArrayList<String> filters_lookup_res = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentApiVersion = android.os.Build.VERSION.SDK_INT;

        // The immersive-sticky flag exists from KitKat on, so older versions keep the default
        // system bars.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // Re-hide the system bars whenever they become visible again.
            final View decorView = getWindow().getDecorView();
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // Acts only when the FULLSCREEN bit has been cleared, so setting the
                            // flags again here does not keep re-triggering the listener.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                        }
                    });
        }

        setContentView(R.layout.activity_effect);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // image_uri is optional; without it file_path stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("image_uri")) {
                file_path = getIntent().getExtras().getString("image_uri");
            }
        }

        // init universal image loader
        initImageLoader();

        // The filter and GPUImage are built before initView because the tap handler and the filter
        // task use these shared instances.
        filter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(this);
        initView();

        if(Utils.isInternetConnected(this))
        {
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags each time the window regains focus, such as after the
        // progress dialog or an ad closes.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    /**
     * ImageLoader is a process-wide singleton; an exception from init is printed and ignored, so
     * imageLoader may already be set even if configuration failed.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {

        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EffectsActivity.this.finish();
            }
        });


        recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts on the still-empty filters_res list; showFilters later replaces it
        // with one built on the filled list.
        effectAdapterWithRecy = new EffectAdapterWithRecy(filters_res, imageLoader);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(effectAdapterWithRecy);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {
                // Example: the first and second taps only count; the third resets filterTaps to 0
                // and shows the ad when connected. The effect is applied on every tap, the third
                // included.
                filterTaps++;
                if (filterTaps==3)
                {
                    filterTaps=0;
                    if(Utils.isInternetConnected(getApplicationContext()))
                    {
                        Utility.fullScreenAdGgl(getApplicationContext());
                    }
                }
                // A new task per tap; its constructor sets effect_position at once, so Done
                // returns the last tapped position even if that task has not finished yet.
                new ApplayFilterFilesTask(position).execute();
            }
        });


        if(Utils.isInternetConnected(getApplicationContext()))
        {
        }

        frontImageview = findViewById(R.id.frontImageview);
        imgdone = findViewById(R.id.imgdone);
        imgdone.setOnClickListener(mOnDoneClickListener);
        try
        {
            // The bitmap comes from a static field set elsewhere; if it is null, updateUiheight
            // does nothing and the effect list stays empty.
            updateUiheight(com.MinoNor.clonecamera.Utils.effect_bitmap);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells the caller no effect was chosen, unlike the RESULT_OK that Done
        // sends.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Applies the lookup effect at position to original_img off the UI thread, with the progress
     * dialog shown meanwhile. It shares gpuImage, filter and filtered_img with the activity, so
     * each run overwrites the previous result.
     */
    private class ApplayFilterFilesTask extends AsyncTask<Void, Void, Bitmap> {
        int position = 1;

        public ApplayFilterFilesTask(int position) {
            this.position = position;
            effect_position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setProgress(true);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // Position 0 means no effect: the original bitmap is shown as is, and its lookup
                // path is never read.
                if (position == 0) {
                    filtered_img = original_img;
                } else {
                    // The lookup PNG for this position is read from assets each time, e.g.
                    // position 3 reads lookupFliter/amatorka_3.png; if the lists are still empty,
                    // get throws and the catch below handles it.
                    filter.setBitmap(Utils.getBitmapFromAsset(getApplicationContext(), filters_lookup_res.get(position)));
                    gpuImage.setImage(original_img);
                    gpuImage.setFilter(filter);
                    filtered_img = gpuImage.getBitmapWithFilterApplied();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a caught failure this returns whatever filtered_img held before, so the
            // previous result or the original is shown again.
            return filtered_img;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            setProgress(false);
            // A null result, possible when no image was loaded, leaves the current picture in
            // place.
            if (bitmap != null) {
                frontImageview.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Loads the image at filePath through the image loader and hands it to updateUiheight, keeping
     * the progress dialog up while it loads.
     */
    private void LoadForgroundImages(String filePath) {
        Log.e(TAG, "file_path:" + filePath);

        // Evicting the path from both caches first makes the loader read the file again instead of
        // returning an older copy stored under the same path.
        MemoryCacheUtils.removeFromCache(filePath, imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(filePath, imageLoader.getDiskCache());

        imageLoader.loadImage(filePath, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Log.e(TAG, "onLoadingStarted");
                setProgress(true);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.e(TAG, "onLoadingFailed");
                setProgress(false);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Log.e(TAG, "Image Loaded");
                setProgress(false);
                updateUiheight(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                Log.e(TAG, "onLoadingCancelled");
                setProgress(false);
            }
        });
    }

    /**
     * Scales image to exactly newWidth by newHeight without keeping the aspect ratio; the height
     * parameter comes first. Example: a 200x100 bitmap with newHeight 50 and newWidth 400 gives
     * scales 2.0 and 0.5 and a 400 by 50 result.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int newHeight, int newWidth) {

        int width = image.getWidth();
        int height = image.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap

        return Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
    }

    /**
     * Makes loadedImage the new base image, drops any applied effect and shows it; a null argument
     * changes nothing.
     */
    private void updateUiheight(Bitmap loadedImage) {
        if (loadedImage != null) {
            original_img = loadedImage;
            filtered_img = original_img;
            frontImageview.setImageBitmap(original_img);

            if (false == filters_loaded) {
                showFilters();
                filters_loaded = true;
            }
        }
    }

    /**
     * Fills both lists on a background thread, then builds a fresh adapter on the UI thread in
     * onPostExecute, since views may only be touched there.
     */
    private void showFilters() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {

                    // Clearing first keeps the lists at 21 entries if this ever runs again.
                    filters_res.clear();
                    filters_lookup_res.clear();

                    // Utils.effect_thumb needs at least 21 entries; a shorter array throws, the
                    // catch below swallows it, and the lists keep only the entries added so far.
                    for (int i = 0; i < 21; i++) {
                        filters_res.add(Utils.effect_thumb[i]);
                        filters_lookup_res.add("lookupFliter/amatorka_" + i + ".png");
                    }


                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                effectAdapterWithRecy = new EffectAdapterWithRecy(filters_res, imageLoader);

                GridLayoutManager mLayoutManager = new GridLayoutManager(EffectsActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                recyclerView.setAdapter(effectAdapterWithRecy);
            }
        }.execute();
    }


    /**
     * Index of the last tapped effect, 0 until a tap; this is what Done returns.
     */
    int effect_position = 0;

    /**
     * Shows or hides one lazily created progress dialog; hiding before anything was shown does
     * nothing, and every failure is printed and ignored.
     */
    private void setProgress(boolean show) {


        try {
            if (show) {
                try {
                    if (materialProgressDialog == null) {
                        materialProgressDialog = new MaterialProgressDialog(this);
                    }
                    materialProgressDialog.setLoaderColor(Color.parseColor("#D32F2F"));
                    materialProgressDialog.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (materialProgressDialog != null) {
                        materialProgressDialog.ClosePD();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
