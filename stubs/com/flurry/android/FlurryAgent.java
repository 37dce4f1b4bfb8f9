/*
 * Stand-in for Flurry analytics (an outside service, not served here): the builder starts a
 * session with the api key, logEvent records an event and onError an error, each logged under
 * "Analytics".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "Analytics";

    public static void logEvent(String event) {
        // Only logs locally; Flurry records the event and sends it to its servers.
        Log.i(TAG, "event: " + event);
    }

    public static void onError(String errorId, String message, String error) {
        Log.i(TAG, "error " + errorId + " (" + message + "): " + error);
    }

    public static class Builder {
        private String options = "";

        private Builder option(String name, Object value) {
            options += " " + name + "=" + value;
            return this;
        }

        public Builder withDataSaleOptOut(boolean optOut) {
            return option("dataSaleOptOut", optOut);
        }

        public Builder withCaptureUncaughtExceptions(boolean captureCrashes) {
            return option("crashes", captureCrashes);
        }

        public Builder withIncludeBackgroundSessionsInMetrics(boolean include) {
            return option("background", include);
        }

        public Builder withLogLevel(int logLevel) {
            return option("level", logLevel);
        }

        public Builder withPerformanceMetrics(FlurryPerformance metrics) {
            return option("metrics", metrics);
        }

        public void build(Context context, String apiKey) {
            // Only logs the options; Flurry's build starts its agent and applies them.
            Log.i(TAG, "session started for " + context.getPackageName() + " with key " + apiKey + options);
        }
    }
}
