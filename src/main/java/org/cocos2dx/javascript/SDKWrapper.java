/*
 * Keeps one list of SDK objects per process and forwards each activity callback to every object in
 * the order the file lists them. The list is built the first time init or setGLSurfaceView needs
 * it and is reused afterwards. Only those two methods take a context and can trigger the load. The
 * other forwarding methods go through loaded, which gives an empty list until then, so a lifecycle
 * call that comes before init reaches no SDK and does not fail.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the SDK classes named in the "serviceClassPath" list of assets/project.json and hands
 * each of them every lifecycle call of the activity. Without that file there are none.
 */
public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static SDKWrapper mInstance;
    /**
     * Null until the first load; after it, never null, even when reading failed.
     */
    private List<SDKClass> sdkClasses;

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    private List<SDKClass> loadSDKClasses(Context context) {
        // Caching means project.json is read once, so setGLSurfaceView after init reaches the same
        // instances and does not create new ones.
        if (sdkClasses != null) {
            return sdkClasses;
        }
        // Assigned before reading. A failure part way through keeps the classes added so far, and
        // the file is never read again.
        sdkClasses = new ArrayList<>();
        try (InputStream in = context.getAssets().open("project.json")) {
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            // A file without serviceClassPath gives null here, and the loop condition then adds
            // nothing.
            JSONArray paths = new JSONObject(new String(buffer, "UTF-8")).optJSONArray("serviceClassPath");
            for (int i = 0; paths != null && i < paths.length(); i++) {
                // Each entry must be the full name of a class implementing SDKClass. A missing
                // class or a failed cast throws and ends the loop, keeping the earlier entries:
                // for ["a.B", "x.Missing", "c.D"] only a.B is loaded.
                sdkClasses.add((SDKClass) Class.forName(paths.getString(i)).newInstance());
            }
        } catch (Exception e) {
            // Every failure, including a missing project.json, is only logged.
            Log.d(TAG, "no SDK classes loaded: " + e);
        }
        return sdkClasses;
    }

    public void init(Context context) {
        loadSDKClasses(context).forEach(sdk -> sdk.init(context));
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        loadSDKClasses(context).forEach(sdk -> sdk.setGLSurfaceView(view));
    }

    private List<SDKClass> loaded() {
        // Does not load, so these forwarding methods never read assets.
        return sdkClasses == null ? Collections.<SDKClass>emptyList() : sdkClasses;
    }

    public void onResume() {
        loaded().forEach(SDKClass::onResume);
    }

    public void onPause() {
        loaded().forEach(SDKClass::onPause);
    }

    public void onDestroy() {
        loaded().forEach(SDKClass::onDestroy);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loaded().forEach(sdk -> sdk.onActivityResult(requestCode, resultCode, data));
    }

    public void onNewIntent(Intent intent) {
        loaded().forEach(sdk -> sdk.onNewIntent(intent));
    }

    public void onRestart() {
        loaded().forEach(SDKClass::onRestart);
    }

    public void onStop() {
        loaded().forEach(SDKClass::onStop);
    }

    public void onStart() {
        loaded().forEach(SDKClass::onStart);
    }

    public void onBackPressed() {
        loaded().forEach(SDKClass::onBackPressed);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        loaded().forEach(sdk -> sdk.onConfigurationChanged(newConfig));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        loaded().forEach(sdk -> sdk.onRestoreInstanceState(savedInstanceState));
    }

    public void onSaveInstanceState(Bundle outState) {
        loaded().forEach(sdk -> sdk.onSaveInstanceState(outState));
    }
}
