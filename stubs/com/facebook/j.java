/*
 * Stand-in for Facebook Login's callback manager (sign-in is not rebuilt): the sign-in screen's
 * result for request 64206 becomes onSuccess with its "user_id" and "access_token", a() when
 * cancelled, b(error) when it carries no token.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.p;
import com.facebook.login.r;

public class j {
    private m<r> callback;

    public void registerCallback(m<r> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != p.REQUEST_CODE || callback == null) {
            return false;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.a();
        } else if (token == null) {
            callback.b(new o("the sign-in result carries no access token"));
        } else {
            callback.onSuccess(new r(new com.facebook.a(data.getStringExtra("user_id"), token)));
        }
        return true;
    }

    public static class a {
        public static j a() {
            return new j();
        }
    }
}
