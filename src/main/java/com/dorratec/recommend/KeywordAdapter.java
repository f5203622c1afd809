/*
 * Shows keyword rows in a list, with a fixed first row ahead of the supplied Details items.
 * setItems puts a null placeholder at index 0, so position 0 always renders the R.string.kv text
 * with a leading icon as view type 0, and every later row shows its item's title as type 1. Rows
 * are KeywordItemView instances, created once and reused through convertView.
 */
package com.dorratec.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorratec.R;
import com.lorlerex.network.proto.Details;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键词布局适配器
 */
public class KeywordAdapter extends BaseAdapter {

	final RomaingView romaingView;

	/**
	 * items view types.
	 */
	private final int[] viewTypes = {
			/* 联想关键字 */0,
			/* 普通关键字 */1 };

	/**
	 * 上下文
	 */
	private Context context = null;

	/**
	 * items
	 */
	private List<Details> items = null;

	public KeywordAdapter(RomaingView romaingView, Context context, List<Details> items) {
		this.romaingView = romaingView;
		this.context = context;
		setItems(items);
	}

	@Override
	public int getCount() {
		// The count includes the null placeholder at index 0, so it is never below 1 once setItems
		// has run.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemData(position);
	}

	/**
	 * Get item data.
	 * 
	 * @param position position in list
	 * @return Their detail data
	 */
	public Details getItemData(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the first position is type 0; this matches the null placeholder that setItems puts
		// at index 0.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypes.length;
	}

	/**
	 * Sets the item list.
	 *
	 * @param items the new items
	 */
	public void setItems(List<Details> items) {
		// The given list itself is kept and changed, not copied: the placeholder goes into the
		// caller's list. A null argument is replaced by a new empty list, so after this call the
		// adapter holds exactly one row.
		this.items = items;

		if (this.items == null) {
			this.items = new ArrayList<Details>();
		}

		/* 特殊的关键字 */
		this.items.add(0, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeywordItemView itemView;

		// Reused views keep their old icon and divider state, so both are set again below for
		// every position.
		if (convertView == null) {
			itemView = createItemView();

		} else {
			itemView = (KeywordItemView) convertView;
		}

		/* 关键字前图标 */
		if (getItemViewType(position) == 0) {
			setIconDrawable(itemView.getTextView());

		} else {
			itemView.getTextView().setCompoundDrawables(null, null, null, null);
		}

		/* 分隔线 */
		if (position == items.size() - 1) {
			// The divider is hidden only under the last row, e.g. on position 2 of a three-row
			// list.
			itemView.setDividerVisibility(View.GONE);
		} else {
			itemView.setDividerVisibility(View.VISIBLE);
		}

		Details keyword = items.get(position);
		// A null entry is the placeholder row, which has no Details and takes its text from a
		// string resource.
		if (keyword == null) {
			itemView.getTextView().setText(romaingView.getResources().getString(R.string.kv));
		} else {
			itemView.getTextView().setText(keyword.getTitle());
		}

		return itemView;
	}

	/**
	 * Sets the icon drawable.
	 * 
	 * @param textView the new icon drawable
	 */
	private void setIconDrawable(SpaTextView textView) {
		Drawable drawable = context.getResources().getDrawable(R.drawable.a1j);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		textView.setCompoundDrawables(drawable, null, null, null);
		textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(
				R.dimen.qf));
	}

	/**
	 * Create the item view used in list.
	 * 
	 * @return the item view
	 */
	private KeywordItemView createItemView() {
		KeywordItemView itemView = new KeywordItemView(romaingView, context);
		itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				context.getResources().getDimensionPixelSize(R.dimen.qc)));

		return itemView;
	}
}
