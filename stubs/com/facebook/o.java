/* Stand-in for Facebook Login's error under the name the app uses (sign-in is not rebuilt). */
package com.facebook;

public class o extends RuntimeException {
    public o(String message) {
        super(message);
    }
}
