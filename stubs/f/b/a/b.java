/*
 * Stand-in for the analytics service the app reports to as f.b.a.b (an outside service, not
 * served here): the builder a starts a session with the api key, c(event) records an event and
 * d(id, message, error) an error, each logged under "Analytics".
 */
package f.b.a;

import android.content.Context;
import android.util.Log;

public class b {
    private static final String TAG = "Analytics";

    public static void c(String event) {
        Log.i(TAG, "event: " + event);
    }

    public static void d(String errorId, String message, String error) {
        Log.i(TAG, "error " + errorId + " (" + message + "): " + error);
    }

    public static class a {
        private String options = "";

        private a option(String name, Object value) {
            options += " " + name + "=" + value;
            return this;
        }

        public a c(boolean logEnabled) {
            return option("log", logEnabled);
        }

        public a b(boolean captureCrashes) {
            return option("crashes", captureCrashes);
        }

        public a d(boolean backgroundSessions) {
            return option("background", backgroundSessions);
        }

        public a e(int logLevel) {
            return option("level", logLevel);
        }

        public a f(f_2 metrics) {
            return option("metrics", metrics);
        }

        public void a(Context context, String apiKey) {
            Log.i(TAG, "session started for " + context.getPackageName() + " with key " + apiKey + options);
        }
    }
}
