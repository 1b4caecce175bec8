/*
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an ad loads at once
 * with no content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadedAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public boolean show() {
        return false;
    }
}
