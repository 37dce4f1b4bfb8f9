/*
 * Stand-in for Facebook Login's callback manager (sign-in is not rebuilt): the sign-in screen's
 * result for request 64206 becomes onSuccess with its "user_id" and "access_token", onCancel when
 * cancelled, onError when it carries no token.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> callback;

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || callback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (token == null) {
            callback.onError(new FacebookException("the sign-in result carries no access token"));
        } else {
            String userId = data.getStringExtra("user_id");
            callback.onSuccess(new LoginResult(new AccessToken(userId, token)));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
