/*
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an ad loads at once
 * with no content, its listener hears onAdLoaded on the main thread, and show() shows nothing.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
