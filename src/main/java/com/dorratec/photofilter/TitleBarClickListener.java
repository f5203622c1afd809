/*
 * Title-bar listener for the crop page. A click on any title button makes the page go back, and a
 * long click is left unhandled. A hold shows a progress dialog and submits SaveCroppedRunnable to
 * FileTaskManager. The dialog is stored on the window so that DismissAndFinishRunnable can close
 * it later.
 */
package com.dorratec.photofilter;

import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarButtonListener;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.util.FileTaskManager;

class TitleBarClickListener implements TitleBarButtonListener {
    final CropBarView bar;

    TitleBarClickListener(CropBarView bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTitleBtnClick(TitleBarButton btn) {
        this.bar.window.getPageContext().goBack(true);
        return true;
    }

    @Override
    public boolean onTitleBtnLongClick(TitleBarButton btn) {
        return false;
    }

    @Override
    public boolean onTitleBtnHold(TitleBarButton btn) {
        bar.window.progressDialog = DialogUtil.createProgressDialog(bar.getContext(), -1, null);
        bar.window.progressDialog.show();
        FileTaskManager.getInstance().submit(new SaveCroppedRunnable(this));

        return true;
    }
}
