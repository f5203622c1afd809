/*
 * A vertical white list of settings rows: a header row, then one fixed-height SettingInfoItemView
 * for each item whose title is non-empty. Each row gets its own SettingItemClickAdapter, which
 * passes clicks on to the listener.
 */
package com.dorratec.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.setting.SettingItemView;
import com.lorlerex.app.ResourceUtils;

import java.util.List;

public class SettingsListView extends LinearLayout {

	SettingsItemListener listener = null;

	public SettingsListView(Context context, List<SettingItem> items,
			SettingsItemListener listener) {
		super(context);
		setBackgroundResource(R.color.white);
		this.listener = listener;
		setOrientation(LinearLayout.VERTICAL);

		addItems(items);
		
		return ;
	}
	
	/**
	 * A null or empty list adds nothing, not even the header. Items with an empty title are
	 * skipped, which keeps getShortTitle from returning null inside SettingInfoItemView.
	 */
	private void addItems(List<SettingItem> items) {
		View item = null;
		if (items != null && !items.isEmpty()) {
			// 添加标题
			item = new SettingItemView(getContext(), com.dorratec.setting.SettingItem.createHeader(ResourceUtils
					.getString(R.string.r_)));
			addView(item);

			for (SettingItem si : items) {
				if(TextUtils.isEmpty(si.title)){
					continue;
				}
				
				item = new SettingInfoItemView(getContext(),si,new SettingItemClickAdapter(this));
				addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils
						.getDimensionPixelSize(R.dimen.it)));
			}
		}

		return;
	}
}
