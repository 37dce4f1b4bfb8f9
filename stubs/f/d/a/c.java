/*
 * Stand-in for the emulator-check library (not served here): a(Context, d_2) looks at the
 * device's build and system properties for signs of an emulator, tells each finding to the
 * listener and returns whether it found any.
 */
package f.d.a;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class c {
    private static final String[] MARKERS = {"generic", "emulator", "goldfish", "ranchu", "vbox",
            "genymotion", "sdk_", "google_sdk", "android sdk built for"};

    public static boolean a(Context context, d_2 listener) {
        String[] values = {Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.HARDWARE,
                Build.PRODUCT, Build.DEVICE, property("ro.hardware")};
        boolean found = false;
        for (String value : values) {
            for (String marker : MARKERS) {
                if (value != null && value.toLowerCase(Locale.ROOT).contains(marker)) {
                    listener.a("build value " + value);
                    found = true;
                    break;
                }
            }
        }
        if ("1".equals(property("ro.kernel.qemu"))) {
            listener.a("ro.kernel.qemu 1");
            found = true;
        }
        return found;
    }

    /** android.os.SystemProperties is hidden from the SDK; "" when it cannot be read. */
    private static String property(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
