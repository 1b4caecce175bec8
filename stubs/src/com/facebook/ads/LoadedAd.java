/*
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an ad loads at once
 * with no content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in ads share: loading posts onAdLoaded to the main thread.
 */
abstract class LoadedAd implements Ad {
    AdListener listener;

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(LoadedAd.this);
                }
            }
        });
    }
}
