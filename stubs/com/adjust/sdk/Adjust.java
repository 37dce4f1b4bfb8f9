/*
 * Stand-in for Adjust (attribution, served only as an AAR): logs events, resume and pause under
 * "Adjust"; getGoogleAdId answers on the main looper with an id made once per install.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        SharedPreferences prefs = context.getSharedPreferences("adjust", Context.MODE_PRIVATE);
        String id = prefs.getString("gps_adid", null);
        if (id == null) {
            // A random UUID kept in preferences, unlike Adjust, which reads the device's Google
            // advertising id.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("gps_adid", id).apply();
        }
        final String googleAdId = id;
        new Handler(Looper.getMainLooper()).post(() -> onDeviceIdsRead.onGoogleAdIdRead(googleAdId));
    }
}
