/*
 * Network reply handler for one keyword query, passed to RequestSender by
 * RecommendManager.queryKeyword. On success it gives the reply's items to the KeywordCallback and
 * on failure it calls onFailure, both times with the keyword it was built with. Nothing is called
 * when the callback is null.
 */
package com.dorratec.recommend;

import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

/**
 * 关键字查询请求.
 */
class KeywordQueryRequest extends ResponseHandler<ItemList> {

	final RecommendManager manager;

	/**
	 * 回调
	 */
	private KeywordCallback callback = null;

	/**
	 * 关键字
	 */
	private String keyword = null;

	/**
	 * Instantiates a new keyword query request.
	 *
	 * @param keyword the keyword
	 * @param callback the callback
	 */
	public KeywordQueryRequest(RecommendManager manager, String keyword, KeywordCallback callback) {
		super(new ItemList());
		this.manager = manager;
		this.callback = callback;
		this.keyword = keyword;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig config, ItemList response) {
		if (callback != null) {
			// The stored keyword goes back with the items so the receiver can tell which query
			// this reply answers.
			callback.onResult(keyword, response.getItems());
		}
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		if (callback != null) {
			callback.onFailure(keyword);
		}
	}

}
