/*
 * Stand-in for Play asset delivery's manager factory (Play is not served): a(Context) gives the
 * app's one manager.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class d_2 {
    private static final Map<Context, c> managers = new WeakHashMap<>();

    public static synchronized c a(Context context) {
        return managers.computeIfAbsent(context.getApplicationContext(), c::new);
    }
}
