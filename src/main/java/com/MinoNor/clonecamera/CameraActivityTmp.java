/*
 * Runs a multi-shot camera screen: a CameraView preview with a panel of setting controls, a
 * shutter that captures a JPEG, and a translucent overlay of the last shot so the next one can be
 * lined up. Each picture arrives in onPicture, where it is decoded at a quarter of each side,
 * optionally mirrored and rotated, fitted to the screen, cropped to its non-transparent area and
 * appended to the shared Utils.cmr_bits list while Utils.cnt counts shots. When the count reaches
 * the limit from DAO.getCapture, or the done button is pressed at or past it, control moves to
 * SecondImage. capturePhoto and onPicture share the mCapturingPicture, mCaptureTime and
 * mCaptureNativeSize fields, so one capture must finish before the next starts.
 */
package com.MinoNor.clonecamera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MinoNor.clonecamera.CustomCamera.Control;
import com.MinoNor.clonecamera.ImageEditing.Utils.Utility;
import com.MinoNor.clonecamera.SharePref.DAO;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Size;

import java.io.File;
import java.lang.ref.WeakReference;

public class CameraActivityTmp extends AppCompatActivity implements ControlView.Callback, View.OnClickListener {
    static boolean flashLIgh = false;
    public static FreeCropView fcv;
    float d = 0f;
    /**
     * Flips between true and false on each capture and each pause; surfaceCreated reads it to
     * choose camera 0 or camera 1 when isfrontcamera is set.
     */
    boolean flag = true;
    Bitmap bmp;
    Button extra;
    TextView txt_count;
    /**
     * Number of hardware cameras found at creation; it is only logged here.
     */
    int cameraCount = 0;
    boolean capture1 = true;
    BitmapFactory.Options opts;
    float[] lastEvent = null;
    Matrix matrix = new Matrix();
    Matrix matrix1 = new Matrix();

    PointF mid = new PointF();

    Canvas canvas;
    Context c;
    boolean isFlashOn;
    ImageView off, btn_done;
    ImageView iv;
    Button recap;
    Bitmap resultbitmap;
    /**
     * Screen width and height in pixels, read once in onCreate and used as the target size for
     * every captured frame.
     */
    int w, h;
    int width, height;
    int mode = DRAG;
    Button capture;
    ImageView vi;
    RelativeLayout rl_iv;
    RelativeLayout rl_main;
    FrameLayout rl;
    ImageView flash;
    Camera camera;
    Camera.Parameters params;
    Camera.Size size;
    private boolean hasFlash;
    String name;
    SharedPreferences prefs;
    PowerManager.WakeLock mWakeLock;
    boolean previewing = false;
    String mImagesPath;
    Animation zoomOut, zoomIn;
    static boolean alreadyCaptured;
    Button tb;
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    boolean state = true;

    boolean v_flag = true;
    InterstitialAd mInterstitialAd;
    static boolean isfrontcamera;

    private CameraView mcamera;
    private ViewGroup controlPanel;
    /**
     * When set before this activity starts, onCreate shows the previous Utils.bm1 as an overlay
     * once and then clears the flag.
     */
    static boolean front = false;
    /**
     * True from capturePhoto until onPicture runs; it blocks a second capture and a camera switch
     * in between.
     */
    private boolean mCapturingPicture;
    private boolean mCapturingVideo;
    /**
     * Capture start time in milliseconds; zero means the current picture was not started through
     * capturePhoto.
     */
    private long mCaptureTime;
    private Size mCaptureNativeSize;
    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;
    /**
     * Records which camera surfaceCreated opened; any nonzero value makes onPicture flip and
     * rotate the frame.
     */
    int camId=0;
    /**
     * Holds the last JPEG only weakly, so this static field does not by itself keep the byte array
     * alive.
     */
    private static WeakReference<byte[]> image;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_tmp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        txt_count = findViewById(R.id.textView1);
        cameraCount = Camera.getNumberOfCameras();
        Log.d("ttts", "Camera count: " + cameraCount);

        CameraLogger.setLogLevel(0);
        CameraLogger.setLogLevel(0);

