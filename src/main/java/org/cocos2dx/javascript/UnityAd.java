/*
 * Drives one Unity Ads placement through the static UnityAds API; the singleton itself only holds
 * the activity that showing needs. initialUnity must run first: it saves the activity, initializes
 * with this object as listener and loads the placement. showUnityAds then either shows the ready
 * placement or answers "-1" and reloads. onUnityAdsFinish answers and reloads whichever placement
 * finished.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity's rewarded video for ShowUnityAds: loaded when set up, shown when ready, and the next one
 * loaded once it has finished. ShowUnityAdsBack gets "1" when the user watched it to the end and
 * "-1" when no ad was ready.
 */
public class UnityAd implements IUnityAdsListener {
    private static final String TAG = "UnityAd";
    private static final String PLACEMENT_ID = "YOUR_UNITY_PLACEMENT_ID";
    private static UnityAd mInstance;
    /**
     * Null until initialUnity runs; showUnityAds passes it to UnityAds.show.
     */
    private Activity mActivity;

    public static UnityAd getInstance(Application application) {
        if (mInstance == null) {
            mInstance = new UnityAd();
        }
        return mInstance;
    }

    public void initialUnity(Activity activity) {
        mActivity = activity;
        UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", this, false);
        UnityAds.load(PLACEMENT_ID);
    }

    public void showUnityAds() {
        if (UnityAds.isReady(PLACEMENT_ID)) {
            UnityAds.show(mActivity, PLACEMENT_ID);
            return;
        }
        AppActivity.CallBackTS("NativeJavaBridge.instance.ShowUnityAdsBack(\"-1\");");
        UnityAds.load(PLACEMENT_ID);
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.d(TAG, "ready: " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        // Only a COMPLETED finish answers "1". Any other finish state sends nothing, but the
        // placement is still reloaded.
        if (result == UnityAds.FinishState.COMPLETED) {
            AppActivity.CallBackTS("NativeJavaBridge.instance.ShowUnityAdsBack(\"1\");");
        }
        // Reloads the placement that finished, which is PLACEMENT_ID for every ad this class
        // shows.
        UnityAds.load(placementId);
    }
}
