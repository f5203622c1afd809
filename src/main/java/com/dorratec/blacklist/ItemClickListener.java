/*
 * Turns a click on one of ItemListView's rows back into its record and passes that record to the
 * view's ItemSelectListener.
 */
package com.dorratec.blacklist;

import android.view.View;

/**
 * 项目点击监听器
 */
class ItemClickListener implements View.OnClickListener {
    /**
     * 所属列表视图
     */
    final ItemListView owner;

    /**
     * 构造函数
     *
     * @param listView 所属列表视图
     */
    ItemClickListener(final ItemListView listView) {
        owner = listView;
    }

    @Override
    public void onClick(View v) {
        if (null != owner.listener) {
            // The row's position in itemViews is the record index; -1 (view not found) or an index
            // past the end of items is ignored.
            int index = owner.itemViews.indexOf(v);
            // 如果找到用户点击的项目，则通知回调
            if (index >= 0 && index < owner.items.size()) {
                owner.listener.onItemSelected(owner.items.get(index));
            }
        }
    }
}
