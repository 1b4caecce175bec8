/*
 * Tests the filter screen. It should list 21 filters, and the first shows the source picture
 * unchanged. A table filter remaps the channels into a new bitmap, and done or back finish the
 * screen with a result. The source is a 2 x 1 bitmap placed in Utils.effect_bitmap before each
 * activity is built. Filters apply off the main thread, so tapAndWait taps a row and idles until
 * the front image's drawable changes. A last test covers a progress dialog closed before its show
 * has run.
 */
package com.MinoNor.clonecamera.ImageEditing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.MinoNor.clonecamera.ImageEditing.progressview.MaterialProgressDialog;
import com.MinoNor.clonecamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {

    // Channels on table levels (0, 85, 170, 255), so the lookup needs no interpolation.
    private static final int[] COLOURS = {Color.rgb(255, 85, 0), Color.rgb(0, 170, 255)};
    private Bitmap picture;

    @Before
    public void setUp() {
        // Two pixels from COLOURS. The same object is compared later to check that filtering left
        // it unchanged.
        picture = Bitmap.createBitmap(COLOURS, 2, 1, Bitmap.Config.ARGB_8888);
        com.MinoNor.clonecamera.Utils.effect_bitmap = picture;
    }

    /**
     * Runs queued main-thread work, then sleeps briefly so background threads can post more.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /**
     * Waits for the drawable to change by identity, so a new drawable counts even if it wraps the
     * same bitmap. It stops after 1000 rounds, at least ten seconds of sleeps, and returns
     * whatever is shown.
     */
    private static Bitmap tapAndWait(EffectsActivity a, int position) throws InterruptedException {
        ImageView front = a.findViewById(R.id.frontImageview);
        Drawable before = front.getDrawable();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        for (int i = 0; i < 1000 && front.getDrawable() == before; i++) {
            idle();
        }
        return ((BitmapDrawable) front.getDrawable()).getBitmap();
    }

    @Test
    public void filterMapsKnownColoursByItsTableAndDoneReturnsIt() throws Exception {
        EffectsActivity a = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for all 21 items and at least five bound rows, because
        // findViewHolderForAdapterPosition finds only laid-out positions, and position 4 needs the
        // fifth row.
        for (int i = 0; i < 1000 && (list.getAdapter().getItemCount() < 21 || list.getChildCount() < 5); i++) {
            idle();
        }
        assertEquals(21, list.getAdapter().getItemCount());

        // Position 0 is expected to show the very same bitmap object.
        assertSame(picture, tapAndWait(a, 0));

        // Table 4 turns (r, g, b) into (g, b, r).
        Bitmap mapped = tapAndWait(a, 4);
        // By the rule above, (255, 85, 0) becomes (85, 0, 255) and (0, 170, 255) becomes (170,
        // 255, 0).
        assertEquals(Color.rgb(85, 0, 255), mapped.getPixel(0, 0));
        assertEquals(Color.rgb(170, 255, 0), mapped.getPixel(1, 0));
        // The source pixel is unchanged, so the filter wrote into a new bitmap.
        assertEquals(COLOURS[0], picture.getPixel(0, 0));

        a.findViewById(R.id.imgdone).performClick();
        ShadowActivity shadow = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Done returns the chosen position under effect_position. A value of -1 would mean the
        // extra was missing.
        assertEquals(4, shadow.getResultIntent().getIntExtra("effect_position", -1));

        EffectsActivity back = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void loaderClosedBeforeItsShowRunsStaysClosed() throws Exception {
        // start and join let the dialog's own thread finish before ClosePD runs. Idling then runs
        // whatever it posted, and no dialog may be left showing.
        MaterialProgressDialog loader = new MaterialProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
        loader.start();
        loader.join();
        loader.ClosePD();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }
}
