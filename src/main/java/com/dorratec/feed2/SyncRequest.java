/*
 * Paged sync handler that stores device entries and settings for an endpoint, asking the host to
 * sync again while more pages remain. The host's syncing flag stays set while pages continue. It
 * is cleared on failure, on an empty or missing page, or after the last page. The last page also
 * triggers refresh and update notifications for the endpoint id.
 */
package com.dorratec.feed2;

import com.dorratec.db.helper.GiftCache;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ConfigPayload;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.queue.ParsedRequest;

import java.util.List;

class SyncRequest extends ParsedRequest<ConfigPayload> {

	final PromoManager host;

	public SyncRequest(PromoManager host) {
		super(new ConfigPayload());
		this.host = host;
	}

	@Override
	public void onResponse(Request<?> request, ClientConfig endpoint, Result result, ConfigPayload response, boolean hasMore, int flag) {
		List<com.lorlerex.network.proto.Request> devices = null;

		if (response != null) {
			devices = response.getDevices();
		}

		if (devices == null || devices.isEmpty()) {
			host.syncing.set(false);
			return;
		}

		UserPreferences.getInstance().setMatchInfo(endpoint.getEndpoint(), result);
		// The last argument is !hasMore, so only the final page's call passes true.
		GiftCache.getInstance().syncGifts(devices, true, !hasMore);
		PromotionDaoHelper.getInstance().saveGiftStatistics(response.getSettings(), String.valueOf(endpoint.getEndpoint().getId()));

		if (hasMore) {
			host.startSync();
			return;
		}

		host.syncing.set(false);
		host.notifyRefresh();
		host.notifyUpdate(String.valueOf(endpoint.getEndpoint().getId()));
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errCode) {
		host.syncing.set(false);
	}
}
