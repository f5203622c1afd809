/*
 * Dialog that lists a title over a vertical column of PriceItemView rows, capped at a maximum
 * count fixed at construction. setItemCount rebuilds the rows only when the clamped count differs
 * from the current one and gives every row but the first a top gap. The bulk and per-index methods
 * act on the rows in the items list. Rows are held both in items and as children of itemContainer,
 * and the two match except for entries inserted from pendingItems, which exist only in the
 * container.
 */
package com.dorratec.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.ui.SpaTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectableItemList extends com.lorlerex.ui.BaseDialog {
	private LinearLayout container = null;
	private LinearLayout itemContainer = null;
	private SpaTextView titleView = null;
	private List<PriceItemView> items = null;
	private Map<Integer, PriceItemView> pendingItems = null;
	private int maxItems = 0;

	public SelectableItemList(Context context, int titleResid, int itemCount, int max) {
		super(context);
		// maxItems must be set before initViews, because its setItemCount clamps against it; left
		// at 0, every dialog would start empty.
		this.maxItems = max;
		initViews(titleResid, itemCount);
	}

	private void initViews(int titleResid, int itemCount) {
		container = new LinearLayout(getContext());
		int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h);
		container.setPadding(padding, padding, padding, padding);
		container.setOrientation(LinearLayout.VERTICAL);
		this.setCustomView(container);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.lq);
		p.bottomMargin = p.topMargin;
		titleView = new SpaTextView(getContext());
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize(R.dimen.l));
		titleView.setTextColor(ResourceUtils.getColor(R.color.p));
		titleView.setText(titleResid);
		container.addView(titleView, p);

		itemContainer = new LinearLayout(getContext());
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		container.addView(itemContainer);

		setItemCount(itemCount);
	}

	public void setItemCount(int itemCount) {
		// Example: itemCount 5 with a max of 3 builds three rows with top margins 0, padding and
		// padding; a count of zero or less builds none.
		if (itemCount > maxItems) {
			itemCount = maxItems;
		}

		// An equal count keeps the existing rows with their listeners and texts; any change
		// discards all of them, so per-row state must be set again afterwards.
		if (items == null || items.size() != itemCount) {
			int padding = ResourceUtils.getDimensionPixelSize(R.dimen.h);
			
			if (items != null) {
				// removeAllViews also drops any rows inserted earlier from pendingItems, which are
				// added back below.
				itemContainer.removeAllViews();
				items.clear();
			}

			items = new ArrayList<PriceItemView>();
			int topMargin = 0;
			for (int i = 0; i < itemCount; ++i) {
				if (i == 0) {
					topMargin = 0;
				} else {
					topMargin = padding;
				}

				PriceItemView item = createItem(topMargin);
				items.add(item);
				itemContainer.addView(item);
			}

			// 插入挂起的任务
			if (pendingItems != null) {
				for (Map.Entry<Integer, PriceItemView> entry : pendingItems.entrySet()) {
					insertItem(entry.getKey(), entry.getValue());
				}
				// Insertions shift later rows, so margins are recomputed from the final child
				// positions.
				updateMargins();
			}
		}

	}

	private void insertItem(int index, PriceItemView item) {
		// Indexes past the end append the row instead.
		if (index <= itemContainer.getChildCount()) {
			itemContainer.addView(item, index);
		} else {
			itemContainer.addView(item);
		}
	}

	private void updateMargins() {
		PriceItemView item = null;
		ViewGroup.MarginLayoutParams lp = null;
		int count = itemContainer.getChildCount();
		for (int i = 0; i < count; ++i) {
			// Every child is cast to PriceItemView, so only such views may be added to
			// itemContainer.
			item = (PriceItemView) itemContainer.getChildAt(i);
			if (i == 0) {
				lp = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
				lp.topMargin = 0;
			} else {
				lp = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
				lp.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h);
			}
		}
	}

	private PriceItemView createItem(int topMargin) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = topMargin;
		PriceItemView item = null;
		item = new PriceItemView(getContext());
		item.setLayoutParams(lp);
		return item;
	}

	public void showAllProgress() {
		for (PriceItemView item : items) {
			item.showProgress();
		}
	}

	public void showAllText() {
		for (PriceItemView item : items) {
			item.showPrice();
		}
	}

	public void setAllClickable(boolean clickable) {
		for (PriceItemView item : items) {
			item.setClickable(clickable);
		}
	}
	
	public void setItemClickListener(int index, View.OnClickListener l){
		// Indexes at or beyond the row count are ignored.
		if (index < items.size()){
			items.get(index).setOnClickListener(l);
		}
	}
	
	public void setItemText(int index, String text){
		if (index < items.size()){
			items.get(index).priceText.setText(text);
		}
	}
	
	public void setItemTextRes(int index, int text){
		if (index < items.size()){
			items.get(index).priceText.setText(text);
		}
	}
	
}
