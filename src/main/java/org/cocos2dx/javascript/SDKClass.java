/*
 * Declares the hooks an SDK receives from SDKWrapper, which creates implementations by reflection
 * and passes them the activity's own arguments. init gets the context and setGLSurfaceView gets
 * the game view; the other methods mirror the activity callbacks of the same names. An
 * implementation needs an accessible no-argument constructor, since it is created with
 * Class.newInstance.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * An SDK that SDKWrapper loads from the "serviceClassPath" list in assets/project.json and hands
 * the activity's lifecycle to.
 */
public interface SDKClass {
    void init(Context context);

    void setGLSurfaceView(GLSurfaceView view);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStop();

    void onStart();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);
}
