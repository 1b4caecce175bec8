/*
 * Runs a full-screen camera screen that captures a series of photos. Each photo is rotated, scaled
 * to the screen, trimmed of its transparent border and stored in Utils.cmr_bits, and the latest
 * one is shown in iv. The surface callbacks open the camera, set its orientation and sizes, start
 * the preview and release the camera when the surface goes away. Utils.cnt counts the captures:
 * the done button moves on to SecondImage once there are at least two, and the fourth capture
 * moves on by itself. onResume takes a screen wake lock that onPause releases.
 */
package com.MinoNor.clonecamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MinoNor.clonecamera.ImageEditing.Utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
  Camera camera;
  TextView txt_count;
  ImageView off, flash, iv;
  FrameLayout rl;
  RelativeLayout rl_main,rl_iv;
  ImageView vi;
  PowerManager.WakeLock mWakeLock;
  Animation zoomIn,zoomOut;
  String name;
  String mImagesPath;
  Bitmap resultbitmap;
  Bitmap bmp;
  boolean state=true;
  Button recap,tb,capture;
  boolean v_flag=true;
  Button extra;
  boolean capture1=true;
  /**
   * Set by the switch button around onCreate(null) so that the re-run shows Utils.bm1 again;
   * onCreate clears it after use.
   */
  static boolean front = false;
  static boolean flashLIgh=false;
  /**
   * True when the device reports two or more cameras, which enables switching between camera ids 0
   * and 1.
   */
  static boolean isfrontcamera = false;
  SharedPreferences prefs;
  
  ImageView btn_done;
  /**
   * Picks the camera id in surfaceCreated when there are two cameras (true opens 0, false opens 1)
   * and is flipped after each open, after each capture and in onPause.
   */
  boolean flag=true;
  int mode=DRAG;
  float[] lastEvent = null;
  float d = 0f;
  public static FreeCropView fcv;
  Matrix matrix = new Matrix();
  Matrix savedMatrix = new Matrix();
  Matrix matrix1 = new Matrix();
  PointF start = new PointF();
  PointF mid = new PointF();
  int h;
  int w;
  boolean previewing = false;
  static final int NONE = 5;
  static final int DRAG = 6;
  static final int ZOOM = 7;
  Canvas canvas;
  Context c;
  private boolean hasFlash;
  boolean isFlashOn;
  Camera.Parameters params;
  int cameraCount;
  SurfaceView surfaceView;
  SurfaceHolder surfaceHolder;
  InterstitialAd mInterstitialAd;
  BitmapFactory.Options opts;
  Camera.Size size;
  static boolean alreadyCaptured=false;
  int height, width;
  int camId;
  
  @SuppressLint("NewApi")
	@Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
     setContentView(R.layout.activity_camera);
    
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    
    txt_count=findViewById(R.id.textView1);
    cameraCount=Camera.getNumberOfCameras();
    Log.d("ttts","Camera count: "+cameraCount);
    if (cameraCount<2) 
    	isfrontcamera=false;
    else
    	isfrontcamera=true;

    opts = new BitmapFactory.Options();
    // A sample size of 4 decodes captures at a quarter of their width and height, so a 4000x3000
    // JPEG becomes 1000x750, which keeps each stored frame small.
    opts.inSampleSize = 4;
    findViewById(R.id.button1).setOnClickListener(this);
    findViewById(R.id.butto).setOnClickListener(this);
    flash=findViewById(R.id.dilipvariya);
    flash.setOnClickListener(this);
    off=findViewById(R.id.dilipvariya12);
    off.setOnClickListener(this);
    btn_done=findViewById(R.id.btn_done);
    btn_done.setOnClickListener(this);
    surfaceView = findViewById(R.id.surfaceView1);
	surfaceView.setDrawingCacheEnabled(true);
	surfaceHolder = surfaceView.getHolder();
	surfaceHolder.addCallback(this);
	surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    DisplayMetrics met = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(met);
    // The screen size is used later to size the pictures and to scale each capture.
    h = met.heightPixels;
    w = met.widthPixels;  
	iv=findViewById(R.id.imageview1);
    
	// After the switch button re-inflates the layout, this puts the last captured frame back into
	// iv.
	if(front)
	{
		iv.setImageBitmap(Utils.bm1);
		iv.setAlpha(4000);
		front = false;
	}
	  }
  
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    	// The preview is stopped before the surface is attached again, because setPreviewDisplay
    	// has to come before startPreview.
    	if (previewing) {
    		Log.d("ttts","stop preview.");
    		camera.stopPreview();
    		previewing = false;
    		}
    	
    	if (camera != null) {
    		
    		try {
    			Log.d("ttts","camera not null");
    			camera.setPreviewDisplay(surfaceHolder);
    			camera.startPreview();
    			Log.d("ttts","Start preview.");
    			previewing = true;
    			} 
    		catch (IOException e) 
    		{
    			Log.d("ttts","Camera exception");
    			e.printStackTrace();
    			}
    		Camera.Parameters params = camera.getParameters();
    		// Continuous focus is chosen only when the camera lists it, since setParameters
    		// rejects values the camera does not support.
    		if (params.getSupportedFocusModes().contains(
    		Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
    		params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    		}
    		camera.setParameters(params);
    		
    		}

	}
  
  
  @SuppressLint({ "NewApi", "WrongConstant" })
	@Override
  public void surfaceCreated(SurfaceHolder holder) {

		// With fewer than two cameras, Camera.open() opens the first back-facing camera, recorded
		// as id 0.
		if(!isfrontcamera){
		  camera = Camera.open();
		  camId=0;
		}else
		{
			if(flag){
			  camId=0;
			  camera = Camera.open(camId);
			  flag=false;
			  }
			  else
			  {
				  camId=1;
				  camera = Camera.open(camId);
				  flag=true;
			  }
		}
	    
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    // In the display's natural rotation the preview is turned 90 degrees, and large pictures
	    // are capped to the screen size.
	    if(wm.getDefaultDisplay().getOrientation()==Surface.ROTATION_0)
        {
        	Log.d("ttts","orio:==Landscapeeed");
        	
        	Camera.Parameters p = camera.getParameters();
        	int phei=p.getPictureSize().height;
        	int pwi=p.getPictureSize().width;
        	Log.d("ttts","mool height"+h+" mool width: "+w);
        	Log.d("ttts","pic height"+phei+" Pic width: "+pwi);
        	Log.d("ttts","preview height"+p.getPreviewSize().height+" Preview width: "+p.getPreviewSize().width);
        	// For example, on a 1080x1920 screen a picture height of 3000 exceeds 1920, so the
        	// preview and picture sizes are requested as width 1920 and height 1080.
        	if(phei>h){
        	p.setPreviewSize(h, w);
        	p.setPictureSize(h, w);
        	}
        	camera.setDisplayOrientation(90);
        	
        }
        else
        {
        Log.d("ttts","orio:==Portraitted");
        Camera.Parameters p = camera.getParameters();
            // The screen size is used as picture size only when the camera lists it; an unlisted
            // size would make setParameters throw.
            if (p.getSupportedPictureSizes().contains(camera.new Size(w, h))) {
            p.setPictureSize(w, h);
            }
            camera.setDisplayOrientation(0);
            camera.setParameters(p);
        } 

	    
  }
 
  
  // Crops away the fully transparent border; returns null if no pixel is visible
  Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
  {
      // The minimums start at the size and the maximums at -1, so the first visible pixel
      // overwrites them; if no pixel is visible, max stays below min and null is returned.
      int minX = sourceBitmap.getWidth();
      int minY = sourceBitmap.getHeight();
      int maxX = -1;
      int maxY = -1;
      for(int y = 0; y < sourceBitmap.getHeight(); y++)
      {
          for(int x = 0; x < sourceBitmap.getWidth(); x++)
          {
              // The alpha is the top byte of the ARGB pixel, so the value is shifted down 24 bits
              // and masked to 0–255.
              int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
              if(alpha > 0)
              {
                  if(x < minX)
                      minX = x;
                  if(x > maxX)
                      maxX = x;
                  if(y < minY)
                      minY = y;
                  if(y > maxY)
                      maxY = y;
              }
          }
      }

      if((maxX < minX) || (maxY < minY))
          return null; 

      // The bounds are inclusive, so visible columns 10 through 19 give a width of 10.
      return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
	  // Releasing the camera lets surfaceCreated open it again, and setting it to null makes
	  // surfaceChanged skip it until then.
	  camera.stopPreview();
	  Log.d("ttts","stop preview.");
	  camera.release();
      camera = null;
	  previewing = false;
  }
  
  @SuppressLint("ShowToast")
	@Override
  public void onClick(View v) 
  {
	  switch (v.getId()) 
	  {
	  case R.id.btn_done:
		  
		  // An ad load starts on every press, whether or not enough photos exist.
		  viewadds();
		  if (Utils.cnt<2) {
			  
			  Toast.makeText(getApplicationContext(),"please capture another photo!", Toast.LENGTH_LONG).show();
			  
		}
		  if(Utils.cnt>=2)
		  {
		 if(Utility.isOnline(getApplicationContext())){
     			Utility.FbFullAd(getApplicationContext());}
		  
		  startActivity(new Intent(getApplicationContext(),SecondImage.class));
		  finish();}
		  break;
		  
		  
	case R.id.button1:
		  // Only a JPEG callback is given, so data holds the compressed JPEG bytes.
		  camera.takePicture(null, null,
	        new Camera.PictureCallback() {
	          @Override
	          public void onPictureTaken(byte[] data, Camera cam) {
	        	  
	        	  // Utils.cnt is a shared static count of captures and is shown in txt_count.
	        	  Utils.cnt++;
	        	  txt_count.setText(String.valueOf(Utils.cnt));
	        	  // Torch mode is applied here, after a capture, because the flash buttons only
	        	  // set isFlashOn.
	        	  if (isFlashOn) {
	        	      params = camera.getParameters();
	        	      params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	        	      camera.setParameters(params);
	        	    }
	        	  // Taking a picture stops the preview; it is restarted for the next capture.
	        	  camera.startPreview();
	        	  
	        	  // finish() does not return early, so this fourth frame is still decoded and
	        	  // stored below.
	        	  if (Utils.cnt==4) {
	        		  
	        		  startActivity(new Intent(getApplicationContext(),SecondImage.class));
	        		  finish();
	        		  
					
	        	 }
	        	  
	        	  if(capture1)
	        	  {
	        		  surfaceView.setVisibility(View.INVISIBLE);
		          	flag=!flag;
		          	
		          	Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length,opts);
		          	
		          	// Camera id 0 is rotated 90 degrees; the other camera is flipped vertically
		          	// and then rotated 270 degrees.
		          	if(camId==0)
		          	matrix1.postRotate(90);
		          	else
		          	{
		          		matrix1.preScale(1,-1);
		          		matrix1.postRotate(270);
		          	}
		          	
		          	// The full decoded bitmap is rotated, resized to the screen's w by h through
		          	// Utils.BITMAP_RESIZER, and then trimmed of its transparent border.
		          	Bitmap frame =CropBitmapTransparency(Utils.BITMAP_RESIZER(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix1, true),w,h));
		          	iv.setImageBitmap(frame);
		          	iv.setAlpha(4000);
		          	surfaceView.setVisibility(View.VISIBLE);
		          	// cmr_bits collects every frame, while bm1 keeps only the latest one so it can
		          	// be shown again after a camera switch.
		          	Utils.cmr_bits.add(frame);
		          	Utils.bm1 = frame;
		          	// Resetting the matrix keeps the rotations from adding up: two back-camera
		          	// captures would otherwise turn the second one 180 degrees.
		          	matrix1.reset();
		          	alreadyCaptured=true;
	        	  }  
	          }
	      });
		  break;
	case R.id.butto:
		// Setting front before re-running onCreate makes the re-inflated layout show the last
		// frame again.
		if(isfrontcamera)
		{
		front=true;
	    onCreate(null);
		front=false;
		}
		else
			Toast.makeText(this, "Front Camera Not Detected.", Toast.LENGTH_LONG).show();
	break;
	// The two flash icons swap visibility, and only isFlashOn records the choice.
	case R.id.dilipvariya:
		
		off.setVisibility(View.VISIBLE);
   	 	flash.setVisibility(View.INVISIBLE);
  	 
   	   	isFlashOn=true;  
		
		
		break;	
   case R.id.dilipvariya12:
   	 off.setVisibility(View.INVISIBLE);
	 flash.setVisibility(View.VISIBLE);
   
	 isFlashOn=false;  
	 
	   break;
		
	}
  }
  
  @Override
	protected void onPause() {
		super.onPause();
		flag = !flag;
		// This releases the wake lock acquired in onResume; the two calls are paired.
		mWakeLock.release();
		
		// Only these fields are recycled here; the capture callback decodes into a local bmp
		// instead.
		if (bmp != null) 
			bmp.recycle();
		
		if (resultbitmap != null) 
			resultbitmap.recycle();
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("ttts","onresume");
		final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while the activity is resumed.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		 mWakeLock.acquire();
	       
		if (rl != null)
		{
			// The background is looked up by the drawable name stored under "name", with "s0" as
			// the default, and getIdentifier turns that name into a resource id.
			name = prefs.getString("name", "s0");
			Log.d("ttts","rl enteredddd................");
			rl.setBackgroundResource(getResources().getIdentifier(name, "drawable",getPackageName()));
			rl.startAnimation(zoomIn);
			
			
			Log.d("ttts","bg set");
		}
	}
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}
	
	/**
	 * Builds a new interstitial on each call and shows it from onAdLoaded as soon as it finishes
	 * loading.
	 */
	public void viewadds() {
	    
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
	    AdRequest adRequest = new AdRequest.Builder().build();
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
	
}
