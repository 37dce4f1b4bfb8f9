/*
 * Asserts only that the game view is the first child of the content view; everything else is
 * printed for a reader, with the app's log streamed as it is written.
 */
package org.cocos2dx.javascript;

import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

/**
 * The start: launches AppActivity from its launcher entry and runs it to resumed, printing the
 * app's log; then makes the no-argument bridge calls named in -Dcalls (comma-separated) and
 * prints what each returns and every line of script the app sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = LaunchedApp.launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Without -Dcalls, the empty default splits into one empty entry, which the blank check
        // skips; an entry such as " GetPackName" is trimmed before use.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (!call.trim().isEmpty()) {
                // getMethod finds only public methods without parameters, and invoke with null
                // needs a static one; any other name throws and fails the test.
                Object returned = AppActivity.class.getMethod(call.trim()).invoke(null);
                // Idles so that answers sent from callbacks are among the scripts before they are
                // printed.
                LaunchedApp.idle();
                if (returned != null) {
                    System.out.println(call.trim() + " returned " + returned);
                }
            }
        }
        // Stops streaming the log so the script listing is printed on its own.
        ShadowLog.stream = null;
        System.out.println("Script lines received:");
        LaunchedApp.scripts().forEach(System.out::println);
    }
}
