/*
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an ad loads at once
 * with no content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
