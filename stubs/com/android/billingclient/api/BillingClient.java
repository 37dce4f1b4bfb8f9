/*
 * Stand-in for Google Play Billing's client (Play Billing is not served, and a billing service is
 * not rebuilt): a plain store on this device, no network. isReady() is true once a connection has
 * started, false after endConnection(). It answers unpaid: a purchase flow ends as a cancel unless
 * a test's own call to setPaying makes it pay. Owned purchases are kept in SharedPreferences until
 * consumed.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    // Play's response codes
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    public interface BillingClientStateListener {
        void onBillingSetupFinished(int responseCode);
    }

    public static final class Purchase {
        public final String productId;
        public final String purchaseToken;
        public final String orderId;

        Purchase(String productId, String purchaseToken, String orderId) {
            this.productId = productId;
            this.purchaseToken = purchaseToken;
            this.orderId = orderId;
        }
    }

    private static boolean paying;
    private final SharedPreferences owned;
    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public BillingClient(Context context, PurchasesUpdatedListener purchasesListener) {
        this.owned = context.getSharedPreferences("billing.owned", Context.MODE_PRIVATE);
        this.purchasesListener = purchasesListener;
    }

    /** For tests only. */
    public static void setPaying(boolean pays) {
        paying = pays;
    }

    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        // Setup always finishes OK here; Play's client can report errors such as
        // BILLING_UNAVAILABLE.
        main.post(() -> listener.onBillingSetupFinished(OK));
    }

    public boolean isReady() {
        return connected;
    }

    public void endConnection() {
        connected = false;
    }

    public int launchBillingFlow(Activity activity, String productId) {
        if (!connected) {
            return SERVICE_DISCONNECTED;
        }
        if (!paying) {
            main.post(() -> purchasesListener.onPurchasesUpdated(USER_CANCELED, null));
            return OK;
        }
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(),
                "GPA." + UUID.randomUUID().toString().substring(0, 18));
        owned.edit().putString(purchase.purchaseToken, productId + "\n" + purchase.orderId).commit();
        main.post(() -> purchasesListener.onPurchasesUpdated(OK, Collections.singletonList(purchase)));
        return OK;
    }

    /**
     * Works without a connection here, unlike Play's purchase queries, which answer
     * SERVICE_DISCONNECTED when not connected.
     */
    public List<Purchase> queryPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, ?> entry : owned.getAll().entrySet()) {
            String[] value = ((String) entry.getValue()).split("\n");
            purchases.add(new Purchase(value[0], entry.getKey(), value[1]));
        }
        return purchases;
    }

    public int consume(String purchaseToken) {
        if (!connected) {
            return SERVICE_DISCONNECTED;
        }
        if (!owned.contains(purchaseToken)) {
            return ITEM_NOT_OWNED;
        }
        owned.edit().remove(purchaseToken).commit();
        return OK;
    }
}
