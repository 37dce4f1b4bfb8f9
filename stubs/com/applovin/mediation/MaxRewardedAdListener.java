/* Stand-in for AppLovin MAX's rewarded ad listener (ad services are not rebuilt). */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
