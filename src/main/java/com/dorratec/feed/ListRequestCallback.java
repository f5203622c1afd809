/*
 * Handles the reply to FeedDataManager.fetchSquareList. It parses a SessionList, turns its
 * sessions into Vouch items, sorts them by count and passes them to the ListResultCallback.
 * fromLocal is true when the request was made for tab 0, and it chooses both the conversion and
 * the callback method.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.Vouch;
import com.dorratec.db.helper.BoostViewHandler;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.SessionInfo;
import com.lorlerex.network.proto.SessionInfo3;
import com.lorlerex.network.proto.SessionList;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.ArrayList;
import java.util.List;

class ListRequestCallback extends ResponseHandler<SessionInfo> {
	final FeedDataManager owner;
	private boolean fromLocal = false;
	private ListResultCallback callback = null;

	public ListRequestCallback(FeedDataManager owner, boolean flag,
			ListResultCallback callback) {
		super(new SessionInfo());
		this.owner = owner;
		this.fromLocal = flag;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig config,
			SessionInfo response) {
		try {
			SessionList cardList= SessionList
					.parseFrom(response.getState().b());
			List<Vouch> list = new ArrayList<Vouch>();
			// The tab-0 path goes through syncBoostViews; other tabs convert each session directly
			// and skip those whose getRetries() is 3.
			if (fromLocal) {
				list = BoostViewHandler.getInstance().syncBoostViews(
						cardList.getSessions());
			} else {
				for (SessionInfo3 item : cardList.getSessions()) {
					if (item.getRetries() != 3) {
						list.add(BoostViewHandler.toEntity(item));
					}
				}
			}
			owner.sortList(list);

			if (callback != null) {
				if (this.fromLocal) {
					callback.onLocalLoaded(list);
				} else {
					callback.onRemoteLoaded(list);
				}
			}
		} catch (com.libs.b.a.e e) {

		}

		// Runs even when parseFrom throws, in which case no result callback is made.
		PageNavigator.getInstance().onRequestFinished(request);
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		// Failure never reaches the ListResultCallback; listeners get a null batch instead, as
		// onCardsAdded for tab 0 and as onCardsRemoved otherwise.
		owner.dispatchCards(null, false, fromLocal);
		PageNavigator.getInstance().onRequestFinished(request);
	}

}
