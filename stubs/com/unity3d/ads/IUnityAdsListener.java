/* Stand-in for Unity Ads' listener (ad services are not rebuilt; Unity Ads is not served). */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);
}
