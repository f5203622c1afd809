/*
 * Builds one radio button per goods item, ordered by GoodsPriceComparator, and reads the checked
 * button back as an index or a SKU. Buttons get ids counting up from 100, with a divider view
 * after each one except the last. setGoods always checks id 100, the first button, so idToIndex
 * and getSelectedIndex depend on that id base.
 */
package com.dorratec.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorratec.R;
import com.lorlerex.billing.ResponseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VipGoodsRadioGroup extends RadioGroup {

	public VipGoodsRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGoods(List<ResponseWrapper> goods) {
		removeAllViews();
		
		// A null or empty list is replaced by a new list, so the caller's list is left alone; a
		// non-empty list is sorted in place.
		if (goods == null || goods.isEmpty()) {
			goods = new ArrayList<ResponseWrapper>();	// empty list to fill nothing options
		} else {
			sortGoods(goods);
		}
		if (goods.isEmpty()) {
			// A single null entry stands for 'no goods'. It becomes one placeholder button whose
			// tag is null, so getSelectedSku returns null for it.
			goods.add(null);
		}
		
		int currId = 100;
		for (ResponseWrapper item : goods) {
			RadioButton radio = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.bj, this, false);
			radio.setId(currId++);
			
			if (item == null) {
				radio.setText(getResources().getString(R.string.m_));
				radio.setCompoundDrawables(null, null, null, null);
			} else {
				radio.setText(formatTitle(item));
			}
			radio.setTag(item);
			addView(radio);
			
			View line = new View(getContext());
			line.setBackgroundColor(getResources().getColor(R.color.fd));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.br));
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.m4);
			addView(line, params);
		}
		// Drops the divider added after the last button. The loop runs at least once, so there is
		// always a divider to remove.
		removeViewAt(getChildCount() - 1);
		
		check(100);
	}

	private String formatTitle(ResponseWrapper goods) {
		String title = null;
		
		// Network text wins when present, with #MONEY replaced by the price text. If both
		// responses are null the title stays null.
		if (goods.networkResponse != null) {
			title = goods.networkResponse.getDisplayText().replace("#MONEY", goods.libResponse.getPriceText());
		} else if (goods.libResponse != null) {
			title = goods.libResponse.getTitle();
			// Cuts the title at its first " (": "Gold (Store)" with price "$2" gives "Gold: $2". A
			// match at index 0 is kept.
			int pos = title.indexOf(" (");
			if (pos > 0) {
				title = title.substring(0, pos);	// ignore subtitle
			}
			
			String price = goods.libResponse.getPrice();
			title += ": " + price;
		}
		return title;
	}

	private void sortGoods(List<ResponseWrapper> goods) {
		Collections.sort(goods, new GoodsPriceComparator(this));
	}

	public int idToIndex(int radioId) {
		// Ids start at 100, so id 102 maps to index 2. With nothing checked the id is -1 and the
		// result is -101.
		return radioId - 100;
	}
	
	public int getSelectedIndex() {
		int radioId = getCheckedRadioButtonId();
		return idToIndex(radioId);
	}

	public String getSelectedSku() {
		String sku = null;
		
		View radio = findViewById(getCheckedRadioButtonId());
		if (radio != null) {
			Object obj = radio.getTag();
			if (obj instanceof ResponseWrapper) {
				sku = ((ResponseWrapper)obj).getMessage(); 
			}
		}
		
		return sku;
	}

}
