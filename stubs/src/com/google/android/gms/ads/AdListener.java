/*
 * Stand-in for the Google Mobile Ads SDK, which cannot be had here: an ad loads at once with no
 * content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
