package com.lorlerex.ui;

/**
 * 日期选择监听器.
 * 
 */
public interface DateSelectedListener {

    /**
     * 某日期被选.
     * 
     * @param dialog
     *            日期选择器
     * @param year
     *            年
     * @param month
     *            月
     * @param day
     *            日
     */
    public void onDateSelected(DatePickerView dialog, int year, int month, int day);
}
