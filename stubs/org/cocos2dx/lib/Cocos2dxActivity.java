/*
 * Stand-in for the Cocos2d-x engine's activity (a host, not rebuilt): it shows the view from
 * onCreateView() as its content; getContext() gives the running activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // Cocos2d-x also loads its native libraries and gives the view a renderer here; this stub
        // does neither.
        setContentView(onCreateView());
    }
}
