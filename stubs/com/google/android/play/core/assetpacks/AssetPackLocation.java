/* Stand-in for Play asset delivery's pack location (Play is not served): the pack's folder. */
package com.google.android.play.core.assetpacks;

public class AssetPackLocation {
    private final String path;

    AssetPackLocation(String path) {
        this.path = path;
    }

    public String assetsPath() {
        // Gives the pack's own folder; Play's assetsPath is the assets folder inside the pack's
        // path().
        return path;
    }
}
