/*
 * Stand-in for Facebook Login's login manager (sign-in is not rebuilt): j() starts the sign-in
 * screen for request 64206, whose result goes to the callback manager registered with o().
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.j;
import com.facebook.m;

import java.util.ArrayList;
import java.util.Collection;

public class p {
    public static final int REQUEST_CODE = 64206;
    private static final p INSTANCE = new p();

    public static p e() {
        return INSTANCE;
    }

    /** Logs out; the stand-in keeps no session, so there is nothing else to end. */
    public void k() {
        Log.d("LoginManager", "logged out");
    }

    public void j(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.login.SIGN_IN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void o(j callbackManager, m<r> callback) {
        callbackManager.registerCallback(callback);
    }
}