        mcamera = findViewById(R.id.camera);
        mcamera.addCameraListener(new CameraListener() {

            @Override
            public void onCameraOpened(CameraOptions options) {
                onOpened();
            }

            @Override
            public void onPictureTaken(byte[] jpeg) {
                onPicture(jpeg);
            }

            @Override
            public void onVideoTaken(File video) {
                super.onVideoTaken(video);
            }

        });

        controlPanel = findViewById(R.id.controls);
        ViewGroup group = (ViewGroup) controlPanel.getChildAt(0);
        // One ControlView per Control enum value is stacked in the panel's first child; onOpened
        // casts every child of that group back to ControlView, so the group must hold nothing
        // else.
        Control[] controls = Control.values();
        for (Control control : controls) {
            ControlView view = new ControlView(this, control, this);
            group.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        opts = new BitmapFactory.Options();
        // Decodes captures at a quarter of each side, e.g. a 4000x3000 JPEG becomes 1000x750,
        // which uses a sixteenth of the pixel memory.
        opts.inSampleSize = 4;
        ImageView imageView = findViewById(R.id.button1);
        imageView.setOnClickListener(this);

        ImageView butto = findViewById(R.id.butto);
        butto.setOnClickListener(this);

        flash = findViewById(R.id.dilipvariya);
        flash.setOnClickListener(this);
        off = findViewById(R.id.dilipvariya12);
        off.setOnClickListener(this);
        btn_done = findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);

        // The screen size is read once here, so w and h keep the values from creation time.
        DisplayMetrics met = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(met);
        h = met.heightPixels;
        w = met.widthPixels;

