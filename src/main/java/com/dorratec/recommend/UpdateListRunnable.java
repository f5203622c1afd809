/*
 * Runnable that puts search results into the list's KeywordAdapter and shows the hint view when
 * there are none.
 */
package com.dorratec.recommend;

import android.view.View;

import java.util.List;

class UpdateListRunnable implements Runnable {

	final RomaingView romaingView;

	/**
	 * 更新列表项
	 */
	final List results;

	/**
	 * Instantiates a new update list runnable.
	 */
	UpdateListRunnable(RomaingView romaingView, List results) {
		this.romaingView = romaingView;
		this.results = results;
	}

	@Override
	public void run() {
		// A null or empty result shows the hint; any item hides it.
		if (results == null || results.isEmpty()) {
			romaingView.hintView.setVisibility(View.VISIBLE);
		} else {
			romaingView.hintView.setVisibility(View.GONE);
		}

		// 更新适配器
		KeywordAdapter adapter = (KeywordAdapter) romaingView.listView.getAdapter();
		// setItems adds the placeholder row to results, so the list still shows one row when
		// nothing was found.
		adapter.setItems(results);
		adapter.notifyDataSetChanged();
	}
}
