/* Stand-in for AppLovin MAX's ad listener (ad services are not rebuilt; served only as an AAR). */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
