/*
 * Handles the reply to the request that DataSyncManager.requestConfig sends. On success it saves
 * the returned items through GiftGoodsCache. It then passes each saved record's non-empty
 * description and remark to g_2.a().a with a null second argument, and reports true to the sync
 * listeners. On failure it reports false. isValid accepts a reply only when its item list is
 * non-null.
 */
package com.dorratec.settings;

import android.text.TextUtils;

import com.dorratec.db.generated.BookRecord;
import com.dorratec.db.helper.GiftGoodsCache;
import com.lorlerex.network.ParseResult;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.libs.c.b.g_2;

import java.util.ArrayList;

class ContactListCallback extends ResponseHandler<ItemList2> {

	final DataSyncManager owner;

	ContactListCallback(DataSyncManager view, ItemList2 cls) {
		super(cls);
		owner = view;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig config,
			ItemList2 data) {
		// Cleared before anything else, so requestConfig can send a new request.
		owner.configRequest = null;

		ArrayList<BookRecord> goods = GiftGoodsCache.getInstance()
				.saveGoods(data.getItems());

		preloadImages(goods);

		owner.notifyStateChanged(true);
		return;
	}

	private void preloadImages(ArrayList<BookRecord> goods) {
		if (goods != null) {
			for (BookRecord item : goods) {
				if (!TextUtils.isEmpty(item.getDescription())) {
					g_2.a().a(item.getDescription(),
							(com.libs.c.b.f.a) null);
				}

				if (!TextUtils.isEmpty(item.getRemark())) {
					g_2.a().a(item.getRemark(),
							(com.libs.c.b.f.a) null);
				}
			}
		}
	}

	@Override
	public boolean isValid(ParseResult<ItemList2> value) {
		return value.body.getItems() != null;
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode errorCode) {
		owner.configRequest = null;
		owner.notifyStateChanged(false);
		return;
	}
}
