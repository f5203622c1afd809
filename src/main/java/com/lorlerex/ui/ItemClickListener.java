/*
 * Connects ListView item clicks to a DialogInterface.OnClickListener, passing the dialog and the
 * clicked position as the which argument, then dismisses the dialog.
 */
package com.lorlerex.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * 项目点击监听器.
 * 
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    /** 框 */
    final BaseDialog dialog;
    /** 监听器 */
    final DialogInterface.OnClickListener listener;

    ItemClickListener(BaseDialog dialog, DialogInterface.OnClickListener listener) {
        super();
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (listener != null) {
            listener.onClick(dialog, position);
        }

        // The dialog is dismissed even when no listener was given, so any item click closes it.
        dialog.dismiss();
    }
}
