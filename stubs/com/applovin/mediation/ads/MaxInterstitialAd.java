/* Stand-in for AppLovin MAX's interstitial ad (ads are not rebuilt): hidden once watched. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    @Override
    void watched() {
        // Only the hide is reported; MAX first calls onAdDisplayed.
        listener.onAdHidden(this);
    }
}
