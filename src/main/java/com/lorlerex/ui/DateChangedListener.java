/*
 * Callback through which DatePickerView reports the year, zero-based month and one-based day after
 * each setDate.
 */
package com.lorlerex.ui;

/**
 * 日期变化监听器.
 */
public interface DateChangedListener {

    public void onDateChanged(DatePickerView view, int year, int month, int day);
}
