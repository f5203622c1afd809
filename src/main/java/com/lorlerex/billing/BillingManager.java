/*
 * Drives in-app billing as a single instance: it sets up the store helper, uploads and consumes
 * owned purchases, fetches SKU details and runs the purchase flow. Every step runs on
 * BillingHandler, which holds back new work while pendingOp names a running operation, and the
 * store and network listeners post their results back to it. A purchase goes through a trading
 * request, then payment, then upload, then consume. An inventory query feeds each owned purchase
 * into the same upload and consume chain. Outcomes reach the caller once, through the single
 * callback field, and nonzero codes are also sent to ReportLogger.
 */
package com.lorlerex.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.BaseState;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.NetworkManager;
import com.lorlerex.network.proto.ItemList2;
import com.lorlerex.network.proto.NamedEntries;
import com.lorlerex.network.proto.QueryRequest;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.AppLogger;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingManager implements SessionListener, Task, Resettable {

    private static BillingManager instance = null;

    /**
     * Only read by queryTestPurchases, which adds each entry's sku to the test query; null means
     * no extra SKUs are added.
     */
    public static ArrayList<ProductId> productIds = null;

    private BillingManager() {
        // Message 500 is also the first message run() posts, so the handler is built for it.
        handler = new BillingHandler(this, 500);
    }

    static void prepare() {

    }

    /**
     * Creates the instance lazily. The second null check inside the class lock stops two threads
     * that both saw null from each building an instance.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void run(TaskStep step) {
        handler.register();
        handler.obtainMessage(500).sendToTarget();
        LoginManager.getInstance().addListener(this);
        // The step completes at once, so the task finishes before the store has answered setup;
        // setup continues through messages 500 and 501.
        step.complete();
    }

    @Override
    public void reset() {
        // Undoes run(): listener, handler and helper are released, and any running step and
        // caller are dropped without a callback.
        LoginManager.getInstance().removeListener(this);
        handler.unregister();
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
        pendingOp = 0;
        callback = null;
    }

    com.libs.billing.iab.IabHelper iabHelper = null;
    /**
     * Set only when setup succeeds and subscriptions are supported. It gates purchase and both SKU
     * detail queries.
     */
    private boolean billingReady = false;
    /**
     * Becomes true once setup succeeds, even without subscription support. It is read only for the
     * failure report text.
     */
    private boolean setupSucceeded = false;

    /**
     * Assigned from the config on message 500 and null before then, so the upload, rebuy and
     * payment paths rely on setup having started.
     */
    PurchaseRecords purchaseRecords = null;

    /**
     * A null helper here means reset() has disposed it, so the late setup result is ignored.
     */
    void onSetupFinished(com.libs.billing.iab.IabResponse response) {
        if (iabHelper == null) {
            return;
        }
        if (!response.isSuccess()) {
            ReportLogger.report(19905,
                    "Iab setup failed. " + response.getMessage()
                            + " store version:" + com.libs.billing.iab.IabHelper.getStoreVersion(BaseEngine.getInstance().getContext()));
            AppLogger.logResponse(response);
            return;
        }
        setupSucceeded = true;
        // Without subscription support, setup still counts as succeeded in reports, but
        // billingReady stays false. Purchases then fail with 9, and SKU queries return null.
        if (!iabHelper.isSubscriptionSupported()) {
            ReportLogger.report(19905,
                    "Dosen't support subscription. store version:"
                            + com.libs.billing.iab.IabHelper.getStoreVersion(BaseEngine.getInstance().getContext()));
            return;
        }
        billingReady = true;
        // Called directly rather than posted, so pendingOp moves from 1 to 2 while the same 501
        // message is being handled.
        queryInventory();
    }

    @Override
    public void onSessionChanged(int i, ResponseBody responsebody) {
        // A query is queued only when idle; while an operation is running, a session change starts
        // no query.
        if (pendingOp == 0) {
            queueInventoryQuery();
        }
    }

    @Override
    public void onSessionCleared() {

    }

    @Override
    public void onSessionRefreshed() {
    }


    /**
     * Posts message 502, which waits while an operation is pending. queryInventory removes any
     * further 502s still queued, so a burst of requests collapses into one query.
     */
    public void queueInventoryQuery() {
        handler.obtainMessage(502).sendToTarget();
    }

    final void queryInventory() {
        handler.removeMessages(502);
        // A uin of 0 before the FINISH state returns silently, with no callback. A uin of 0 after
        // FINISH falls to the next check and fails with 8, as does a missing helper.
        if (LoginManager.getInstance().getUin() == 0 && !BaseEngine.getInstance().checkState(BaseState.FINISH)) {
            return;
        }
        if (iabHelper == null || LoginManager.getInstance().getUin() == 0) {
            notifyFailure(8,
                    "m.queryInventory uin:" + LoginManager.getInstance().getUin() + " basestat:" + BaseEngine.getInstance().getStateName());
            return;
        }
        // pendingOp stays 2 until InventoryListener posts message 503.
        pendingOp = 2;
        iabHelper.queryInventory(new InventoryListener(this));
    }

    final void onInventoryFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Inventory> response) {
        if (iabHelper == null) {
            notifyFailure(8, "m.onQueryInventoryFinish");
            return;
        }
        if (response.isFailure()) {
            reportAndCallback(7, "m.onQueryInventoryFinish", response.getMessage());
            return;
        }
        List<com.libs.billing.iab.Purchase> purchases = response.getData().getPurchases();
        // Having no purchases ends with result 0, which files no report.
        if (purchases == null || purchases.isEmpty()) {
            notifyFailure(0, "m.onQueryInventoryFinish noInventory");
            return;
        }
        // Each owned purchase becomes its own 504 message. Because 504 is deferred while an
        // operation is pending, purchases upload one after another.
        for (com.libs.billing.iab.Purchase purchase : purchases) {
            handler.obtainMessage(504, purchase).sendToTarget();
        }
    }

    void uploadPurchase(com.libs.billing.iab.Purchase purchase) {
        // pendingOp stays 3 until message 505. An order already recorded with type 1, or a test
        // SKU, skips the server and goes straight to 505 as verified.
        pendingOp = 3;
        if (purchaseRecords.hasPurchase(purchase.getOrderId(), 1)
                || isTestSku(purchase.getSku())) {
            handler.obtainMessage(505,
                    new PurchaseResult(this, true, purchase, null, null))
                    .sendToTarget();
            return;
        }
        MsgPacket packet = BaseEngine.getNetworkService()
                .createQueryRequest(purchase, new PurchaseUploadCallback(this, new QueryRequest(), purchase));
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
    }

    /**
     * A result with no purchase fails with 3 and carries its error text. A verified result passes
     * even when userInfo is null, as the local shortcut in uploadPurchase produces. An unverified
     * server result needs userInfo to continue.
     */
    void onUploadPurchaseFinished(PurchaseResult result) {
        if (result == null || result.purchase == null) {
            reportAndCallback(3, "m.onUploadPurchaseFinished check purchase", result != null ? result.error : null);
            return;
        } else if (!result.verified && result.userInfo == null) {
            reportAndCallback(3,
                    "m.onUploadPurchaseFinished check usrInfo", result != null ? result.error : null);
            return;
        }
        if (result.userInfo != null) {
            BaseEngine.getInstance().getConfig().dataStore.updateProfile(result.userInfo);
        }
        // An "inapp" item is consumed through message 506. Any other item type is recorded with
        // type 1 instead, so a later upload of the same order passes the hasPurchase check and
        // skips the server; the chain then ends with result 0.
        if (result.purchase.getItemType().equalsIgnoreCase("inapp")) {
            handler.obtainMessage(506, result.purchase).sendToTarget();
        } else {
            purchaseRecords.savePurchaseMd5(result.purchase.getOrderId(),
                    result.purchase.getSku(), 1);
            if (!result.verified) {
                logPurchaseReport(result.purchase, "m.onUploadPurchaseFinished");
            }
            notifyFailure(0, "m.onUploadPurchaseFinished");
        }
    }

    void consumePurchase(com.libs.billing.iab.Purchase purchase) {
        if (iabHelper == null) {
            notifyFailure(8, "consumeSync");
            return;
        }
        // pendingOp stays 4 until ConsumeListener posts message 507.
        pendingOp = 4;
        iabHelper.consume(purchase, new ConsumeListener(this));
    }

    public void onConsumeFinished(com.libs.billing.iab.IabResponse<com.libs.billing.iab.Purchase> response) {
        if (iabHelper == null) {
            notifyFailure(8, "m.onConsumeFinished");
            return;
        }
        // On success the purchase and its cached price are reported before the caller gets 0.
        if (response.isSuccess()) {
            logPurchaseReport(response.getData(), "m.onConsumeFinished");
            notifyFailure(0, "m.onConsumeFinished");
        } else {
            reportAndCallback(4, "m.onConsumeFinished", response.getMessage());
        }
    }

    /**
     * The single caller waiting for an outcome. It is set by purchase, handleRebuy and
     * setCallback, and cleared when reportAndCallback fires it or when reset() runs.
     */
    private ResultCallback callback = null;
    MessageHandler handler = null;

    // 0 idle, 1 setup, 2 inventory query, 3 purchase upload, 4 consume,
    // 5 sku details query, 6 trading creation, 7 payment
    int pendingOp = 0;

    /**
     * Keyed by each wrapper's getMessage(). It is filled by cacheSkuDetails and read by paySku to
     * choose the flow and by logPurchaseReport for the price. It is created on message 500 and
     * null before then.
     */
    HashMap<String, ResponseWrapper> skuDetails;

    /**
     * result is a code this class reported earlier. Code 0 first deletes the record for sku and
     * then re-queries inventory. Codes 1 and 2 start the purchase again with sku. Codes 3, 4 and 7
     * re-run the inventory query, so owned purchases go through upload and consume again. Any
     * other code, such as 8 or 9, goes straight back to cb unchanged and is also reported.
     */
    public void handleRebuy(String sku, int result, ResultCallback cb) {
        switch (result) {
            case 0:
                purchaseRecords.deletePurchase(sku);
                callback = cb;
                queueInventoryQuery();
                break;
            case 1:
            case 2:
                purchase(sku, cb);
                break;
            case 3:
            case 4:
            case 7:
                callback = cb;
                queueInventoryQuery();
                break;
            default:
                callback = cb;
                notifyFailure(result, "m.rebuy");
                break;
        }
    }

    public void requestSkuDetail(int id, final SkuListCallback cb) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(id);
        requestSkuDetails(ids, cb);
    }

    /**
     * The message waits while an operation is pending. cb hears back on the handler through
     * message 509, or directly with null when billing is not ready.
     */
    public void requestSkuDetails(final List<Integer> ids,
                                  final SkuListCallback cb) {
        handler.obtainMessage(508,
                new Pair(ids, cb)).sendToTarget();
    }


    /**
     * When billing is not ready, the listener gets null at once and pendingOp is untouched.
     * Otherwise pendingOp stays 5 through the server request, the store query and the final 509
     * message.
     */
    void fetchSkuDetailsFromServer(List<Integer> ids, SkuListCallback listener) {
        if (!billingReady) {
            listener.onResult(null);
            return;
        }
        pendingOp = 5;
        MsgPacket packet = BaseEngine.getNetworkService()
                .createIdRequest(ids,
                        new SkuDetailsCallback(this, new ItemList2(), listener));
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
    }

    /**
     * Each server item's getMessage() is used as the store SKU id, and FilterSkuCallback keeps
     * only the items the store also knows.
     */
    void refreshSkuDetails(ArrayList<ResponseWrapper> items, SkuListCallback listener) {
        ArrayList<String> purchaseIds = new ArrayList<>();
        for (ResponseWrapper item : items) {
            purchaseIds.add(item.getMessage());
        }
        queryInventoryDetails(purchaseIds,
                new FilterSkuCallback(this, listener, items));
    }


    /**
     * Posted as message 509 rather than calling the listener directly, so the listener runs on the
     * handler and pendingOp 5 is cleared after it.
     */
    void dispatchEmptyResult(SkuListCallback listener) {
        handler.obtainMessage(509, new Pair(listener, null)).sendToTarget();
    }

    /**
     * Matching ignores case, and the first match wins. The store's libResponse is copied into sku,
     * so a server item "Gold_1" matched with store "gold_1" carries both sets of data.
     */
    boolean matchSku(ResponseWrapper sku, List<ResponseWrapper> wrappers) {
        for (ResponseWrapper wrapper : wrappers) {
            if (sku.getMessage().equalsIgnoreCase(wrapper.getMessage())) {
                sku.libResponse = wrapper.libResponse;
                return true;
            }
        }
        return false;
    }

    @Deprecated
    void queryTestPurchases(SkuListCallback listener) {
        ArrayList<String> purchaseIds = new ArrayList<>();
        purchaseIds.add("android.test.purchased");
        if (productIds != null) {
            for (ProductId productId : productIds) {
                purchaseIds.add(productId.sku);
            }
        }
        queryInventoryDetails(purchaseIds, listener);
    }

    private void queryInventoryDetails(ArrayList<String> skus, SkuListCallback listener) {
        // When billing is not ready, the listener gets null directly. In the refreshSkuDetails
        // path that listener is FilterSkuCallback, which turns null into a 509 message, so
        // pendingOp 5 still clears.
        if (!billingReady || iabHelper == null) {
            listener.onResult(null);
            return;
        }
        pendingOp = 5;
        iabHelper.querySkuDetails(skus, new InventoryQueryCallback(this, listener, skus));
    }

    /**
     * A wrapper with the same key replaces the earlier one. The listener is called even when list
     * is null.
     */
    void cacheSkuDetails(SkuListCallback listener, ArrayList<ResponseWrapper> list) {
        if (list != null) {
            for (ResponseWrapper skuWrapper : list) {
                skuDetails.put(skuWrapper.getMessage(), skuWrapper);
            }
        }
        listener.onResult(list);
    }

    public void purchase(String payload, ResultCallback callback) {
        // The callback is stored first so that both early failures reach it. The string passed in
        // travels through TradingCallback and returns as the first element of message 510, so
        // startPayment launches the store flow with it as the SKU.
        this.callback = callback;
        if (!billingReady) {
            ReportLogger.report(10303);
            notifyFailure(9, "m.buy");
            return;
        } else if (pendingOp != 0) {
            notifyFailure(1, "m.buy op:" + pendingOp);
            return;
        }
        ReportLogger.report(10300);
        requestTradingInfo(payload, callback);
    }

    private void requestTradingInfo(String payload, ResultCallback cb) {
        // pendingOp stays 6 until TradingCallback posts message 510, on success or failure.
        pendingOp = 6;
        MsgPacket packet = BaseEngine.getNetworkService()
                .createCancelRequest(new TradingCallback(this, new NamedEntries(), payload));
        if (packet != null) {
            NetworkManager.getInstance().sendRequest(packet);
        }
    }

    void startPayment(String sku, String payload) {
        if (iabHelper == null) {
            notifyFailure(8, "m.onCreateTradingFinished");
            return;
        }
        // A failed trading request arrives here with both values null and ends with 1.
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(payload)) {
            notifyFailure(1, "m.onCreateTradingFinished sku:"
                    + sku + ", payload:" + payload);
            return;
        }
        paySku(sku, payload);
    }

    private void paySku(String sku, String payload) {
        if (iabHelper == null) {
            notifyFailure(8, "m.paySync");
            return;
        }
        Activity activity = BaseEngine.getInstance().getCurrentActivity();
        if (activity == null) {
            notifyFailure(8, "m.paySync no activity");
            return;
        }
        pendingOp = 7;
        // A cached wrapper with isSubscribeError selects the subscription flow. A missing or other
        // wrapper selects the purchase flow. Both flows report back through message 511.
        ResponseWrapper wrapper = skuDetails.get(sku);
        if (wrapper != null && wrapper.isSubscribeError()) {
            iabHelper.launchSubscription(activity, sku, BaseEngine.getInstance().getConfig().payRequestCode,
                    new PayListener(this, sku), payload);
        } else {
            iabHelper.launchPurchase(activity, sku, BaseEngine.getInstance().getConfig().payRequestCode,
                    new PayFinishListener(this, sku), payload);
        }
    }

    void onPayFinished(String sku, com.libs.billing.iab.IabResponse<com.libs.billing.iab.Purchase> response) {
        if (iabHelper == null) {
            notifyFailure(8, "m.onPayFinished");
            return;
        }
        // On success the purchase is reported, its record for sku is deleted, and the upload
        // starts, which sets pendingOp to 3 and continues the chain.
        if (!response.isFailure()) {
            ReportLogger.report(10301, "m.onPayFinished");
            purchaseRecords.deletePurchase(sku);
            uploadPurchase(response.getData());
            return;
        }
        // Response codes 7 and -1011 delete the record for sku and re-query inventory. Any other
        // failure ends with 2.
        if (response.getResponseCode() != 7 && response.getResponseCode() != -1011) {
            reportAndCallback(2, "m.onPayFinished", response.getMessage());
            return;
        }
        purchaseRecords.deletePurchase(sku);
        queryInventory();
    }

    private void notifyFailure(int result, String sku) {
        reportAndCallback(result, sku, null);
    }

    /**
     * Nonzero results are reported along with the setup and network state. The callback is cleared
     * before it is invoked, so it fires at most once, and a new callback set inside onResult
     * survives.
     */
    private void reportAndCallback(int result, String sku, String extra) {
        if (result != 0) {
            ReportLogger.report(19905,
                    result + ", " + sku + ", " + extra
                            + ", setup " + (setupSucceeded ? "success" : "fail")
                            + ", server " + (NetworkManager.getInstance().isConnected() ? " available" : " not available"));
        }
        if (callback != null) {
            final ResultCallback cb = callback;
            callback = null;
            cb.onResult(result, extra);
        }
    }

    /**
     * A price is reported only when the cached wrapper for the purchase's SKU has a
     * networkResponse.
     */
    private void logPurchaseReport(com.libs.billing.iab.Purchase purchase, String sku) {
        ReportLogger.report(10302, sku);
        if (purchase != null && purchase.getSku() != null) {
            String key = purchase.getSku();
            ResponseWrapper wrapper = skuDetails.get(key);
            if (wrapper != null && wrapper.networkResponse != null) {
                ReportLogger.reportValue(key, wrapper.networkResponse.getPrice());
            }
        }
    }

    /**
     * When the helper is gone but the request code is the pay code, the caller gets 8, the pay
     * operation is cleared, and true marks the result as handled. Otherwise the result goes to the
     * helper, and false is returned when there is neither helper nor a matching code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (iabHelper == null && BaseEngine.getInstance().getConfig() != null
                && requestCode == BaseEngine.getInstance().getConfig().payRequestCode) {
            notifyFailure(8, "m.handleActivityResult");
            if (pendingOp == 7) {
                pendingOp = 0;
            }
            return true;
        } else if (iabHelper != null) {
            return iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    // Completion messages that are handled even while an operation is pending
    boolean isBillingMessage(Message message) {
        // Messages 500, 502, 504, 506 and 508 are not listed, so those starts wait while an
        // operation is pending.
        return message.what == 501 || message.what == 503
                || message.what == 505 || message.what == 507
                || message.what == 509 || message.what == 510
                || message.what == 511;
    }

    public void setCallback(ResultCallback cb) {
        callback = cb;
    }

    public boolean isBusy() {
        return pendingOp != 0;
    }

    public boolean isQueryingSkus() {
        return pendingOp == 5;
    }

    public boolean isBillingReady() {
        return billingReady;
    }

    /**
     * These four fixed store test SKUs count as verified in uploadPurchase without reaching the
     * server.
     */
    private boolean isTestSku(String sku) {
        return sku.equals("android.test.purchased") || sku.equals("android.test.canceled")
                || sku.equals("android.test.item_unavailable") || sku.equals("android.test.refunded");
    }

    public int getSkuStatus(ResponseWrapper wrapper) {
        return 0;
    }
}
