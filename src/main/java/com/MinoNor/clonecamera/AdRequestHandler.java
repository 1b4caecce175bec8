/*
 * Loads and shows a Google Mobile Ads interstitial. requestIntrestial_handler must run before
 * showInterstitial: it creates the main-looper handler and the runnable that showInterstitial
 * posts, and it starts the first load. When the posted runnable runs on the UI thread, it shows
 * the ad if one has loaded and otherwise starts another load.
 */
package com.MinoNor.clonecamera;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdRequestHandler {
	
	String banerid;
	String intrestialid;
	Context ctx;
	InterstitialAd mInterstitialAd;
	private Handler mHandler;
    private Runnable displayAd;
    Activity activity;
	
    
    public AdRequestHandler(String id,Context c,Activity act)
    {
    	ctx=c;
    	intrestialid=id;
    	activity=act;
    }
    
	
	public AdRequestHandler(Activity act) {
		
		activity=act;
	}


    public void show_banner(){
    }
    

    public void loadrequestIntrestial(Context ctx){
    	
    	// Each call replaces mInterstitialAd with a new ad object, so any ad loaded earlier is
    	// dropped.
    	mInterstitialAd = new InterstitialAd(ctx);
 	    // intrestialid is set only by the three-argument constructor.
 	    mInterstitialAd.setAdUnitId(intrestialid);
    	AdRequest adRequest = new AdRequest.Builder().build();
 	    mInterstitialAd.loadAd(adRequest);
    	mInterstitialAd.setAdListener(new AdListener() {
 			@Override
 			public void onAdClosed() {
 				super.onAdClosed();
 			}
     	});
    }
    
    public void showInterstitial() {
    	// mHandler and displayAd stay unset until requestIntrestial_handler has run.
    	mHandler.postDelayed(displayAd, 1);
    }
    
    public void requestIntrestial_handler(final Context ctx){
    	
        
    	mHandler = new Handler(Looper.getMainLooper());
        displayAd = new Runnable() {
            @Override
            public void run() {
            	((Activity) ctx).runOnUiThread(new Runnable() {

                	@Override
                	public void run() {
                	
                	 // Show the ad if ready, otherwise request a new one
                	 if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                     }
                     else
                     {
                        loadrequestIntrestial(ctx);
                     }
                	}});
            }
        };

        loadrequestIntrestial(ctx);

    	
    	}
}
