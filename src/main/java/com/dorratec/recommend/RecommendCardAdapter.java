/*
 * Card stack adapter that fills its items with the pending EventRecord list from RecommendManager
 * and binds each one to a RecommendCardViewItem. Clipping, details display and page id are set on
 * the adapter and applied in getView. setCardView must be called before loadHeads, and before
 * updateItemByUin can change anything, since both work on the card stack view.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.db.generated.EventRecord;
import com.dorratec.ui.card.CardStackAdapter;
import com.lorlerex.util.CheckUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 推荐卡片布局适配器卡片布局适配器
 */
public class RecommendCardAdapter extends CardStackAdapter<EventRecord> {

	/**
	 * 视图ID
	 */
	private int pageId = 0;

	/**
	 * 是否被裁切
	 */
	private boolean clipEnabled = false;

	/**
	 * 是否显示详细
	 */
	private boolean showDetails = false;

	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater;

	private RecommendCardView cardView;

	/**
	 * Default constructor.
	 * 
	 * @param pageId page ID
	 * @param context the context
	 */
	public RecommendCardAdapter(int pageId, Context context) {
		super(context);
		this.pageId = pageId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void loadItems() {
		// The items list is reused between loads; when getCachedList returns null, because no
		// quota is left, the list ends up empty.
		if (items == null) {
			items = new ArrayList<EventRecord>();
		} else {
			items.clear();
		}
		/* 加入现有的推荐 */
		List<EventRecord> cardList = RecommendManager.getInstance().getCachedList();
		if (cardList != null) {
			items.addAll(cardList);
		}
	}

	/**
	 * 显示详细
	 *
	 * @param value the new show details
	 */
	public void setShowDetails(boolean value) {
		showDetails = value;
	}

	/**
	 * 是否启动裁剪
	 *
	 * @param clipEnabled the new clip enabled
	 */
	public void setClipEnabled(boolean clipEnabled) {
		this.clipEnabled = clipEnabled;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 * 获取项目视图类型
	 */
	@Override
	public int getItemViewType(int position) {
		// The record's progress value is used directly as the view type, so recycled views are
		// only reused between cards of equal progress.
		return items.get(position).getProgress();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 * 获取项目
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventRecord info = (EventRecord) getItem(position);

		RecommendCardViewItem view = null;
		if (convertView == null) {
			view = (RecommendCardViewItem) inflater.inflate(R.layout.an, parent, false);
		} else {
			view = (RecommendCardViewItem) convertView;
		}

		/* 是否开始裁剪 */
		if (clipEnabled) {
			// With clipping on, only the top card at position 0 is drawn unclipped and every card
			// below it is clipped.
			if (position == 0) {
				view.setIsClip(false);
			} else {
				view.setIsClip(true);
			}
		}

		/* 初始化视图 */
		view.setPageId(pageId);

		/* 更新视图状态 */
		view.bindInfo(info, showDetails);

		return view;
	}

	/**
	 * 刷新栈内卡片的头像
	 */
	public void loadHeads() {
		// Throws a NullPointerException if setCardView has not been called yet.
		LinkedList<View> cardInTopOfStack = cardView.getCards();

		if (CheckUtils.isNotEmpty(items)) {
			/* 遍历所有栈内卡片 */
			for (View cardView : cardInTopOfStack) {
				/*  头像刷新*/
				((RecommendCardViewItem) cardView).loadHead();
			}
		}
	}

	@Override
	public void prepareCard(int position, View view) {
		// Cards are filled with content when prepared and hidden again when recycled, so a
		// recycled view shows none of its old record.
		if (view instanceof RecommendCardViewItem) {
			((RecommendCardViewItem) view).fillInfo();
		}
	}

	@Override
	public void onCardRecycled(View view) {
		if (view instanceof RecommendCardViewItem) {
			((RecommendCardViewItem) view).hideContent();
		}
	}

	public void onRefresh() {
	}

	/**
	 * Index of uin.
	 *
	 * @param uin the uin
	 * @return the int
	 */
	protected int indexOfUin(String uin) {
		// Returns -1 for a null list or an empty uin. Otherwise the first record whose code equals
		// uin is found and indexOf gives its position.
		if (items != null && !TextUtils.isEmpty(uin)) {
			for (EventRecord info : items) {
				if (uin.equals(info.getCode())) {
					return items.indexOf(info);
				}
			}
		}

		return -1;
	}

	/**
	 * Update item by uin.
	 *
	 * @param uin the uin
	 */
	public void updateItemByUin(String uin) {
		int position = indexOfUin(uin);
		// The record is re-read from the database, then replaced both in items and on the visible
		// card at the same position.
		if (cardView != null && items != null && position >= 0 && position < items.size()) {
			EventRecord info = RecommendManager.getInstance().getRecommendByName(uin);
			if (info != null) {
				items.set(position, info);
				cardView.updateCardAt(position, info);
			}
		}
	}

	public void setCardView(RecommendCardView cardView) {
		this.cardView = cardView;
	}
}
