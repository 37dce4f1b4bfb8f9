/* Stand-in for AppLovin's SDK configuration (ad services are not rebuilt; served only as an AAR). */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
