/* Stand-in for Audience Network's rewarded video listener (ad services are not rebuilt). */
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onAdLoaded(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
