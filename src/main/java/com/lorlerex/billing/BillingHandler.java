/*
 * Runs every billing step on one message queue: BillingManager, the store listeners and the
 * network callbacks post numbered messages here, and each case calls the matching BillingManager
 * method. Starting messages (500, 502, 504, 506, 508) begin work that sets pendingOp. Completion
 * messages (501, 503, 505, 507, 509, 510, 511) hand results back and then clear pendingOp, but
 * only while it still names their own operation. While pendingOp is nonzero, any message outside
 * the completion set is re-posted every 500 ms, so only one billing operation runs at a time.
 */
package com.lorlerex.billing;

import android.os.Message;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.util.AppLogger;
import com.lorlerex.util.MessageHandler;
import com.lorlerex.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BillingHandler extends MessageHandler {

    final BillingManager manager;

    BillingHandler(BillingManager manager, int length) {
        super(length);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (shouldDefer(msg)) {
            // A copy is posted because the looper recycles msg once this method returns, and
            // posting msg itself would fail because it is still in use. The delay repeats until
            // pendingOp is back to 0. For example, the second of two 504 uploads keeps waiting
            // while the first one holds pendingOp 3.
            sendMessageDelayed(Message.obtain(msg), 500);
            return;
        }
        switch (msg.what) {
            case 500:
                // Setup holds pendingOp 1 until message 501 arrives. Purchase records and the SKU
                // cache are taken fresh each time setup runs, and a helper that already exists is
                // reused.
                manager.pendingOp = 1;
                manager.purchaseRecords = BaseEngine.getInstance().getConfig().dataQueue;
                manager.skuDetails = new HashMap<>();
                BillingManager.prepare();
                if (manager.iabHelper == null) {
                    manager.iabHelper = new com.libs.billing.iab.IabHelper(BaseEngine.getInstance().getContext(),
                            BaseEngine.getInstance().getConfig().publicKey);
                }
                manager.iabHelper.startSetup(new SetupListener(this));
                break;
            case 501:
                manager.onSetupFinished((com.libs.billing.iab.IabResponse) msg.obj);
                // pendingOp is cleared only if it is still 1, because a successful setup calls
                // queryInventory, which sets it to 2, and that query must stay pending until 503
                // arrives.
                if (manager.pendingOp == 1) {
                    manager.pendingOp = 0;
                }
                break;
            case 502:
                manager.queryInventory();
                break;
            case 503:
                manager.onInventoryFinished((com.libs.billing.iab.IabResponse) msg.obj);
                if (manager.pendingOp == 2) {
                    manager.pendingOp = 0;
                }
                break;
            case 504:
                manager.uploadPurchase((com.libs.billing.iab.Purchase) msg.obj);
                break;
            case 505:
                PurchaseResult res = (PurchaseResult) msg.obj;
                manager.onUploadPurchaseFinished(res);
                if (manager.pendingOp == 3) {
                    manager.pendingOp = 0;
                }
                break;
            case 506:
                manager.consumePurchase((com.libs.billing.iab.Purchase) msg.obj);
                break;
            case 507:
                manager.onConsumeFinished((com.libs.billing.iab.IabResponse) msg.obj);
                if (manager.pendingOp == 4) {
                    manager.pendingOp = 0;
                }
                break;
            case 508:
                Pair pair = (Pair) msg.obj;
                // In debug builds the ids are ignored, and only the fixed test SKU and the
                // productIds entries are queried from the store.
                if (AppLogger.isDebug) {
                    manager.queryTestPurchases((SkuListCallback) pair.second);
                } else {
                    manager.fetchSkuDetailsFromServer((List) pair.first, (SkuListCallback) pair.second);
                }
                break;
            case 509:
                Pair pair2 = (Pair) msg.obj;
                manager.cacheSkuDetails((SkuListCallback) pair2.first, (ArrayList) pair2.second);
                if (manager.pendingOp == 5) {
                    manager.pendingOp = 0;
                }
                break;
            case 510:
                Pair tradingInfo = (Pair) msg.obj;
                manager.startPayment((String) tradingInfo.first, (String) tradingInfo.second);
                if (manager.pendingOp == 6) {
                    manager.pendingOp = 0;
                }
                break;
            case 511:
                Pair payResponse = (Pair) msg.obj;
                manager.onPayFinished((String) payResponse.first,
                        (com.libs.billing.iab.IabResponse) payResponse.second);
                // After a successful payment, onPayFinished starts an upload that sets pendingOp
                // to 3, so this check for 7 leaves the new upload pending.
                if (manager.pendingOp == 7) {
                    manager.pendingOp = 0;
                }
                break;
        }
    }

    // Any other message waits until the running operation has finished
    private boolean shouldDefer(Message message) {
        return manager.pendingOp != 0 && !manager.isBillingMessage(message);
    }
}
