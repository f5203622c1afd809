package com.dorratec.blacklist;

import android.view.View;

import com.libs.recyclerview.bh;

/**
 * 空数据持有者
 */
class EmptyHolder extends bh {
    /**
     * 归属父视图
     */
    final BlackListView owner;

    /**
     * 构造函数
     *
     * @param owner    归属父视图
     * @param emptyView 空数据视图
     */
    public EmptyHolder(final BlackListView owner, final View emptyView) {
        // Holds the empty-state view; it binds no data.
        super(emptyView);
        this.owner = owner;
    }
}
