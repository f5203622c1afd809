/*
 * Turns a list of items into recycler rows with three view types: a placeholder with an icon and
 * tips for null entries, a message row for other entries, and an optional blank footer of fixed
 * height after the last item. The type that a(int) returns drives both holder creation in
 * a(ViewGroup, int) and binding in a(bh, int). setItems makes sure the placeholder shows when it
 * is given a null or empty list.
 */
package com.dorratec.chat2;

import android.view.View;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.ui.IconTipsView;
import com.lorlerex.app.ResourceUtils;
import com.libs.recyclerview.RecyclerView.LayoutParams;
import com.libs.recyclerview.al;
import com.libs.recyclerview.bh;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter<T> extends al<bh> {

	// view types: 0 => empty tips; 1 => row; 2 => footer
	private List<T> items;
	private View.OnClickListener itemClickListener;
	/**
	 * Chooses the placeholder art in a(bh, int): 2 and 0 each set their own icon and tips, and any
	 * other value leaves the placeholder as it was created.
	 */
	private int mode = 0;
	int columns = 0;
	
	@Override
	public void a(bh holder, int position) {
		switch (a(position)) {
		case 0:
			IconTipsView iv = (IconTipsView) holder.d;
			iv.setLayoutParams(new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT));
			if (mode == 2) {
				iv.setIconImageResource(R.drawable.zj);
				iv.setTips(R.string.no);
			} else if (mode == 0) {
				iv.setIconImageResource(R.drawable.xl);
				iv.setTips(R.string.nn);
			}
			break;
		case 2:
			break;
		default:
			ChatItemHolder ch = (ChatItemHolder) holder;
			// The footer position never reaches this branch, because a(int) tests for it first and
			// items.get would be out of range there.
			ch.item.setItemdata(items.get(position));
			ch.item.setOnClickListener(itemClickListener);
			break;
		}
	}

	@Override
	public bh a(ViewGroup parent, int viewtype) {
		bh holder = null;
		switch (viewtype) {
		case 0:
			holder = new EmptyItemHolder(this, new IconTipsView(parent.getContext()));
			break;
		case 2:{
			View iv = new View(parent.getContext());
			iv.setLayoutParams(new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ResourceUtils.getDimensionPixelSize(R.dimen.ta)));
			holder = new FooterItemHolder(this, iv);
			}
			break;
		default:
			holder = new ChatItemHolder(this, new MessageItemView(this, parent.getContext()));
			break;
		}
		return holder;
	}

	public ChatAdapter(int columns, int mode2) {
		this.columns =  columns;
		mode = mode2;
		items = new ArrayList<T>();
	}

	@Override
	public int a(int position) {
		// The footer is checked first because its position equals items.size(), one past the list.
		// For example, three items with the footer on give a count of 4, position 3 maps to type
		// 2, and positions 0 to 2 map to 0 or 1 by nullness.
		return (showFooter && (position == a() - 1))? 2 : 
			((items.get(position) == null) ? 0 : 1);
	}

	@Override
	public int a() {
		return showFooter? (items.size() + 1) : items.size();
	}

	private boolean showFooter = false;
	
	public void setShowFooter(boolean show) {
		showFooter = show;
		d();
	}
	
	/**
	 * The list is stored as given, not copied. A null or empty list becomes a one-element list
	 * holding null, so the count is 1 (2 with the footer) and position 0 renders the placeholder.
	 */
	public void setItems(List<T> items2, View.OnClickListener listener) {
		itemClickListener = listener;
		items = items2;
		if (items == null || items.isEmpty()) {
			items = new ArrayList<T>();
			items.add(null);
		}
	}

	public List<T> getItems() {
		return items;
	}

}
