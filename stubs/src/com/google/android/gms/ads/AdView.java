/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad loads at once with no
 * content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}
