/*
 * Receives keyword search results for RomaingView, clears its searching flag and shows what came
 * back. A keyword with no results is kept in localKeywords.
 */
package com.dorratec.recommend;

import com.lorlerex.network.proto.Details;

import java.util.List;

/**
 * 搜索结果回调
 */
class SearchResultCallback implements KeywordCallback {

	final RomaingView romaingView;

	/**
	 * Instantiates a new search result callback.
	 */
	SearchResultCallback(RomaingView romaingView) {
		this.romaingView = romaingView;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorratec.recommend.KeywordCallback#onResult(java.lang.String, java.util.List) 获取搜索结果
	 */
	@Override
	public void onResult(String keyword, List<Details> items) {
		romaingView.searching = false;
		// If the input changed while this query ran, a search for the current text starts, but
		// this reply's items are still shown below.
		if (!romaingView.searchInput.getText().toString().equals(keyword)) {
			/* 不是最后的关键字,直接查询结果 */
			romaingView.search(romaingView.searchInput.getText().toString());
		}

		/* 搜索无结果, 缓存关键字 */
		if (items == null || items.isEmpty()) {
			// Only a null or empty result adds the keyword to localKeywords.
			romaingView.localKeywords.add(keyword);
		}

		romaingView.showResults(items);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dorratec.recommend.KeywordCallback#onFailure(java.lang.String) 获取失败
	 */
	@Override
	public void onFailure(String keyword) {
		romaingView.searching = false;
		// Failure shows results with null, the same as a search that found nothing.
		romaingView.showResults(null);
	}
}
