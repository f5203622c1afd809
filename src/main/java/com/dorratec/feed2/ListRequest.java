/*
 * Response handler for a session request tagged with a cache key. On success it decodes the
 * response state as Options and stores its attributes, tags and count through the gift, promotion
 * and contact helpers. Response code 1 makes the host request a record; any other code reports
 * visibility true and an update for the key. Failure only reports visibility false.
 */
package com.dorratec.feed2;

import com.dorratec.db.helper.ContactHandler;
import com.dorratec.db.helper.GiftCache;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Options;
import com.lorlerex.network.proto.SessionInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class ListRequest extends ResponseHandler<SessionInfo> {

	final PromoManager host;

	private String cacheKey = null;

	public ListRequest(PromoManager host, String cacheKey) {
		super(new SessionInfo());
		this.host = host;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig endpoint, SessionInfo response) {
		PageNavigator.getInstance().onRequestFinished(request);
		try {
			// If the state bytes fail to parse, the exception is caught and the host hears
			// nothing, though the request is already marked finished.
			Options linkOptions = Options.parseFrom(response.getState().toByteArray());
			GiftCache.getInstance().syncGifts(linkOptions.getAttributes(), false, false);
			PromotionDaoHelper.getInstance().saveGiftStatistics(linkOptions.getTags(), cacheKey);
			ContactHandler.getInstance().setContactStatus(response.getName(), linkOptions.getCount());

			if (response.getCode() == 1) {
				host.requestRecord(response.getName(), response.getVersion());
			} else {
				host.notifyVisibility(true);
				host.notifyUpdate(cacheKey);
			}
		} catch (com.libs.b.a.e e) {
		}
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errCode) {
		PageNavigator.getInstance().onRequestFinished(request);
		host.notifyVisibility(false);
	}
}
