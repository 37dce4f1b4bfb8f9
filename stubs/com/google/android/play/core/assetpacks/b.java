/* Stand-in for Play asset delivery's pack location (Play is not served): b() is its folder. */
package com.google.android.play.core.assetpacks;

public class b {
    private final String path;

    b(String path) {
        this.path = path;
    }

    public String b() {
        return path;
    }
}
