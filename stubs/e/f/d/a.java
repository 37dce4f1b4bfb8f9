/* Stand-in for the support library's permission check (androidx is not served): the framework's. */
package e.f.d;

import android.content.Context;
import android.os.Process;

public class a {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
