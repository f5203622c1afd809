/*
 * Forwards each date change from the picker to DatePickerDialog.updateTitle, so the title follows
 * the wheels.
 */
package com.lorlerex.ui;

/**
 * 
 * 日期选择监听器.
 * 
 */
class DialogDateListener implements DateChangedListener {

    /** 框 */
    final DatePickerDialog dialog;

    DialogDateListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged(DatePickerView view, int year, int month, int day) {

        dialog.updateTitle(year, month, day);
    }

}
