/*
 * Drives the capture screens under Robolectric. setUp writes one solid-colour JPEG per SCENE entry
 * into a temporary folder, names that folder in the camera.scene property, sets the capture target
 * to three and clears the shared capture state. The tests expect the n-th capture on the newer
 * screen to show the n-th colour. openFromHome reaches that screen through the home screen, and
 * click idles the main looper after each press. assertFrame checks the counter text, the shared
 * frame list, Utils.bm1 and the preview image together, and JpegCamera plays the device camera for
 * the legacy screen.
 */
package com.MinoNor.clonecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.MinoNor.clonecamera.SharePref.DAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Capture n is expected to show SCENE[n - 1]; the three colours match the target of three set
     * in setUp.
     */
    private static final int[] SCENE = {Color.RED, Color.GREEN, Color.BLUE};

    @Rule
    public TemporaryFolder scene = new TemporaryFolder();
    private Context ctx;

    @Before
    public void setUp() throws IOException {
        ctx = RuntimeEnvironment.getApplication();
        for (int i = 0; i < SCENE.length; i++) {
            FileOutputStream out = new FileOutputStream(new File(scene.getRoot(), i + ".jpg"));
            out.write(jpeg(SCENE[i]));
            out.close();
        }
        System.setProperty("camera.scene", scene.getRoot().getPath());
        DAO.setCapture(ctx, 3);
        // The count and frame list are static and shared with the screens, so each test starts
        // from zero captures.
        Utils.cnt = 0;
        Utils.cmr_bits = new ArrayList<>();
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.scene");
    }

    @Test
    public void capturesShowCountAndOverlayUntilTheTargetOpensSecondImage() {
        DAO.setVibrate(ctx, true);
        CameraActivityTmp cam = openFromHome(true);
        for (int n = 1; n <= 3; n++) {
            click(cam, R.id.button1);
            // Only the first capture is checked for the 300 ms vibration.
            if (n == 1) assertEquals(300, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            assertFrame(cam, n, SCENE[n - 1]);
            Intent next = shadowOf(cam).getNextStartedActivity();
            // Captures 1 and 2 start nothing and keep the screen open; the third reaches the
            // target, starts SecondImage and finishes the screen.
            assertEquals(n == 3, next != null && next.getComponent().getClassName().equals(SecondImage.class.getName()));
            assertEquals(n == 3, cam.isFinishing());
        }
    }

    @Test
    public void doneAfterOneCaptureAsksForAnotherAndStays() {
        CameraActivityTmp cam = openFromHome(true);
        click(cam, R.id.button1);
        // Vibrate is not set in this test, so the capture must not vibrate.
        assertFalse(shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        click(cam, R.id.btn_done);
        assertEquals("please capture another photo!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cam).getNextStartedActivity());
        assertFalse(cam.isFinishing());
    }

    @Test
    public void switchToastsTheCameraAndFlashIconsSwap() {
        CameraActivityTmp cam = openFromHome(true);
        // Each press of butto toggles between the cameras; the missing "Front Camera Not
        // Detected." toast shows that a front camera was found.
        click(cam, R.id.butto);
        assertEquals("Switched to front camera!", ShadowToast.getTextOfLatestToast());
        click(cam, R.id.butto);
        assertEquals("Switched to back camera!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Front Camera Not Detected."));

        // dilipvariya and dilipvariya12 are the two flash icons: pressing the visible one hides it
        // and shows the other.
        View turnOn = cam.findViewById(R.id.dilipvariya), turnOff = cam.findViewById(R.id.dilipvariya12);
        assertEquals(View.INVISIBLE, turnOff.getVisibility());
        click(cam, R.id.dilipvariya);
        assertEquals(View.INVISIBLE, turnOn.getVisibility());
        assertEquals(View.VISIBLE, turnOff.getVisibility());
        click(cam, R.id.dilipvariya12);
        assertEquals(View.VISIBLE, turnOn.getVisibility());
        assertEquals(View.INVISIBLE, turnOff.getVisibility());
    }

    @Test
    public void sizeControlsRefuseAFixedSizeWithoutHardwareAcceleration() {
        // The activity is opened without hardware acceleration, so choosing a fixed size must be
        // refused.
        CameraActivityTmp cam = openFromHome(false);
        View camera = cam.findViewById(R.id.camera);
        assertFalse(camera.isHardwareAccelerated());
        // The first child of controls holds one row per dimension, and child 1 of each row is its
        // Spinner of sizes. Position 0 is wrap_content and position 3 is a fixed size.
        ViewGroup rows = (ViewGroup) ((ViewGroup) cam.findViewById(R.id.controls)).getChildAt(0);
        String[] names = {"Width", "Height"};
        for (int r = 0; r < names.length; r++) {
            Spinner values = (Spinner) ((ViewGroup) rows.getChildAt(r)).getChildAt(1);
            assertEquals("match_parent", values.getSelectedItem());
            values.setSelection(3);
            idle();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This device does not support hardware acceleration."));
            // The refused choice puts the spinner back on match_parent.
            assertEquals("match_parent", values.getSelectedItem());
            values.setSelection(0);
            idle();
            assertEquals("Changed " + names[r] + " to wrap_content", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, camera.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, camera.getLayoutParams().height);
    }

    /**
     * Plays the host's camera for the legacy screen, as a device does: a change to the parameters
     * counts once they are set, a picture size the camera does not list is refused, and a capture
     * needs a running preview and stops it; its picture callback gets a real JPEG.
     */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The flattened parameter string the camera currently holds; null until the first
         * getParameters seeds it.
         */
        private String settings;

        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters p = super.getParameters();
            if (settings == null) {
                // Robolectric's list leaves out its own default size, which a device lists.
                p.set("picture-size-values", "320x240,640x480,800x600,1280x960");
                settings = p.flatten();
            }
            // Each call returns a new Parameters read from the stored string, so edits to it only
            // count once they are passed to setParameters.
            p.unflatten(settings);
            return p;
        }

        @Implementation
        @Override
        protected void setParameters(Camera.Parameters p) {
            // A picture size outside the listed ones is refused, as a device refuses it.
            if (!p.getSupportedPictureSizes().contains(p.getPictureSize())) {
                throw new RuntimeException("setParameters failed");
            }
            settings = p.flatten();
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Capturing without a running preview throws, so the screen must restart its preview
            // after each picture before a second capture can work.
            if (!isPreviewing()) {
                throw new RuntimeException("takePicture failed");
            }
            stopPreview();
            // Each picture is a blue JPEG, whatever the scene folder holds; the shutter and raw
            // callbacks are never called.
            jpeg.onPictureTaken(CameraTest.jpeg(Color.BLUE), null);
        }
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void legacyScreenCapturesAgainAtEitherDisplayRotation() {
        for (int rotation : new int[]{Surface.ROTATION_0, Surface.ROTATION_90}) {
            // The rotation is set on the default display before the activity is built, so the
            // screen reads it when it starts.
            shadowOf(((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(rotation);
            Utils.cnt = 0;
            Utils.cmr_bits.clear();
            CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
            SurfaceHolder holder = ((SurfaceView) cam.findViewById(R.id.surfaceView1)).getHolder();
            // Robolectric creates no real surface, so the surface callbacks are called by hand
            // with a 320 x 470 size.
            cam.surfaceCreated(holder);
            cam.surfaceChanged(holder, 0, 320, 470);
            click(cam, R.id.button1);
            assertFrame(cam, 1, Color.BLUE);
            // This succeeds only if the preview stopped by the first capture was started again.
            click(cam, R.id.button1);
            assertFrame(cam, 2, Color.BLUE);
        }
    }

    private CameraActivityTmp openFromHome(boolean accelerated) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains whatever home started on launch, so the next started activity is the one its cmr
        // button opens.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drops what home started on its own
        }
        home.findViewById(R.id.cmr).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivityTmp.class.getName(), intent.getComponent().getClassName());
        if (!accelerated) {
            // Clearing FLAG_HARDWARE_ACCELERATED in the registered activity info before the build
            // gives the screen an unaccelerated window.
            ActivityInfo info = shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(intent.getComponent());
            info.flags &= ~ActivityInfo.FLAG_HARDWARE_ACCELERATED;
            shadowOf(ctx.getPackageManager()).addOrUpdateActivity(info);
        }
        CameraActivityTmp cam = Robolectric.buildActivity(CameraActivityTmp.class, intent).setup().get();
        idle();
        return cam;
    }

    private static void assertFrame(Activity cam, int n, int colour) {
        assertEquals(String.valueOf(n), ((TextView) cam.findViewById(R.id.textView1)).getText().toString());
        assertEquals(n, Utils.cmr_bits.size());
        Bitmap frame = Utils.cmr_bits.get(n - 1);
        // The shared frame, Utils.bm1 and the preview image must be one object, not copies.
        assertSame(frame, Utils.bm1);
        assertSame(frame, ((BitmapDrawable) ((ImageView) cam.findViewById(R.id.imageview1)).getDrawable()).getBitmap());
        int px = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        // c takes 16, 8 and 0, comparing red, green and blue in turn, with a tolerance of 24 for
        // JPEG loss; Color.BLUE gives 0, 0 and 255.
        for (int c = 16; c >= 0; c -= 8) assertEquals(colour >> c & 255, px >> c & 255, 24);
    }

    private static byte[] jpeg(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(160, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
