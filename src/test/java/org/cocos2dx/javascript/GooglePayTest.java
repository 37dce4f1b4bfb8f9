/*
 * Drives GooglePay through AppActivity's bridge calls against the BillingClient these tests build
 * with. That client's static paying switch decides whether a purchase completes or ends as a user
 * cancel.
 */
package org.cocos2dx.javascript;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    /**
     * Idles after the call because billing answers arrive from callbacks; the answer is read only
     * afterwards.
     */
    private static String answerOf(Runnable call, String method) {
        call.run();
        LaunchedApp.idle();
        return LaunchedApp.answer(method);
    }

    @Test
    public void unpaidPurchaseIsCancelled() {
        LaunchedApp.launch();
        assertEquals("\"1\"", answerOf(AppActivity::CheckGoogleIsConnected, "CheckGoogleIsConnectedBack"));
        // With paying off, the purchase flow ends as a user cancel and answers "-2".
        assertEquals("\"-2\"", answerOf(() -> AppActivity.BuyGoogleGood("gems"), "BuyGoogleGoodBack"));
        assertEquals("[]", answerOf(AppActivity::queryNonConsumedPurchase, "queryNonConsumedPurchaseBack"));
    }

    @Test
    public void paidPurchaseIsListedUntilConsumed() throws Exception {
        LaunchedApp.launch();
        // Static state of the client, reset in finally so later tests start unpaid.
        BillingClient.setPaying(true);
        try {
            JSONObject bought = new JSONObject(answerOf(() -> AppActivity.BuyGoogleGood("gems"), "BuyGoogleGoodBack"));
            assertEquals("gems", bought.getString("sku"));
            // The unconsumed list holds exactly the bought purchase, orderId included.
            assertEquals("[" + bought + "]", answerOf(AppActivity::queryNonConsumedPurchase, "queryNonConsumedPurchaseBack"));
            // The consume answer is built without an orderId, so it is compared with the bought
            // answer minus that key.
            bought.remove("orderId");
            assertEquals(bought.toString(), answerOf(() -> AppActivity.ConsumeGoogleGood("gems"), "ConsumeGoogleGoodBack"));
            assertEquals("[]", answerOf(AppActivity::queryNonConsumedPurchase, "queryNonConsumedPurchaseBack"));
            // No purchase of that sku is owned any more, so a second consume answers "-1".
            assertEquals("\"-1\"", answerOf(() -> AppActivity.ConsumeGoogleGood("gems"), "ConsumeGoogleGoodBack"));
        } finally {
            BillingClient.setPaying(false);
        }
    }

    @Test
    public void destroyEndsTheConnectionUntilCheckedAgain() {
        // Runs the activity through to destroy, which ends the billing connection.
        LaunchedApp.start().pause().stop().destroy();
        // With no connection the flow cannot launch, so BuyGood answers "-1" itself.
        assertEquals("\"-1\"", answerOf(() -> AppActivity.BuyGoogleGood("gems"), "BuyGoogleGoodBack"));
        // The check reconnects, after which buying launches again and ends as a cancel.
        assertEquals("\"1\"", answerOf(AppActivity::CheckGoogleIsConnected, "CheckGoogleIsConnectedBack"));
        assertEquals("\"-2\"", answerOf(() -> AppActivity.BuyGoogleGood("gems"), "BuyGoogleGoodBack"));
    }
}
