/* Stand-in for AppLovin MAX's reward (ad services are not rebuilt; served only as an AAR). */
package com.applovin.mediation;

public interface MaxReward {
}
