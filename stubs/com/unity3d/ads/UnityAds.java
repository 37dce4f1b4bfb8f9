/*
 * Stand-in for Unity Ads (ad services are not rebuilt; Unity Ads is not served here): a load
 * completes on the main looper; a show reports the ad watched to the end.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {
        SKIPPED, COMPLETED
    }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener,
            boolean testMode) {
        listener = adsListener;
        ready.clear();
    }

    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /**
     * No ad appears: a ready placement always finishes COMPLETED, never SKIPPED as in Unity Ads,
     * and an unready one gets no callback.
     */
    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            new Handler(Looper.getMainLooper())
                    .post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        }
    }
}
