/*
 * Stand-in for Play asset delivery's manager factory (Play is not served): getInstance gives the
 * app's one manager.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class AssetPackManagerFactory {
    private static final Map<Context, AssetPackManager> managers = new WeakHashMap<>();

    public static synchronized AssetPackManager getInstance(Context context) {
        return managers.computeIfAbsent(context.getApplicationContext(), AssetPackManager::new);
    }
}
