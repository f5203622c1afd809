/*
 * Receives the outcome of the add request built in PromoManager.requestAdd for one uin. On success
 * it asks the manager to request that uin's records; on failure it shows a notification with the
 * cs string and removes the uin from pendingUins so isPending can report false for it again.
 */
package com.dorratec.feed2;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.network.queue.ParsedRequest;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.DeviceList;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class AddRequestCallback extends ParsedRequest<DeviceList> {
    final PromoManager manager;
    final String uin;

    AddRequestCallback(PromoManager promoManager, DeviceList reply,
            String string) {
        super(reply);
        manager = promoManager;
        uin = string;
    }

    @Override
    public void onResponse(Request<?> request, ClientConfig params,
            Result result, DeviceList reply, boolean isCache, int nRealTTL) {
        // The uin stays in pendingUins on this path; only the failure path removes it.
        manager.retryRequest(uin);
    }

    @Override
    public void onFailure(Request<?> request, ErrorCode error) {
        manager.showNotification(ResourceUtils.getString(R.string.cs), uin);
        manager.pendingUins.remove(uin);
    }

}
