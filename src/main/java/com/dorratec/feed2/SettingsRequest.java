/*
 * Response handler for the ranked list of one tab type. On success it decodes the state as
 * ItemList4 and saves its items under the type and enabled flag. It then reports success to the
 * host. On failure it reports failure with the same type and flag. Both paths first mark the
 * request finished with the page navigator.
 */
package com.dorratec.feed2;

import com.dorratec.db.helper.GiftRankListCache;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList4;
import com.lorlerex.network.proto.SessionInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class SettingsRequest extends ResponseHandler<SessionInfo> {

	private boolean enabled = false;
	private int type = 11;
	final PromoManager host;

	public SettingsRequest(PromoManager host, boolean enabled, int tab) {
		super(new SessionInfo());
		this.host = host;
		this.enabled = enabled;
		this.type = tab;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig endpoint, SessionInfo response) {
		PageNavigator.getInstance().onRequestFinished(request);
		try {
			// A state that fails to parse is caught, and the host is not notified.
			ItemList4 listData = ItemList4.parseFrom(response.getState().toByteArray());
			GiftRankListCache.getInstance().saveRankList(listData.getItems(), this.type, this.enabled);
			host.notifyStateChanged(this.type, true, this.enabled);
		} catch (com.libs.b.a.e e) {
		}
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errCode) {
		PageNavigator.getInstance().onRequestFinished(request);
		host.notifyStateChanged(this.type, false, this.enabled);
	}
}
