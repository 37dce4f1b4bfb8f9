/* Stand-in for the Cocos2d-x engine's helper (a host, not rebuilt): no GL thread, runs at once. */
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues this onto its GL thread; here it runs on the caller's thread before
        // returning.
        runnable.run();
    }
}
