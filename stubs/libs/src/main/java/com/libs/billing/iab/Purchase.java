package com.libs.billing.iab;

import com.libs.exception.q;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for an in-app billing purchase. The stand-in store makes one only when a test has set
 * a purchase (IabHelper.setTestPurchase); it is not signed.
 */
public class Purchase implements q {

    private final String itemType;
    private final String orderId;
    private final String sku;
    private final long purchaseTime;
    private final String developerPayload;

    Purchase(String itemType, String orderId, String sku, long purchaseTime, String developerPayload) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String b() {
        return sku;
    }

    @Override
    public long c() {
        return purchaseTime;
    }

    /**
     * This stub always gives 0, which is also the purchaseState in h()'s JSON. The billing
     * helper's Purchase reads the state from the store's purchase data.
     */
    @Override
    public int d() {
        return 0;
    }

    @Override
    public int e() {
        return "subs".equals(itemType) ? 1 : 0;
    }

    @Override
    public String g() {
        return "";
    }

    @Override
    public String h() {
        try {
            return new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("purchaseTime", purchaseTime).put("purchaseState", d())
                    .put("developerPayload", developerPayload).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
