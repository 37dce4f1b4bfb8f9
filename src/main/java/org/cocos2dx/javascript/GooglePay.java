/*
 * A singleton over BillingClient that turns each bridge call into one or more script calls through
 * back. init must run before any other method: it keeps the activity for launchBillingFlow,
 * creates the client with a purchase listener and starts connecting. Purchases are answered from
 * that listener, not from BuyGood, which answers only when the flow cannot be launched.
 * queryNonConsumedPurchase and consume both read the client's current purchases, and consume uses
 * a purchase's token to remove it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.BillingClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Play billing for the bridge calls: buys, lists and consumes the game's products and
 * answers each call to the scripts, "1" or JSON for success, "-1" for failure, "-2" for a cancel.
 */
public class GooglePay {
    private static final String TAG = "GooglePay";
    private static GooglePay mInstance;
    private final Application mApplication;
    /**
     * Set by init; BuyGood needs it to open the purchase screen.
     */
    private Activity mActivity;
    private BillingClient billingClient;

    private GooglePay(Application application) {
        mApplication = application;
    }

    public static GooglePay getInstance(Application application) {
        if (mInstance == null) {
            mInstance = new GooglePay(application);
        }
        return mInstance;
    }

    public BillingClient init(Activity activity) {
        mActivity = activity;
        billingClient = new BillingClient(mApplication, (responseCode, purchases) -> {
            // Each purchase in the list gets its own BuyGoogleGoodBack call. An OK code with a
            // null list is neither of the first two cases, so it answers "-1".
            if (responseCode == BillingClient.OK && purchases != null) {
                for (BillingClient.Purchase purchase : purchases) {
                    back("BuyGoogleGoodBack", toJson(purchase.productId, purchase.purchaseToken, purchase.orderId));
                }
            } else if (responseCode == BillingClient.USER_CANCELED) {
                back("BuyGoogleGoodBack", "\"-2\"");
            } else {
                back("BuyGoogleGoodBack", "\"-1\"");
            }
        });
        // The setup result is only logged; the scripts learn the connection state from
        // CheckGoogleIsConnected.
        billingClient.startConnection(responseCode -> Log.d(TAG, "billing setup: " + responseCode));
        return billingClient;
    }

    public void CheckGoogleIsConnected() {
        if (billingClient.isReady()) {
            back("CheckGoogleIsConnectedBack", "\"1\"");
            return;
        }
        // When the client is not ready, this reconnects, and the answer comes later from the setup
        // callback: "1" only for OK.
        billingClient.startConnection(responseCode -> back("CheckGoogleIsConnectedBack",
                responseCode == BillingClient.OK ? "\"1\"" : "\"-1\""));
    }

    public void queryNonConsumedPurchase() {
        // With no owned purchases the answer is the empty array "[]".
        JSONArray purchases = new JSONArray();
        for (BillingClient.Purchase purchase : billingClient.queryPurchases()) {
            purchases.put(toJson(purchase.productId, purchase.purchaseToken, purchase.orderId));
        }
        back("queryNonConsumedPurchaseBack", purchases);
    }

    public void BuyGood(String sku) {
        // Only a failed launch answers here; a launched flow is answered by the listener set in
        // init.
        if (billingClient.launchBillingFlow(mActivity, sku) != BillingClient.OK) {
            back("BuyGoogleGoodBack", "\"-1\"");
        }
    }

    /** Consumes the owned purchase of sku; "-1" when none is owned or consuming fails. */
    public void consume(String sku) {
        for (BillingClient.Purchase purchase : billingClient.queryPurchases()) {
            // Consume is attempted only for purchases of this sku, and the first one that succeeds
            // is answered. If consuming one fails, the loop goes on to the next. The answer has no
            // orderId because toJson is given null.
            if (purchase.productId.equals(sku) && billingClient.consume(purchase.purchaseToken) == BillingClient.OK) {
                back("ConsumeGoogleGoodBack", toJson(sku, purchase.purchaseToken, null));
                return;
            }
        }
        back("ConsumeGoogleGoodBack", "\"-1\"");
    }

    private static void back(String method, Object answer) {
        // answer is placed into the script text as it is. Strings must therefore already carry
        // their quotes, as "\"-1\"" does, while JSON objects and arrays print as script literals.
        AppActivity.CallBackTS("NativeJavaBridge.instance." + method + "(" + answer + ");");
    }

    /** A null orderId is left out. */
    private static JSONObject toJson(String sku, String token, String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku", sku).put("token", token).put("orderId", orderId);
        } catch (JSONException e) {
            // A failed put is only logged, and the partly filled object is still returned.
            Log.e(TAG, "toJson: " + e);
        }
        return jsonObject;
    }
}
