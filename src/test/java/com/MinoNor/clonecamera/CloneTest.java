/*
 * Tests the clone screen, the album grid and the picture pager in sequence. reset clears the five
 * shared cut bitmaps and empties the album folder, so saved-file counts start from zero. openClone
 * reaches the clone screen as a user does, by outlining a frame on the select screen and pressing
 * done. It then builds Display_image from the intent that done started. open builds any screen and
 * runs its posted main-thread work, and shown reads the bitmap the clone screen displays.
 */
package com.MinoNor.clonecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.MinoNor.clonecamera.ImageEditing.EffectsActivity;
import com.MinoNor.clonecamera.ImageEditing.Utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CloneTest {
    /**
     * The folder the album grid lists, emptied before each test.
     */
    File album;

    @Before
    public void reset() {
        Utils.cutbit1 = Utils.cutbit2 = Utils.cutbit3 = Utils.cutbit4 = Utils.cutbit5 = null;
        album = Gallery_GridActivity.albumFolder(RuntimeEnvironment.getApplication());
        File[] old = album.listFiles();
        // listFiles returns null when the folder does not exist, and the loop then ends at once.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    /** The host's media store: deleting a row it does not hold removes nothing (Robolectric's throws). */
    public static class MediaStoreHost extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The clone screen as the select screen's done opens it, the second frame outlined. */
    static Display_image openClone() {
        SecondImage select = SelectTest.openSelect();
        SelectTest.outlineSecondFrame(select);
        SelectTest.done(select);
        return Robolectric.buildActivity(Display_image.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // Runs posted main-thread work so the screen's lists are filled before the caller checks
        // them.
        T a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Gallery_GridActivity openAlbum() {
        return open(Gallery_GridActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Gallery_GridActivity.class));
    }

    static Bitmap shown(Display_image d) {
        // Fails with a cast error unless the clone view holds a BitmapDrawable.
        return ((BitmapDrawable) d.iv_clone.getDrawable()).getBitmap();
    }

    @Test
    public void clonePictureHasTheFigureOnTheBaseAndTakesEffectAndText() throws Exception {
        Display_image d = openClone();
        Bitmap pic = shown(d);
        int cx = pic.getWidth() / 2, cy = pic.getHeight() / 2;
        // The outlined figure is red at the centre; 40 px to the right the blue base shows.
        assertEquals(Color.RED, pic.getPixel(cx, cy));
        assertEquals(Color.BLUE, pic.getPixel(cx + 40, cy));

        d.findViewById(R.id.iv_effects).performClick();
        ShadowActivity.IntentForResult effects = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(EffectsActivity.class.getName(), effects.intent.getComponent().getClassName());
        // The clone screen hands its current picture to the effects screen through the shared
        // Utils.effect_bitmap.
        assertSame(pic, Utils.effect_bitmap);
        // table 1 inverts: red becomes cyan
        shadowOf(d).receiveResult(effects.intent, Activity.RESULT_OK,
                new Intent().putExtra("effect_position", 1));
        // The returned effect index is applied to the picture on display.
        assertEquals(Color.CYAN, shown(d).getPixel(cx, cy));

        d.findViewById(R.id.iv_text).performClick();
        ShadowActivity.IntentForResult text = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(Constant.REQ_CODE_TEXT, text.requestCode);
        Bitmap label = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.YELLOW);
        // The text screen's result is built by hand: a 10 x 10 yellow PNG whose path comes back as
        // text_path.
        File png = new File(d.getFilesDir(), "Text_1.png");
        FileOutputStream out = new FileOutputStream(png);
        label.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(d).receiveResult(text.intent, Activity.RESULT_OK,
                new Intent().putExtra("text_path", png.getAbsolutePath()));
        // The label lands over the centre but not 20 px to its right, where the inverted picture
        // still shows cyan.
        assertEquals(Color.YELLOW, shown(d).getPixel(cx, cy));
        assertEquals(Color.CYAN, shown(d).getPixel(cx + 20, cy));
    }

    @Test
    public void savedPicturesShowInTheAlbumAndOpenInThePager() {
        Display_image d = openClone();
        for (int i = 0; i < 3; i++) {
            // The clock moves on a second before each save, and each save is expected to become a
            // separate file.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            d.findViewById(R.id.iv_save).performClick();
        }
        assertEquals(3, album.listFiles().length);
        // The last toast names the album folder's path.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(album.getAbsolutePath()));

        Gallery_GridActivity g = openAlbum();
        assertEquals(3, g.grid.getChildCount());
        // Clicking the third picture must open the pager on page 2.
        g.grid.performItemClick(g.grid.getChildAt(2), 2, 2);
        DisplayMyImage p = open(DisplayMyImage.class, shadowOf(g).getNextStartedActivity());
        assertEquals(2, ((ViewPager) p.findViewById(R.id.displayimage)).getCurrentItem());
        // only the page shown and its neighbour hold a decoded picture
        assertNull(p.images.get(0).getDrawable());
        assertNotNull(p.images.get(2).getDrawable());
    }

    @Test
    public void deleteRemovesThePictureFromTheAlbum() {
        // Registered under the media authority so the media-store delete returns instead of
        // throwing.
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreHost());
        openClone().findViewById(R.id.iv_save).performClick();
        File saved = album.listFiles()[0];

        Gallery_GridActivity g = openAlbum();
        g.grid.performItemClick(g.grid.getChildAt(0), 0, 0);
        DisplayMyImage p = open(DisplayMyImage.class, shadowOf(g).getNextStartedActivity());
        // Delete removes the file and starts the album again, which then lists nothing.
        p.findViewById(R.id.delete_icon).performClick();

        assertFalse(saved.exists());
        Gallery_GridActivity after = open(Gallery_GridActivity.class, shadowOf(p).getNextStartedActivity());
        assertEquals(0, after.grid.getCount());
    }
}
