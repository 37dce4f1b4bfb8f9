/*
 * Holds one MAX rewarded ad in a lazily made singleton and reports its outcome to the scripts
 * through AppActivity.CallBackTS. createRewardedAd has to run before showRewardedVideo can show
 * anything, because it builds the ad, registers this object as its listener and starts the first
 * load. Until then every show call answers "-1". After that the SDK calls back into this object,
 * and onAdHidden starts the next load, so an ad can be ready for the following call.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * AppLovin MAX's rewarded ad for ShowAdsWithMax: loaded when created, shown when ready, and the
 * next one loaded once it is hidden. ShowAdsWithMaxBack gets "1" when the user earned the reward
 * and "-1" when no ad was ready.
 */
public class ApplovinAdsHelper implements MaxRewardedAdListener {
    private static final String TAG = "ApplovinAdsHelper";
    private static ApplovinAdsHelper mInstance;
    /**
     * Null until createRewardedAd runs.
     */
    private MaxRewardedAd rewardedAd;

    public static ApplovinAdsHelper GetInstance() {
        if (mInstance == null) {
            mInstance = new ApplovinAdsHelper();
        }
        return mInstance;
    }

    public void createRewardedAd(Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance("YOUR_MAX_REWARDED_AD_UNIT_ID", activity);
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    public void showRewardedVideo() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
            return;
        }
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsWithMaxBack(\"-1\");");
        // When there is no ad object nothing is loaded, so calls keep answering "-1" until
        // createRewardedAd runs.
        if (rewardedAd != null) {
            rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG, "rewarded ad loaded");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Only this callback sends "1", so an ad closed before the reward is earned gives the
        // script no answer at all; onAdHidden only reloads.
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowAdsWithMaxBack(\"1\");");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        rewardedAd.loadAd();
    }
}
