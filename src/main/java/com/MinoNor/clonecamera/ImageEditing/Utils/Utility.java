/*
 * Holds the placement id strings and static helpers that show ads with the Facebook and Google
 * Mobile Ads libraries, plus an online check. Each helper makes a new ad object per call. The
 * interstitial helpers start loading at once and show the ad from its loaded callback, so the ad
 * appears whenever loading finishes. The banner helpers add the view to the given layout before
 * loading.
 */
package com.MinoNor.clonecamera.ImageEditing.Utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MinoNor.clonecamera.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad helpers of the editing screens; each ad is shown as soon as it has loaded.
 */
public class Utility {
    /**
     * Placement ids passed to the Facebook ad constructors and the Google banner.
     */
    public static String fb_nativeAds = "native-placement";
    public static String fb_interstitial = "interstitial-placement";
    public static String fb_banner = "banner-placement";
    public static String ggl_banner = "banner-unit";

    /**
     * Passes the call to Utils.isInternetConnected in the same package.
     */
    public static boolean isOnline(Context context) {
        return Utils.isInternetConnected(context);
    }

    /**
     * A load error or dismissal does nothing, so a failed load shows nothing.
     */
    public static void FbFullAd(Context context) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, fb_interstitial);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * The unit id comes from the string resource interestial_add rather than the fields above.
     */
    public static void fullScreenAdGgl(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interestial_add));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The banner is added to the layout before it loads, so its place exists even if loading
     * fails.
     */
    public static void loaddBannerAd(Context context, RelativeLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(ggl_banner);
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Facebook banner of the 50 dp height size, added to the layout before loading.
     */
    public static void fbBanner(Context context, LinearLayout layout) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, fb_banner, AdSize.BANNER_HEIGHT_50);
        layout.addView(adView);
        adView.loadAd();
    }
}
