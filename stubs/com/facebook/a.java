/* Stand-in for Facebook Login's access token (sign-in is not rebuilt): n() user id, m() token. */
package com.facebook;

public class a {
    private final String userId;
    private final String token;

    public a(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String n() {
        return userId;
    }

    public String m() {
        return token;
    }
}
