/*
 * Wraps a DatePickerView in a BaseDialog, keeps the title showing the picked date, and reports
 * that date when the confirm button is clicked. Picker changes reach updateTitle through
 * DialogDateListener. The right button's DialogConfirmListener reads the picker's current values
 * and passes them to listener. The picker and listener fields are package-visible so those two
 * listener classes can read them.
 */
package com.lorlerex.ui;

import android.content.Context;

import com.dorratec.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * 时间选择框.
 * 
 */
public class DatePickerDialog extends BaseDialog {

    /**
     * One static formatter is shared by all dialogs: abbreviated month, two-digit day, four-digit
     * year, with English month names forced by Locale.US whatever the device locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

    DatePickerView datePicker = null;

    DateSelectedListener listener = null;

    /**
     * 构造.
     * 
     * @param listener
     *            日期选定监听器
     */
    public DatePickerDialog(Context context, DateSelectedListener listener) {

        super(context);

        this.listener = listener;

        // 创建时间选择
        this.datePicker = new DatePickerView(18, this.getContext());
        // 设置主体
        this.setCustomView(datePicker);

        // The listener is attached after the picker's constructor has already run its first
        // setDate, so that first date is not reported. The title is therefore set explicitly at
        // the end of this constructor.
        datePicker.setOnDateChangedListener(new DialogDateListener(this));

        // 设置完成按钮
        this.setRightButton(R.string.a, new DialogConfirmListener(this));

        // 设置标题
        updateTitle(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
    }

    /**
     * 刷新标题.
     * 
     * @param year
     *            年
     * @param month
     *            月
     * @param day
     *            日
     */
    final void updateTitle(int year, int month, int day) {
        // The month is zero-based, as in the picker. The time of day stays at the current time,
        // but the format shows only the date.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);

        this.setTitle(dateFormat.format(new Date(cal.getTimeInMillis())));

    }

    /**
     * @see DatePickerView#setDate(int, int, int)
     */
    public void setDate(int year, int month, int day) {
        datePicker.setDate(year, month, day);
    }
}
