package com.dorratec.feed2;

/**
 * Reports a tab type change with user-tab and enabled flags.
 */
public interface TabChangeListener {
	void onChanged(int type, boolean isUserTab, boolean enable);
}
