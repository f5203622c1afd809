/*
 * Confirm-button handler for DatePickerDialog: on click it passes the picker's current year,
 * zero-based month and day to the dialog's DateSelectedListener. Nothing is reported when no
 * listener was given.
 */
package com.lorlerex.ui;

import android.content.DialogInterface;

/**
 * 完成按钮监听器.
 */
class DialogConfirmListener implements android.content.DialogInterface.OnClickListener{

    /** 框 */
    final DatePickerDialog dialog;

    DialogConfirmListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    /** 
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if(dialog.listener!=null) {
            dialog.listener.onDateSelected(dialog.datePicker, dialog.datePicker.getYear(), dialog.datePicker.getMonth(), dialog.datePicker.getDay());
        }
    }
}
