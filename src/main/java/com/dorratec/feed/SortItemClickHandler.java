/*
 * Applies a choice from the sort menu to CardListWindow. It reads the index that
 * SortMenuItemClickListener has just stored, so it must run after that listener updates the menu.
 * Positions 4 and up require isRestricted() on the profile; otherwise a VIP purchase dialog opens
 * and the menu selection returns to the current sort. An allowed new position updates the label
 * and saved preference and reloads the list from the start. The sort dialog closes in every case.
 */
package com.dorratec.feed;

import com.dorratec.profile.ProfileManager;
import com.dorratec.setting.SettingItemClickListener;
import com.dorratec.setting.SettingItemView;
import com.dorratec.user.UserPreferences;
import com.dorratec.vip.VipPurchaseManager;
import com.libs.pulltorefresh.l;

import java.util.ArrayList;

class SortItemClickHandler implements SettingItemClickListener {

    final TitleBarClickHandler owner;

    SortItemClickHandler(TitleBarClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(SettingItemView selectedItem) {
        int newIndex = owner.owner.owner.sortMenu.getCurrentSortIndex();

        if(newIndex >= 4 && 
                !ProfileManager.getInstance().getProfile().isRestricted()) {
            if(owner.owner.owner.vipDialog == null) {
                ArrayList<Integer> vipList = new ArrayList<Integer>();
                vipList.add(2103);
                vipList.add(2102);
                // Built once and kept on the window so dismissDialogs can close it.
                owner.owner.owner.vipDialog = new VipPurchaseManager(owner.owner.getContext(), 3, vipList, null);
            }

            owner.owner.owner.vipDialog.showDialog(2);
            owner.owner.owner.sortMenu.setSelectedIndex(owner.owner.owner.sortIndex);
        } else {
            if(newIndex != owner.owner.owner.sortIndex) {
                owner.owner.owner.cardAdapter.scrollToTop();
                owner.owner.owner.sortIndex = newIndex;
                owner.owner.owner.sortLabel.setText(selectedItem.getTextView().getText());
                UserPreferences.getInstance().setCardSquareSortIndex(owner.owner.owner.sortIndex);
                owner.owner.owner.cardAdapter.getPullToRefreshRecyclerView().j();
                owner.owner.owner.cardAdapter.getPullToRefreshRecyclerView().setCurrentMode(l.PULL_FROM_START);
                owner.owner.owner.cardAdapter.getPullToRefreshRecyclerView().k();
            }
        }

        owner.owner.owner.sortDialog.dismiss();
    }
}
