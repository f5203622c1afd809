/*
 * Stores the tapped row's position as the menu's selection, redraws the marks and then passes the
 * tap to the menu's outer listener if one is set.
 */
package com.dorratec.feed;

import com.dorratec.setting.SettingItemClickListener;
import com.dorratec.setting.SettingItemView;

class SortMenuItemClickListener implements
SettingItemClickListener {

    final SortMenuView owner;

    SortMenuItemClickListener(SortMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(SettingItemView v) {
        int index = owner.sortItems.indexOf(v);
        // A view not in sortItems falls back to position 0.
        if(index == -1) {
            index = 0;
        }
        owner.selectedIndex = index;
        owner.setSelectedIndex(owner.selectedIndex);
        if(owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(v);
        }
    }
}
