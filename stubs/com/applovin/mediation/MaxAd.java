/* Stand-in for AppLovin MAX's ad (ad services are not rebuilt; served only as an AAR). */
package com.applovin.mediation;

public interface MaxAd {
}
