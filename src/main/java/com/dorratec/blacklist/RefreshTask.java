package com.dorratec.blacklist;

import java.util.List;

/**
 * 刷新任务
 */
class RefreshTask implements Runnable {
    /**
     * 所属页容器
     */
    final ProfileListWindow owner;
    /**
     * 数据项列表
     */
    final List items;

    /**
     * 指定页容器和数据项构造函数
     *
     * @param owner 所属页面
     * @param items 数据项列表
     */
    RefreshTask(final ProfileListWindow owner, final List items) {
        // The list is shown with progress off and index 5 selected. An index past the end is
        // clamped to the last row.
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // This runs from the posted task, after the sync callback has returned.
        owner.listView.setItems(items, false, 5);
    }
}
