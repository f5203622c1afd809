package com.lorlerex.ui.tabs;

import android.view.View;

/**
 * Implementations supply a page view and get select callbacks; createView runs again on every
 * reload.
 */
public interface TabItem {

    /**
     * 设置是否不显示头部占位
     *
     * @param headerless
     *            不显示头部占位
     */
    public void setHeaderless(boolean headerless);

    /**
     * @return 创建视图
     */
    public View createView();

    /**
     * @return 获取指标显示标题
     */
    public String getTitle();

    /**
     * 选中Tab
     */
    public void select();

    /**
     * 取消Tab选中
     */
    public void deselect();

}
