/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge (a host, not rebuilt): each line of
 * script is logged under this class's name, where a user and a test read the app's answers.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Cocos2d-x runs the string as script; here none runs.
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
