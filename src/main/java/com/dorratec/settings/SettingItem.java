/*
 * Plain data for one settings row. getShortTitle returns the last space-separated word of title,
 * so "a b c" gives "c"; it returns null when title is null or empty.
 */
package com.dorratec.settings;

import android.text.TextUtils;

public class SettingItem {
	public String title = null;
	public boolean selected = false;
	public int sortIndex = -1;
	public String subtitle = null;

	public SettingItem() {

	}

	public String getShortTitle() {
		if (TextUtils.isEmpty(title)) {
			return null;
		}
		String[] items = title.split(" ");
		return items[items.length - 1];
	}

}
