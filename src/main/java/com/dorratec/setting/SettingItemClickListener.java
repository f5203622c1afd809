/*
 * Callback a settings row calls when clicked, passing itself so the handler can read its tag.
 */
package com.dorratec.setting;

public interface SettingItemClickListener {

	public void onItemClick(SettingItemView view);
}
