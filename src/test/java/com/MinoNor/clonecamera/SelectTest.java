/*
 * Tests the select screen, where the user outlines an object on a captured frame and done cuts it
 * into a Utils slot before opening the clone screen. openSelect() fills the shared Utils frame
 * list and count as the camera would, builds SecondImage with window focus, and drops the help
 * screen it starts. outline() sends a down, two moves and an up that trace a 60 x 60 square round
 * the centre of the l_W x l_H area. reset() empties the five cut slots so each test reads only its
 * own cuts.
 */
package com.MinoNor.clonecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {

    /**
     * A solid 200 x 200 frame, so every pixel inside a cut carries the frame's colour.
     */
    static Bitmap frame(int color) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The select screen as the camera screen opens it, with a base and two more frames. */
    static SecondImage openSelect() {
        return openSelect(Color.BLUE, Color.RED, Color.GREEN);
    }

    static SecondImage openSelect(int... frames) {
        Utils.isback = false;
        // The count matches the number of frames, as after capturing them.
        Utils.cnt = frames.length;
        Utils.cmr_bits.clear();
        for (int colour : frames) {
            Utils.cmr_bits.add(frame(colour));
        }
        // Focus is given at setup, as on a device after the screen opens. The tests then read l_W
        // and l_H.
        SecondImage a = Robolectric.buildActivity(SecondImage.class,
                new Intent(RuntimeEnvironment.getApplication(), SecondImage.class))
                .setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        // the help screen it opens on top is not what these tests follow
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /** Taps the second frame in the list and outlines a 60 x 60 square round the area's centre. */
    static void outlineSecondFrame(SecondImage a) {
        // One row per frame, three here. Row 1 is the red frame, whose crop view is fcv1.
        assertEquals(3, a.cameraImg_List.getChildCount());
        a.cameraImg_List.getChildAt(1).performClick();
        outline(a, a.fcv1);
    }

    static void outline(SecondImage a, View cropView) {
        // Corners lie at centre ±30. For example, with l_W = l_H = 400 they are (170, 170), (230,
        // 170), (230, 230) and (170, 230).
        int cx = a.l_W / 2, cy = a.l_H / 2;
        float[][] pts = {{cx - 30, cy - 30}, {cx + 30, cy - 30}, {cx + 30, cy + 30}, {cx - 30, cy + 30}};
        for (int i = 0; i < pts.length; i++) {
            // The first point is DOWN, the last is UP, and the points between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == pts.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long t = SystemClock.uptimeMillis();
            cropView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, pts[i][0], pts[i][1], 0));
        }
    }

    static void done(SecondImage a) {
        // Idles after the tap so the cut and the next screen are posted and run.
        a.findViewById(R.id.iv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void reset() {
        Utils.cutbit1 = Utils.cutbit2 = Utils.cutbit3 = Utils.cutbit4 = Utils.cutbit5 = null;
    }

    @Test
    public void outlineOnAFrameCutsItIntoItsSlotAndOpensTheClone() {
        SecondImage a = openSelect();
        outlineSecondFrame(a);
        done(a);

        Bitmap cut = Utils.cutbit1;
        assertEquals(a.l_W, cut.getWidth());
        assertEquals(a.l_H, cut.getHeight());
        // The centre keeps the red. Points 40 px to the right or above lie outside the ±30 square
        // and are transparent.
        assertEquals(Color.RED, cut.getPixel(a.l_W / 2, a.l_H / 2));
        assertEquals(0, Color.alpha(cut.getPixel(a.l_W / 2 + 40, a.l_H / 2)));
        assertEquals(0, Color.alpha(cut.getPixel(a.l_W / 2, a.l_H / 2 - 40)));
        // the last frame, opened by default, was not outlined
        assertNull(Utils.cutbit2);
        assertEquals(Display_image.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void outlineOnTheDefaultLastFrameKeepsItsOwnSlotThroughFocusChangesAndOtherFrames() {
        SecondImage a = openSelect(Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW);
        // The last child of rl_main is the default last frame's view, outlined without tapping the
        // list.
        outline(a, a.rl_main.getChildAt(a.rl_main.getChildCount() - 1));
        // the notification shade pulled down and put back
        a.onWindowFocusChanged(false);
        a.onWindowFocusChanged(true);
        // Slots follow the frame index: green at index 2 goes to cutbit2, and yellow at index 3 to
        // cutbit3, even across the focus loss.
        a.cameraImg_List.getChildAt(2).performClick();
        outline(a, a.fcv2);
        done(a);

        assertEquals(Color.GREEN, Utils.cutbit2.getPixel(a.l_W / 2, a.l_H / 2));
        assertEquals(Color.YELLOW, Utils.cutbit3.getPixel(a.l_W / 2, a.l_H / 2));
        assertNull(Utils.cutbit1);
    }

    @Test
    public void secondCloneWithNothingDrawnAsksForAnObject() {
        SecondImage first = openSelect();
        outlineSecondFrame(first);
        done(first);
        // The first screen filled cutbit1. The second screen, with no outline, must show a toast,
        // start nothing and leave cutbit1 empty.
        first.onBackPressed();

        SecondImage a = openSelect();
        done(a);

        assertEquals("Please draw object!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(Utils.cutbit1);
    }
}
