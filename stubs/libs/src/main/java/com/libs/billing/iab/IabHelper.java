package com.libs.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Google Play in-app billing helper. There is no store here: setup succeeds,
 * subscriptions count as supported, SKU details come back for the SKUs asked, and every purchase
 * flow ends unpaid, with the user-cancelled result, unless a test has set a purchase through
 * setTestPurchase. Purchases made that way are owned (in the inventory) until consumed.
 */
public class IabHelper {

    /** The store's result code for a purchase flow the user cancelled (its message names it, as VipPage reads). */
    static final int USER_CANCELLED = 1;

    /** The store's result code for consuming an item that is not owned. */
    static final int ITEM_NOT_OWNED = 8;

    private static String testOrderId = null;

    private final List<Purchase> owned = new ArrayList<>();

    public IabHelper(Context context, String publicKey) {
        // No store and no signed purchase here: neither the context nor the key that would
        // verify signatures is needed.
    }

    /**
     * For tests only: the next purchase flow of any helper completes paid, with this order id.
     * Nothing in the app calls it; without it every purchase flow ends unpaid.
     */
    public static void setTestPurchase(String orderId) {
        testOrderId = orderId;
    }

    /** The version code of the Play Store app, -1 when it is not installed. */
    public static int getStoreVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.android.vending", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public void startSetup(SetupFinishedListener listener) {
        // The listener is called before startSetup returns; the store's helper answers only after
        // its billing service connects.
        listener.onSetupFinished(new IabResponse<Void>(0, "Setup successful.", null));
    }

    public boolean isSubscriptionSupported() {
        return true;
    }

    public void queryInventory(QueryFinishedListener listener) {
        listener.onQueryFinished(new IabResponse<>(0, "Inventory refreshed.",
                new Inventory(new ArrayList<>(owned), new HashMap<String, SkuDetails>())));
    }

    public void querySkuDetails(List<String> skus, QueryFinishedListener listener) {
        Map<String, SkuDetails> details = new HashMap<>();
        for (String sku : skus) {
            details.put(sku, new SkuDetails(sku));
        }
        listener.onQueryFinished(new IabResponse<>(0, "Inventory refreshed.",
                new Inventory(new ArrayList<>(owned), details)));
    }

    public void launchPurchase(Activity activity, String sku, int requestCode,
                               PurchaseFinishedListener listener, String payload) {
        launch("inapp", sku, listener, payload);
    }

    public void launchSubscription(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String payload) {
        launch("subs", sku, listener, payload);
    }

    private void launch(String itemType, String sku, PurchaseFinishedListener listener, String payload) {
        if (testOrderId == null) {
            listener.onPurchaseFinished(new IabResponse<Purchase>(USER_CANCELLED,
                    "User canceled. (Response: 1:User Canceled)", null));
            return;
        }
        Purchase purchase = new Purchase(itemType, testOrderId, sku, System.currentTimeMillis(), payload);
        testOrderId = null;
        owned.add(purchase);
        listener.onPurchaseFinished(new IabResponse<>(0, "Success", purchase));
    }

    /** No purchase flow starts an activity here, so no result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consume(Purchase purchase, ConsumeFinishedListener listener) {
        // Ownership is per helper and by object identity (Purchase defines no equals), unlike the
        // store, where it follows the user's account.
        if (owned.remove(purchase)) {
            listener.onConsumeFinished(new IabResponse<>(0, "Successful consume of sku " + purchase.getSku(), purchase));
        } else {
            listener.onConsumeFinished(new IabResponse<>(ITEM_NOT_OWNED, "Item not owned", purchase));
        }
    }

    /** Releases what the helper holds; it is not used afterwards. */
    public void dispose() {
        owned.clear();
    }
}
