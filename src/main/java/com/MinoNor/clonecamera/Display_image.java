/*
 * Builds the clone picture once in onCreate, keeps it in the field picture, and replaces that
 * field each time an effect or text screen returns a result. The buttons only start other screens
 * or save. The effect screen receives the picture through Utils.effect_bitmap and returns only an
 * index. The text screen returns the path of a rendered text image, which is then drawn onto the
 * picture. save writes whatever picture holds at that moment.
 */
package com.MinoNor.clonecamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.MinoNor.clonecamera.ImageEditing.EffectsActivity;
import com.MinoNor.clonecamera.ImageEditing.TextActivity;
import com.MinoNor.clonecamera.ImageEditing.Utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * Shows the clone picture: the first capture with every cut-out of the select screen laid over it,
 * and lets the user add an effect or a text and save it into the album.
 */
public class Display_image extends Activity {
    /**
     * Shows the current picture; every step that changes picture sets it here again.
     */
    ImageView iv_clone;
    /**
     * The working picture. Filters and text replace it with a new bitmap rather than editing the
     * shown one.
     */
    Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        iv_clone = findViewById(R.id.iv_clone);

        // Up to five cut-outs are taken in order; null entries are skipped.
        Bitmap[] cuts = {Utils.cutbit1, Utils.cutbit2, Utils.cutbit3, Utils.cutbit4, Utils.cutbit5};
        Canvas canvas = null;
        for (Bitmap cut : cuts) {
            if (cut != null) {
                if (canvas == null) {
                    // The base is made only at the first non-null cut: the first camera frame,
                    // resized to that cut's size. Every cut is then drawn at 0,0 on top, so the
                    // cuts must share that size to line up.
                    picture = Utils.BITMAP_RESIZER(Utils.cmr_bits.get(0), cut.getWidth(), cut.getHeight());
                    canvas = new Canvas(picture);
                }
                canvas.drawBitmap(cut, 0, 0, null);
            }
        }
        iv_clone.setImageBitmap(picture);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_effects).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current picture to the effects screen, which reports back only the
                // chosen position.
                Utils.effect_bitmap = picture;
                startActivityForResult(new Intent(Display_image.this, EffectsActivity.class),
                        Constant.REQ_CODE_FILTER);
            }
        });
        findViewById(R.id.iv_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Display_image.this, TextActivity.class),
                        Constant.REQ_CODE_TEXT);
            }
        });
        findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no data, leaves picture as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == Constant.REQ_CODE_FILTER) {
            int position = data.getIntExtra(Constant.effect_position, 0);
            // 0 is the original picture; N is lookup table N, as on the effects screen.
            if (position != 0) {
                // Builds the lookup filter from the asset for the chosen position; for example,
                // position 3 reads lookupFliter/amatorka_3.png. The filtered bitmap produced by
                // GPUImage then replaces picture.
                GPUImageLookupFilter filter = new GPUImageLookupFilter();
                filter.setBitmap(com.MinoNor.clonecamera.ImageEditing.Utils.Utils.getBitmapFromAsset(
                        this, "lookupFliter/amatorka_" + position + ".png"));
                GPUImage gpuImage = new GPUImage(this);
                gpuImage.setImage(picture);
                gpuImage.setFilter(filter);
                picture = gpuImage.getBitmapWithFilterApplied();
            }
        } else if (requestCode == Constant.REQ_CODE_TEXT) {
            Bitmap text = BitmapFactory.decodeFile(data.getStringExtra(Constant.text_path));
            if (text != null) {
                // The text goes in the middle of the picture, shrunk to fit when it is larger.
                picture = picture.copy(Bitmap.Config.ARGB_8888, true);
                // Scale is capped at 1, so text is never enlarged. For example, a 1000x800 picture
                // and a 500x1200 text give min(1, 2.0, 0.667) = 0.667. The text is drawn 333x800
                // with left = 333 and top = 0.
                float scale = Math.min(1f, Math.min((float) picture.getWidth() / text.getWidth(),
                        (float) picture.getHeight() / text.getHeight()));
                float w = text.getWidth() * scale, h = text.getHeight() * scale;
                float left = (picture.getWidth() - w) / 2, top = (picture.getHeight() - h) / 2;
                new Canvas(picture).drawBitmap(text, null, new RectF(left, top, left + w, top + h), null);
            }
        }
        iv_clone.setImageBitmap(picture);
    }

    void save() {
        File folder = Gallery_GridActivity.albumFolder(this);
        folder.mkdirs();
        // The file name uses the current time in milliseconds, so each save makes a new file in
        // the album folder that the grid screen lists.
        File file = new File(folder, "Clone_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 95. The stream is closed in finally even when compress throws,
                // and a failure to open or close lands in the catch.
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            // Only runs after the file was written and closed; the gallery helper is then given
            // the new file.
            com.MinoNor.clonecamera.ImageEditing.Utils.Utils.refreshdeleteGallery(this, file);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
        }
    }
}
