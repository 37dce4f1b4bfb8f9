/* Stand-in for Play asset delivery's manager factory (Play is not served): a(Context) makes one. */
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class d_2 {
    public static c a(Context context) {
        return new c(context);
    }
}
