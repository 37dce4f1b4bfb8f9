/* Stand-in for Flurry's performance-metrics option (not served here). */
package com.flurry.android;

public enum FlurryPerformance {
    ALL
}
