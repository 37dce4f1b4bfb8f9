/* Stand-in for Play asset delivery's state listener (Play is not served here). */
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
