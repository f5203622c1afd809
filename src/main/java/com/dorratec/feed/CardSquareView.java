/*
 * A FrameLayout that stacks an empty-state tip, a two-column pull-to-refresh grid driven by
 * FeedAdapter, and a mask that starts hidden. Callers fill it through replaceData,
 * replaceDataAndReset and appendData, and drop items with removeCard; all of these change dataList
 * in place. The refreshing flag is set by the fill methods and cleared on every layout pass. The
 * scroll listener clears the remembered position when scrolling stops.
 */
package com.dorratec.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dorratec.R;
import com.dorratec.blacklist.HeadListListener;
import com.dorratec.blacklist.HeadListView;
import com.dorratec.blacklist.VipHeadImageView;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.ui.IconTipsView;
import com.lorlerex.util.DeviceInfo;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.libs.pulltorefresh.PullToRefreshRecyclerView;
import com.libs.recyclerview.GridLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardSquareView extends FrameLayout {

	private PullToRefreshRecyclerView refreshLayout = null;
	private IconTipsView emptyView = null;
	/**
	 * Kept as the caller's list, not a copy, so clear, addAll and remove here also change the list
	 * the caller passed in.
	 */
	List<ConversationItem> dataList = null;
	OnCardClickListener cardClickListener = null;
	private FeedAdapter adapter = null;
	private View maskView = null;
	/**
	 * After replaceDataAndReset it equals clear, and after appendData it is true only if items
	 * were already present; onLayout sets it back to false.
	 */
	boolean refreshing = false;
	int selectedIndex = -1;
	int lastPosition = -1;
	long lastItemId = -1;
	/**
	 * Never null, because the constructor and setFilteredList both put an empty list in place of
	 * null.
	 */
	List<ConversationItem> filteredList = null;
	private GridLayoutManager layoutManager = null;
	HeadListListener cardSource = null;
	int tabIndex = 0;

	/**
	 * Children are added in the order tip, grid, mask. A FrameLayout draws later children on top,
	 * so the mask covers the grid.
	 */
	public CardSquareView(int index,Context context, List<ConversationItem> dataList,
			List<ConversationItem> filteredList,HeadListListener source) {
		super(context);

		tabIndex = index;
		cardSource = source ;

		// 参数检查
		if (dataList == null) {
			dataList = new ArrayList<ConversationItem>();
		}
		if (filteredList == null) {
			filteredList = new ArrayList<ConversationItem>();
		}
		this.filteredList = filteredList;

		// 添加空提示
		emptyView = new IconTipsView(getContext());
		emptyView.setIconImageResource(R.drawable.wt);
		emptyView.setTips(R.string.r3);
		addView(emptyView);

		this.dataList = dataList;
		updateEmptyView();

		// 创建列表
		adapter = new FeedAdapter(this);
		refreshLayout = new PullToRefreshRecyclerView(getContext(),
				com.libs.pulltorefresh.l.BOTH);

		refreshLayout.setScrollingWhileRefreshingEnabled(true);
		refreshLayout.setLoadingDrawable(getResources().getDrawable(R.drawable.z8));

		// 两列纵向排列
		layoutManager = new GridLayoutManager(getContext(), 2,
				1, false);
		((RecyclerView) refreshLayout.getRefreshableView())
				.setLayoutManager(layoutManager);

		// 设置数据适配器
		((RecyclerView) refreshLayout.getRefreshableView())
				.setAdapter(adapter);

		// 添加滑动监听器，滑动停止时重置位置
		((RecyclerView) refreshLayout.getRefreshableView())
				.setOnScrollListener(new CardSquareScrollListener(this));

		addView(refreshLayout);

		// 添加页面遮罩视图
		maskView = new View(getContext());
		maskView.setBackgroundResource(R.color.ig);
		addView(maskView);
		// Sets the mask GONE at once, so the page starts with the mask hidden.
		setMaskVisible(false);

		return;
	}
	
	/**
	 * Builds a set without starting it. In the set, each visible grid child slides 300 px down and
	 * fades out over 150 ms. The delay (count - i - 1) * 70 ms makes the last child move first:
	 * with 3 children, child 2 starts at 0 ms, child 1 at 70 and child 0 at 140. With no children
	 * the set is empty.
	 */
	public AnimatorSet createExitAnimation() {
		AnimatorSet set = new AnimatorSet();

		// 遍历列表视图中的所有子视图，逐个以动画形式隐藏
		final RecyclerView listView = (RecyclerView) refreshLayout
				.getRefreshableView();
		final int count = listView.getChildCount();
		for (int i = count - 1; i >= 0; --i) {
			View item = listView.getChildAt(i);
			AnimatorSet sub = new AnimatorSet();
			sub.playTogether(ObjectAnimator.ofFloat(item, "translationY", 0, 300),
					ObjectAnimator.ofFloat(item, "alpha", 1, 0));
			sub.setDuration(150);
			sub.setStartDelay((count - i - 1) * 70L);
			sub.addListener(new HideOnAnimationEndListener(this, item));
			set.playTogether(sub);
		}
		return set;
	}

	final void resetPosition() {
		lastPosition = -1;
		lastItemId = -1;
	}

	// 设置页面遮罩组件可见性
	public void setMaskVisible(boolean visible) {
		// Visibility is set before the fade. Showing therefore fades the mask in from alpha 0 over
		// 300 ms, while hiding makes it GONE right away.
		maskView.setVisibility(visible ? VISIBLE : GONE);
		ObjectAnimator ani = ObjectAnimator.ofFloat(maskView, "alpha",
				visible ? 0 : 1, visible ? 1 : 0);
		ani.setDuration(300);
		ani.start();
	}

	// 获取页面遮罩视图
	public View getMaskView() {
		return maskView;
	}

	/**
	 * Only the grid's child at index 1 is searched. The result is null unless that child is a
	 * HeadListView whose child at position is a VipHeadImageView.
	 */
	public VipHeadImageView getCardViewAt(int position) {
		VipHeadImageView card = null;

		View view = ((RecyclerView) refreshLayout.getRefreshableView())
				.getChildAt(1); 
		if (view instanceof HeadListView) {
			HeadListView column = (HeadListView) view;
			view = column.getChildAt(position);
			if (view instanceof VipHeadImageView) {
				card = (VipHeadImageView) view;
			}
		}

		return card;
	}
	
	/**
	 * dataList is empty when appendData runs, so appendData leaves refreshing false, and the
	 * assignment below then makes it equal clear.
	 */
	public void replaceDataAndReset(List<ConversationItem> value,boolean clear) {
		selectedIndex = -1;
		resetPosition();
		
		dataList.clear();
		appendData(value);
		
		refreshing = clear;

		return;
	}
	
	/**
	 * A non-empty list leads to layoutManager.a(0, 0) and then a(screen width, 1); an empty list
	 * leads to a(). The adapter's d() runs only when notify is true.
	 */
	public void setFilteredList(List<ConversationItem> value,boolean notify) {
		filteredList = value;
		if (filteredList == null) {
			filteredList = new ArrayList<ConversationItem>();
		}
		
		if (filteredList.size() > 0) {
			layoutManager.a(0, 0);
			layoutManager.a(DeviceInfo.getScreenWidth(), 1);
		} else {
			layoutManager.a();
		}
		
		if(notify){
			adapter.d();
		}
	}
	
	public void replaceData(List<ConversationItem> value) {
		replaceDataAndReset(value,false);

		return;
	}

	private void updateEmptyView() {
		if (dataList.isEmpty()) {
			// 显示空提示
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// 隐藏空提示
			emptyView.setVisibility(View.GONE);
		}
	}

	// 向列表附加数据项
	public void appendData(List<ConversationItem> addList) {
		// This check runs before adding, so refreshing records whether this call adds to items
		// that were already present.
		if(dataList.isEmpty()){
			refreshing = false;
		}else{
			refreshing = true;
		}
		
		refreshLayout.j();
		if (addList != null && !addList.isEmpty()) {
			dataList.addAll(addList);
			adapter.d();
		}
		
		updateEmptyView();

		return;
	}

	// 删除指定的项
	public void removeCard(ConversationItem item) {
		// remove drops only the first element equal to item from each list.
		if (item != null) {
			
			refreshLayout.j();
			
			dataList.remove(item);
			filteredList.remove(item);
			adapter.d(); // 更新视图
		}

		return;
	}

	public List<ConversationItem> getDataList() {
		return dataList;
	}

	public PullToRefreshRecyclerView getPullToRefreshRecyclerView() {
		return refreshLayout;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// 清除下拉刷新标识
		refreshing = false;

		return;
	}

	public void scrollToTop() {
		if (refreshLayout != null) {
			((RecyclerView) refreshLayout.getRefreshableView()).scrollToPosition(0);
		}

		return;
	}

	public void setOnCardSquareItemClickListener(OnCardClickListener l) {
		cardClickListener = l;
		return;
	}
}
