/* Stand-in for Audience Network's ad type (ad services are not rebuilt; served only as an AAR). */
package com.facebook.ads;

public interface Ad {
}
