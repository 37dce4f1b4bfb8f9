/*
 * Runs one shared scenario against each of the four ad bridges, passing the bridge call and the
 * script method that answers it. LaunchedApp launches the app, runs pending work through idle and
 * reads script answers, so every callback an ad sends is delivered during an idle.
 */
package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The ad loaded at the start answers "1", and so does the next one, loaded once the first has
     * closed; a call while none is ready answers "-1" and loads one.
     */
    private static void showsLoadedAdsAndRefusesWhenNoneIsReady(Runnable show, String back) {
        LaunchedApp.launch();
        for (int i = 0; i < 2; i++) {
            show.run();
            // Idling delivers the ad's callbacks, including the one that starts the next load, so
            // the next round finds an ad ready.
            LaunchedApp.idle();
            assertEquals("\"1\"", LaunchedApp.answer(back));
        }
        show.run();
        // This call comes before any idling, while the ad shown by the previous call has not
        // closed and no new one is loaded, so it answers "-1".
        show.run();
        assertEquals("\"-1\"", LaunchedApp.answer(back));
        LaunchedApp.idle();
        // The "1" read after idling comes from the ad shown by the first of the two calls above.
        assertEquals("\"1\"", LaunchedApp.answer(back));
    }

    @Test
    public void facebookRewardedVideo() {
        showsLoadedAdsAndRefusesWhenNoneIsReady(AppActivity::ShowFaceBookAds, "ShowFaceBookAdsBack");
    }

    @Test
    public void maxRewardedAd() {
        showsLoadedAdsAndRefusesWhenNoneIsReady(AppActivity::ShowAdsWithMax, "ShowAdsWithMaxBack");
    }

    @Test
    public void maxInterstitialAd() {
        showsLoadedAdsAndRefusesWhenNoneIsReady(AppActivity::ShowMaxInAds, "ShowMaxInAdsBack");
    }

    @Test
    public void unityRewardedVideo() {
        showsLoadedAdsAndRefusesWhenNoneIsReady(AppActivity::ShowUnityAds, "ShowUnityAdsBack");
    }
}
