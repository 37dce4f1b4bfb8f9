/*
 * Checks the three answers FBLogin gives through FBLoginBack. Each time it launches a fresh app
 * and plays a sign-in result back to it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    /** FBLogin, then the sign-in screen's result; returns what FBLoginBack receives. */
    private static String signIn(int resultCode, Intent data) {
        ShadowActivity activity = shadowOf(LaunchedApp.launch());
        AppActivity.FBLogin();
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        // The request must carry FB_REQUEST, the code AppActivity uses for this sign-in.
        assertEquals(AppActivity.FB_REQUEST, request.requestCode);
        activity.receiveResult(request.intent, resultCode, data);
        return LaunchedApp.answer("FBLoginBack");
    }

    @Test
    public void signInAnswers() {
        Intent data = new Intent().putExtra("user_id", "1001").putExtra("access_token", "EAAtoken");
        // A success with both extras answers their values under fbid and fbtoken.
        assertEquals("{\"fbid\":\"1001\",\"fbtoken\":\"EAAtoken\"}", signIn(Activity.RESULT_OK, data));
        // A cancel answers "-2" and needs no data.
        assertEquals("\"-2\"", signIn(Activity.RESULT_CANCELED, null));
        // A success without access_token counts as a failure and answers "-1".
        assertEquals("\"-1\"", signIn(Activity.RESULT_OK, new Intent().putExtra("user_id", "1001")));
    }
}
