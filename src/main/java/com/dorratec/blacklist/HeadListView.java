/*
 * Strip of heads that holds the item list and hands it to HeadListAdapter; a null list becomes an
 * empty one both at construction and in setItems. The static size helpers share the arithmetic the
 * adapter uses to size its cells.
 */
package com.dorratec.blacklist;

import android.content.Context;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationItem;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.DeviceInfo;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HeadListView extends RecyclerView {
	List<ConversationItem> items = null;
	private HeadListAdapter adapter = null;
	HeadListListener listener = null;
	int imageMode = 0;

	public HeadListView(
			int imageMode,
			Context context,
			List<ConversationItem> items,
			HeadListListener listener) {
		super(context);
		this.imageMode = imageMode;
		this.setClipChildren(true);
		this.setClipToPadding(true);
		this.listener = listener;
		this.items = items == null ? new ArrayList<ConversationItem>() : items;
		this.setLayoutManager(new LinearLayoutManager(
				this.getContext(),
				0,
				false));
		adapter = new HeadListAdapter(this);
		this.setAdapter(adapter);
	}

	public static int getViewHeight() {
		// Matches the cell height the adapter sets: head size plus w4 above and below.
		return getHeadSize() + 2
				* ResourceUtils.getDimensionPixelSize(R.dimen.w4);
	}

	static int getHeadSize() {
		// Five heads, each with w3 on both sides, span the screen width; integer division drops
		// the remainder, e.g. with w3 of 10 px, (1081 - 100) / 5 = 196.
		return (DeviceInfo.getScreenWidth() - 2 * 5
				* ResourceUtils.getDimensionPixelSize(R.dimen.w3))
				/ 5;
	}

	public void setItems(List<ConversationItem> items) {
		this.items = items == null ? new ArrayList<ConversationItem>() : items;
		adapter.d();
	}
}