        iv = findViewById(R.id.imageview1);
        // Shows the earlier frame as a ghost image over the preview; clearing front afterwards
        // stops a later launch from showing it unless the flag is set again.
        if (front) {
            iv.setImageBitmap(Utils.bm1);
            iv.setAlpha(4000);
            front = false;
        }


    }
    /**
     * Runs each time the camera opens, so every control can read the options of the camera that is
     * now open.
     */
    private void onOpened() {
        ViewGroup group = (ViewGroup) controlPanel.getChildAt(0);
        for (int i = 0; i < group.getChildCount(); i++) {
            ControlView view = (ControlView) group.getChildAt(i);
            view.onCameraOpened(mcamera);
        }
    }

    private void onPicture(byte[] jpeg) {
        // Cleared first, so the shutter and the facing button respond again even when this method
        // ends the activity below.
        mCapturingPicture = false;
        long callbackTime = System.currentTimeMillis();
        // A picture taken while recording video is only reported in a toast and is not added to
        // the set.
        if (mCapturingVideo) {
            message("Captured while taking video. Size=" + mCaptureNativeSize, false);
            return;
        }

        // This can happen if picture was taken with a gesture.
        if (mCaptureTime == 0) mCaptureTime = callbackTime - 300;
        if (mCaptureNativeSize == null) mCaptureNativeSize = mcamera.getPictureSize();

        // The bytes are wrapped weakly and read straight back; a null JPEG yields a null
        // reference, b stays null and the activity finishes.
        image = jpeg != null ? new WeakReference<>(jpeg) : null;
        byte[] b = (image == null) ? null : image.get();
        if (b == null) {
            // Oops! We don't have a picture to show.
            finish();
        } else {
            // Utils.cnt is shared with other screens and counts every accepted shot; the new count
            // is shown on screen at once.
            Utils.cnt++;
            txt_count.setText(String.valueOf(Utils.cnt));

               // Reaching the configured count exactly opens SecondImage; finish() only schedules
               // the close, so the frame below is still decoded and added.
               if (Utils.cnt ==DAO.getCapture(getApplicationContext())) {
                startActivity(new Intent(getApplicationContext(),SecondImage.class));
                finish();
            }
            if (capture1) {

                flag = !flag;

                Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, opts);
                // For camera 1 the frame is mirrored top to bottom and then turned 270 degrees;
                // for camera 0 matrix1 stays the identity.
                if(camId!=0) {
                    matrix1.preScale(1.0f, -1.0f);
                    matrix1.postRotate(270);
                }
                // The transformed bitmap is fitted to the screen size w by h before cropping, so
                // every stored frame is scaled against the same display.
                Bitmap  frame =Utils.BITMAP_RESIZER( Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix1, true),w,h);
                // Trims fully transparent rows and columns from the edges; a frame without a
                // transparent border keeps its size.
                frame=CropBitmapTransparency(frame);
                iv.setImageBitmap(frame);
                iv.setAlpha(4000);
                Utils.cmr_bits.add(frame);
                Utils.bm1 = frame;
                // preScale and postRotate compose onto whatever matrix1 already holds, so without
                // this reset the next camera-1 shot would be flipped and rotated twice.
                matrix1.reset();
                alreadyCaptured = true;
            }

            // Clearing these lets the fallbacks above fill them afresh for the next picture,
            // including one taken by gesture.
            mCaptureTime = 0;
            mCaptureNativeSize = null;
        }
    }

    private void loadCaptureImage(byte[] b) {
        // byte[] is considered an image, so we can use the image utilities.
        CameraUtils.decodeBitmap(b, 1000,1000, new CameraUtils.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                Utils.cmr_bits.add(bitmap);
                Utils.bm1 = bitmap;
            }
        });
    }
    /**
     * Important messages stay up as long toasts; all others show as short toasts.
     */
    private void message(String content, boolean important) {
        if (important) {
            Toast.makeText(this, content, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
        }
    }
    @SuppressLint({ "NewApi", "WrongConstant" })
    public  void surfaceCreated(SurfaceHolder holder) {
        int cameraId=0;
        // Without isfrontcamera the default camera is opened; with it, each call alternates
        // between camera 0 and camera 1 by reading and flipping flag, and camId records the choice
        // for onPicture.
        if (!isfrontcamera) {
            camera = Camera.open();
            camId=0;
        } else {
            if (flag) {
                cameraId = 0;
                camera = Camera.open(cameraId);
                flag = false;
                camId=0;
            } else {
                cameraId = 1;
                camera = Camera.open(cameraId);
                flag = true;
                camId=1;
            }
        }
        int orientation = ((WindowManager) getSystemService(WINDOW_SERVICE))
                .getDefaultDisplay().getOrientation();
        if (orientation == Surface.ROTATION_0) {
            Log.d("ttts", "orio:==Landscapeeed");
            Camera.Parameters p = camera.getParameters();
            int phei = p.getPictureSize().height;
            int pwi = p.getPictureSize().width;
            Log.d("ttts", "mool height" + h + " mool width: " + w);
            Log.d("ttts", "pic height" + phei + " Pic width: " + pwi);
            Log.d("ttts", "preview height" + p.getPreviewSize().height + " Preview width: "
                    + p.getPreviewSize().width);


            if (phei > h) {
                p.setPreviewSize(h, w);
                p.setPictureSize(h, w);

            }

            camera.setDisplayOrientation(90);
        } else {
            Log.d("ttts", "orio:==Portraitted");
            Camera.Parameters p = camera.getParameters();
            p.setPictureSize(w, h);
            camera.setDisplayOrientation(0);
            camera.setParameters(p);
        }
    }
/**
 * Finds the bounding box of every pixel whose alpha is above zero by scanning all pixels, then
 * returns that region as a new bitmap, or null when every pixel is fully transparent. Example: in
 * a 4x3 bitmap whose only visible pixels are at (1,0) and (2,2), minX=1, maxX=2, minY=0 and
 * maxY=2, giving a 2x3 crop starting at (1,0).
 */
Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
    {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++)
        {
            for (int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // The top byte of an ARGB pixel is its alpha; shifting right by 24 and masking
                // with 255 yields a value from 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // The minimums start at the bitmap size and the maximums at -1, so when no pixel qualified
        // each maximum stays below its minimum.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Stops the preview before releasing the camera, then sets the field to null so the released
     * object is not used again.
     */
    public  void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();
        Log.d("ttts", "stop preview.");
        camera.release();
        camera = null;
        previewing = false;
    }
    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_done:
                // Starts loading an interstitial ad on every press of the done button.
                viewadds();

                // Fewer than two shots only shows a reminder; the check below still decides
                // whether to move on.
                if (Utils.cnt < 2) {
                    Toast.makeText(getApplicationContext(), "please capture another photo!", Toast.LENGTH_LONG).show();
                }

                // At or above the configured count, a further ad is shown when the device is
                // online and SecondImage opens.
                if (Utils.cnt >= DAO.getCapture(getApplicationContext())) {
                    if (Utility.isOnline(getApplicationContext()))
                        Utility.FbFullAd(getApplicationContext());
                    startActivity(new Intent(getApplicationContext(),SecondImage.class));
                    finish();
                }
                break;
            case R.id.button1:
                loadVibrate();

                capturePhoto();
                break;
            // The two flash icons swap visibility so only the one for the current state shows;
            // isFlashOn records that state.
            case R.id.dilipvariya:
                off.setVisibility(View.VISIBLE);
                flash.setVisibility(View.INVISIBLE);
                isFlashOn = true;
                break;
            case R.id.dilipvariya12:
                off.setVisibility(View.INVISIBLE);
                flash.setVisibility(View.VISIBLE);
                isFlashOn = false;
                break;
            case R.id.butto:
                // A camera switch is ignored while a capture is pending.
                if (mCapturingPicture) return; // Wait.

                // toggleFacing returns the facing now in use, which picks the toast text.
                switch (mcamera.toggleFacing()) {
                    case BACK:
                        message("Switched to back camera!", false);
                        break;

                    case FRONT:
                        message("Switched to front camera!", false);

                        break;
                   default: break;
                }
            default:
                break;
        }
    }
    /**
     * Vibrates for 300 ms only when the stored preference allows it; API 26 and later take a
     * VibrationEffect, older versions take the duration directly.
     */
    private void loadVibrate() {
        if (DAO.getVibrate(getApplicationContext())) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(300);
            }
        }
    }
    /**
     * Records the start time and picture size before capturing so onPicture can use them; the
     * mCapturingPicture guard drops further taps until the picture arrives.
     */
    private void capturePhoto() {
        if (mCapturingPicture) return;

        mCapturingPicture = true;
        mCaptureTime = System.currentTimeMillis();
        mCaptureNativeSize = mcamera.getPictureSize();
        message("Capturing picture...", false);
        mcamera.capturePicture();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Flipping flag here means the camera chosen by surfaceCreated also alternates after each
        // pause.
        flag = !flag;
        if (bmp != null) {
            bmp.recycle();
        }
        if (resultbitmap != null) {
            resultbitmap.recycle();
        }

        // Stopping the CameraView on pause releases the camera; onResume starts it again.
        mcamera.stop();
    }


    @Override
    protected void onResume() {
        super.onResume();

        Log.d("ttts", "onresume");
        if (rl != null) {
            name = prefs.getString("name", "s0");
            Log.d("ttts", "rl enteredddd................");
            rl.setBackgroundResource(getResources().getIdentifier(name,
                    "drawable", getPackageName()));
            rl.startAnimation(zoomIn);
            Log.d("ttts", "bg set");

        }

        mcamera.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mcamera.destroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // valid stays true only when every result is granted; an empty result array, as after a
        // cancelled request, also leaves it true.
        boolean valid = true;
        for (int grantResult : grantResults) {
            valid = valid && grantResult == PackageManager.PERMISSION_GRANTED;
        }
        // Starts the preview only when it is not already running, so a second start is avoided.
        if (valid && !mcamera.isStarted()) {
            mcamera.start();
        }
    }
    @Override
    public void onBackPressed() {


        super.onBackPressed();

        finish();
    }
/**
 * Builds and loads a new interstitial on each call and shows it from the listener as soon as
 * loading completes.
 */
public  void  viewadds(){
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.interestial_add));
    AdRequest adRequest = new AdRequest.Builder()
            .build();
    mInterstitialAd.loadAd(adRequest);

    mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
            }
        }
        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    });

}
    @Override
    public boolean onValueChanged(Control control, Object value, String name) {
        // Without hardware acceleration a positive width or height is refused with a long toast
        // and false is returned; zero or negative values fall through and are applied like any
        // other change.
        if (!mcamera.isHardwareAccelerated()) {
            if (control == Control.WIDTH || control == Control.HEIGHT) {
                if (((Integer) value) > 0) {
                    message("This device does not support hardware acceleration. " +
                            "In this case you can not change width or height. " +
                            "The view will act as WRAP_CONTENT by default.", true);
                    return false;
                }
            }
        }
        control.applyValue(mcamera, value);
        message("Changed " + control.getName() + " to " + name, false);
        return true;
    }
}
