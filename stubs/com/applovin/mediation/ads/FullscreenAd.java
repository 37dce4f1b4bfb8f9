/*
 * Part of the AppLovin MAX stand-in (ads are not rebuilt; an AAR only): what its full-screen ads
 * share. A load completes on the main looper; a show, when ready, reports the ad watched.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> implements MaxAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    L listener;
    private boolean ready;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Every load succeeds here, where MAX can instead call onAdLoadFailed.
        main.post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (ready) {
            ready = false;
            main.post(this::watched);
        }
    }

    abstract void watched();
}
