package com.dorratec.ui.card;

import android.view.View;

//卡片拖动监听
public interface CardStackListener {

	/**
	 * 卡片移动完成
	 * @param swipedRight true-拖动到右边
	 * @param view
	 */
	public void onCardSwiped(boolean swipedRight, View view);

	/**
	 * 卡片点击
	 * @param view
	 */
	public void onCardClicked(View view);

	/**
	 * 卡片完全移除
	 * @param view
	 */
	public void onCardRemoved(View view);
}
