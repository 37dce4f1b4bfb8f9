/*
 * Stand-in for Facebook Login's login manager (sign-in is not rebuilt): logInWithReadPermissions
 * starts the sign-in screen for request 64206, whose result goes to the registered callback.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Logs out; the stand-in keeps no session, so there is nothing else to end. */
    public void logOut() {
        Log.d("LoginManager", "logged out");
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // A plain action intent; the Facebook SDK starts its own FacebookActivity or the Facebook
        // app.
        Intent intent = new Intent("com.facebook.login.SIGN_IN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager,
            FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(callback);
    }
}
