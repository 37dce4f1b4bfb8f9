/* Stand-in for Adjust's device id callback (an attribution service, served only as an AAR). */
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
