/*
 * Observer of RecommendManager, registered through addListener; notified on data changes and
 * finished fetches.
 */
package com.dorratec.recommend;

/**
 * 推荐事件监听器
 */
public interface RecommendListener2 {

        void onSearchDone(String keyWord);

	/**
	 * 数据更改回调.
	 */
	void onDataChanged();
}
