/*
 * Handles the reply to FeedDataManager.fetchCardList. It parses a LinkedItemList, saves its items,
 * queues a listener notification, replaces the stored links and then signals onDataChanged. Both
 * outcomes clear the manager's pendingRequest and report the request as finished to PageNavigator.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.ConversationItem;
import com.dorratec.db.helper.SquareCardDaoHelper;
import com.dorratec.main.PageNavigator;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.LinkedItemList;
import com.lorlerex.network.proto.SessionInfo;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

import java.util.ArrayList;
import java.util.List;

class RefreshRequestCallback extends ResponseHandler<SessionInfo> {
	final FeedDataManager owner;
	private boolean fromCache = false;

	public RefreshRequestCallback(FeedDataManager owner, boolean fromCache) {
		super(new SessionInfo());
		this.owner = owner;
		this.fromCache = fromCache;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig config,
			SessionInfo response) {
		try {
			LinkedItemList cardList = LinkedItemList.parseFrom(response
					.getState().b());
			List<ConversationItem> cards = new ArrayList<ConversationItem>();
			cards = SquareCardDaoHelper.getInstance().saveSquareCards(
					cardList.getItems(), fromCache);
			// fromCache is true for start 0, so listeners get onCardsAdded; requests with any
			// other start arrive as onCardsRemoved. The list sent is the one saveSquareCards
			// returns, not the raw items.
			owner.dispatchCards(cards, true, fromCache);
			SquareCardDaoHelper.getInstance().replaceSquareCards(
					cardList.getLinks());
			owner.notifyListenersUpdated();
		} catch (com.libs.b.a.e e) {
		}
		// Cleared after parsing whether or not parseFrom threw, so the next fetchCardList has
		// nothing to complete.
		owner.pendingRequest = null;
		PageNavigator.getInstance().onRequestFinished(request);
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		PageNavigator.getInstance().onRequestFinished(request);
		owner.dispatchCards(null, false, fromCache);
		owner.pendingRequest = null;
	}

}
