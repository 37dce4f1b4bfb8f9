/* Stand-in for the support library's permission request (androidx is not served): the framework's. */
package androidx.core.app;

import android.app.Activity;

public class a {
    public static void k(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
