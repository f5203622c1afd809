package com.dorratec.chat;

/**
 * 聊天数据变化监听
 */
public interface ChatRefreshListener {

    /**
     * 数据变化
     */
    public void onDataChanged();

}
