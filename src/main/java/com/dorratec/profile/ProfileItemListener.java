package com.dorratec.profile;

/**
 * Callback for an item click, with a type code for the item.
 */
public interface ProfileItemListener {
	public void onItemClick(int type);
}
