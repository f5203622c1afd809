package com.lorlerex.ui;

/**
 * 滚动条目回调
 */
public interface OnWheelItemSelectedListener {

    /**
     * 条目选中回调
     *
     * @param selectedIndex
     *            选中的索引(从0开始)
     * @param item
     *            选中的条目
     * @param wheel
     *            WheelView
     * @param smooth
     *            平滑方式
     */
    void onWheelItemSelected(int selectedIndex, String item, WheelView wheel,
            boolean smooth);

}
