/*
 * Handles the reply to one fetchDetail request, holding the item, the level as a string key and
 * the caller's ProfileCallback. On success it stores the reply's session through
 * PromotionDaoHelper, tells the sync listeners to refresh, and then reports by code. Code 0 calls
 * onResult; codes 1, 2, 3, 5, 6 and 7 call onResultWithExtra with the message of the reply's type;
 * any other code reports nothing to the callback. On failure it calls onResultWithExtra with a
 * null extra. Both paths subtract the item's status code from owner.pendingRequests, balancing the
 * amount added at send.
 */
package com.dorratec.settings;

import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ClientRequest;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class DetailRequestCallback extends ResponseHandler<ClientRequest>{
	
	final DataSyncManager owner;
	private String requestKey = null;
	private BookRecord item = null;
	private ProfileCallback callback = null;
	public DetailRequestCallback(DataSyncManager view,String key,BookRecord mItem, ProfileCallback mcallback) {
		super(new ClientRequest());
		owner = view;
		requestKey = key;
		item = mItem;
		callback = mcallback;
	}
	
	@Override
	public void onSuccess(Request<?> request, ClientConfig config,ClientRequest data) {
		PromotionDaoHelper.getInstance().updatePromotion(data.getSession());

		owner.notifyRefresh();
		
		switch (data.getCode()) {
		case 0:
			if (callback != null) {
				callback.onResult(item, requestKey);
			}
			break;
		case 1:
			if (callback != null) {
				callback.onResultWithExtra(item, requestKey, data.getType().getMessage());
			}
			break;
		case 2:
			if (callback != null) {
				callback.onResultWithExtra(item, requestKey, data.getType().getMessage());
			}
			break;
		case 3:
		case 5:
		case 6:
		case 7:
			if (callback != null) {
				callback.onResultWithExtra(item, requestKey, data.getType().getMessage());
			}
			break;
		}
		
		owner.pendingRequests.addAndGet(-item.getStatusCodeInt());
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errorCode) {
		if (callback != null) {
			callback.onResultWithExtra(item, requestKey, null);
		}
		
		owner.pendingRequests.addAndGet(-item.getStatusCodeInt());
		return;
	}
	
}
