/*
 * Vertical list of five selectable sort rows labelled from R.array.s, with a header row between
 * the fourth and fifth. sortItems holds only the selectable rows, so positions 0 to 4 match
 * CardListWindow's sort index even though the header is also a child view. Each row gets a
 * SortMenuItemClickListener that updates selectedIndex before forwarding the tap to
 * itemClickListener.
 */
package com.dorratec.feed;

import android.content.Context;
import android.widget.LinearLayout;

import com.dorratec.R;
import com.dorratec.setting.SettingItem;
import com.dorratec.setting.SettingItemClickListener;
import com.dorratec.setting.SettingItemSelecteView;
import com.dorratec.setting.SettingItemView;
import com.lorlerex.app.ResourceUtils;

import java.util.ArrayList;

public class SortMenuView extends LinearLayout {

    ArrayList<SettingItemSelecteView> sortItems = null;
    SettingItemClickListener itemClickListener = null;
    /**
     * Position of the marked row; starts at the index given to the constructor.
     */
    int selectedIndex = 0;

    public SortMenuView(Context context, int curIndex) {
        super(context);
        selectedIndex = curIndex;

        String[] sortSquareArray = ResourceUtils.getStringArray(R.array.s);

        setOrientation(VERTICAL);
        sortItems = new ArrayList<SettingItemSelecteView>();

        sortItems.add(new SettingItemSelecteView(getContext(), 
                SettingItem.createItem(sortSquareArray[0], 0, -1)));
        addSortItem(sortItems.get(0), 0);

        sortItems.add(new SettingItemSelecteView(getContext(), 
                SettingItem.createItem(sortSquareArray[1], 0, -1)));
        addSortItem(sortItems.get(1), 1);

        sortItems.add(new SettingItemSelecteView(getContext(), 
                SettingItem.createItem(sortSquareArray[2], 0, -1)));
        addSortItem(sortItems.get(2), 2);

        sortItems.add(new SettingItemSelecteView(getContext(), 
                SettingItem.createItem(sortSquareArray[3], 8, -1)));
        addSortItem(sortItems.get(3), 3);
        
        // The header goes straight into the layout and stays out of sortItems, so it never takes
        // the selection.
        addView(new SettingItemView(getContext(), 
                SettingItem.createHeader(getResources().getString(R.string.r1))));
        
        sortItems.add(new SettingItemSelecteView(getContext(), 
                SettingItem.createItem(sortSquareArray[4], 0, -1)));
        addSortItem(sortItems.get(4), 4);
    }

    public void setOnItemClickListener(SettingItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectedIndex(int index) {
        int count = sortItems.size();
        // Indexes past the end mark the last row, so 7 marks row 4; a negative index marks none.
        selectedIndex = (index >= count) ? count - 1 : index;
        for(int i = 0; i < count; i++) {
            if(i == selectedIndex) {
                sortItems.get(i).setSelect(true);
            } else {
                sortItems.get(i).setSelect(false);
            }
        }
    }

    /**
     * Marks the row if it matches the starting selection, then adds it and attaches its click
     * listener.
     */
    private void addSortItem(SettingItemSelecteView item, int index) {
        if(index == selectedIndex) {
            item.setSelect(true);
        } else {
            item.setSelect(false);
        }

        addView(item);
        item.setOnSettingItemClickListener(new SortMenuItemClickListener(this));
    }

    public int getCurrentSortIndex() {
        return selectedIndex;
    }
}
