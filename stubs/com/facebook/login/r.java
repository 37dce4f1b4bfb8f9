/* Stand-in for Facebook Login's result under the name the app uses: a() is the access token. */
package com.facebook.login;

public class r {
    private final com.facebook.a accessToken;

    public r(com.facebook.a accessToken) {
        this.accessToken = accessToken;
    }

    public com.facebook.a a() {
        return accessToken;
    }
}
