/*
 * Keeps one Audience Network rewarded video in a lazily made singleton. init must run before
 * showAd: it creates the ad, makes this object its listener, starts the first load and returns the
 * ad to its caller. showAd either shows a loaded video or answers "-1" and retries the load. The
 * listener callbacks send the reward answer and start the next load after the video closes.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Audience Network's rewarded video for ShowFaceBookAds: loaded when set up, shown when ready,
 * and the next one loaded once it has closed. ShowFaceBookAdsBack gets "1" when the user earned
 * the reward and "-1" when no ad was ready.
 */
public class FacebookAds implements RewardedVideoAdListener {
    private static final String TAG = "FacebookAds";
    private static FacebookAds mInstance;
    private RewardedVideoAd rewardedVideoAd;

    public static FacebookAds getInstance(Application application) {
        if (mInstance == null) {
            mInstance = new FacebookAds();
        }
        return mInstance;
    }

    public RewardedVideoAd init(Activity activity) {
        rewardedVideoAd = new RewardedVideoAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
        rewardedVideoAd.setAdListener(this);
        rewardedVideoAd.loadAd();
        return rewardedVideoAd;
    }

    public void showAd() {
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
            return;
        }
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowFaceBookAdsBack(\"-1\");");
        // When there is no ad object nothing is loaded, so calls keep answering "-1" until init
        // runs.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "rewarded video loaded");
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Sent on completion, not on close, so a video closed early gets no answer; the close
        // callback only reloads.
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowFaceBookAdsBack(\"1\");");
    }

    @Override
    public void onRewardedVideoClosed() {
        // rewardedVideoAd is set here, because a video can only close after showAd found this ad
        // loaded.
        rewardedVideoAd.loadAd();
    }
}
