/*
 * Tests the text screen: entering text in the opening dialog and saving it as a PNG returned by
 * path, styling while the storage permissions are requested, cancelling with no text, and applying
 * a texture. start() can grant both storage permissions before building the activity, then idles
 * the main looper so the opening dialog is up. Loading and applying textures is asynchronous, so
 * tests poll with idle() until the list or the shader appears.
 */
package com.MinoNor.clonecamera.ImageEditing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.MinoNor.clonecamera.ImageEditing.Utils.Constant;
import com.MinoNor.clonecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static TextActivity start(boolean permitted) {
        if (permitted) {
            // Granted before the build. The second test leaves them ungranted and expects the
            // activity to ask for them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        TextActivity a = Robolectric.buildActivity(TextActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void idle() throws InterruptedException {
        // Moves the looper clock 50 ms ahead so delayed posts run, then sleeps so background
        // loaders can progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    @Test
    public void savedTextComesBackAsPngPath() throws Exception {
        TextActivity a = start(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_text)).setText("  Hello  ");
        // OK is expected to trim the spaces around the entered text before showing it.
        dialog.findViewById(R.id.rl_ok).performClick();
        assertEquals("Hello", ((TextView) a.findViewById(R.id.textView)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // Save finishes with RESULT_OK and puts the PNG's path under text_path, as Text_1.png in
        // the app's files dir.
        a.findViewById(R.id.imgSave).performClick();
        ShadowActivity shadow = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("text_path");
        assertEquals(new File(a.getFilesDir(), "Text_1.png").getAbsolutePath(), path);
        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(path));
        // Counts pixels that are not fully transparent, to show the text was drawn into the PNG
        // rather than saving an empty canvas.
        int drawn = 0;
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                if (Color.alpha(png.getPixel(x, y)) != 0) {
                    drawn++;
                }
            }
        }
        assertTrue("the text's pixels", drawn > 0);
    }

    @Test
    public void stylesApplyWithoutPermissionWhichIsAskedForAndCancelWithNoTextCloses() {
        TextActivity a = start(false);
        TextView text = a.findViewById(R.id.textView);
        a.findViewById(R.id.tvBold).performClick();
        // Bold asks for both storage permissions with READ_WRITE_PERMISSION, yet still applies the
        // style at once.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Constant.READ_WRITE_PERMISSION, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(text.getTypeface().isBold());
        a.findViewById(R.id.tvNormal).performClick();
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());
        assertFalse(a.isFinishing());

        // Cancel on the opening dialog, with no text entered, finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void textureListShowsTheTexturesAndOneApplies() throws Exception {
        TextActivity a = start(true);
        a.findViewById(R.id.llTextColor).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerViewTexturnPattern);
        // The number of files in assets/textures. The list must bind one row per file.
        int textures = a.getAssets().list("textures").length;
        // Polls up to 500 rounds for the adapter to be set and every row bound.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getChildCount() < textures); i++) {
            idle();
        }
        assertTrue(textures > 0);
        assertEquals(textures, list.getChildCount());

        TextView text = a.findViewById(R.id.textView);
        list.getChildAt(0).performClick();
        // A tap on the first texture should set a BitmapShader on the text's paint. That happens
        // asynchronously, hence the poll.
        for (int i = 0; i < 500 && !(text.getPaint().getShader() instanceof BitmapShader); i++) {
            idle();
        }
        assertTrue(text.getPaint().getShader() instanceof BitmapShader);
    }
}
