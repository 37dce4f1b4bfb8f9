/* Stand-in for Play asset delivery's pack states (Play is not served): f() maps name to state. */
package com.google.android.play.core.assetpacks;

import java.util.Map;

public class f_2 {
    private final Map<String, AssetPackState> states;

    f_2(Map<String, AssetPackState> states) {
        this.states = states;
    }

    public Map<String, AssetPackState> f() {
        return states;
    }
}
