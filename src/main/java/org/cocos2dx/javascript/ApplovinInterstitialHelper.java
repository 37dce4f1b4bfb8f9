/*
 * Holds one MAX interstitial in a lazily made singleton, in the same pattern as the rewarded
 * helper. createInterstitialAd must run before showInterstitialAd can show anything, because it
 * builds the ad, makes this object its listener and starts loading. The success answer comes from
 * the hidden callback rather than from the show call, and that same callback then starts loading
 * the next ad.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * AppLovin MAX's interstitial ad for ShowMaxInAds: loaded when created, shown when ready, and the
 * next one loaded once it is hidden. ShowMaxInAdsBack gets "1" when the ad has closed and "-1"
 * when no ad was ready.
 */
public class ApplovinInterstitialHelper implements MaxAdListener {
    private static final String TAG = "ApplovinInterstitial";
    private static ApplovinInterstitialHelper mInstance;
    private MaxInterstitialAd interstitialAd;

    public static ApplovinInterstitialHelper GetInstance() {
        if (mInstance == null) {
            mInstance = new ApplovinInterstitialHelper();
        }
        return mInstance;
    }

    public void createInterstitialAd(Activity activity) {
        interstitialAd = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    public void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
            return;
        }
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowMaxInAdsBack(\"-1\");");
        // When there is no ad object nothing is loaded, so calls keep answering "-1" until
        // createInterstitialAd runs.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "interstitial ad loaded");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowMaxInAdsBack(\"1\");");
        // Reloads after answering. interstitialAd is always set here, because an ad can only be
        // hidden after showInterstitialAd found it ready.
        interstitialAd.loadAd();
    }
}
