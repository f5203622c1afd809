/*
 * Posted by SaveCroppedRunnable after the crop has been written; it closes the window's progress
 * dialog and then makes the crop page go back.
 */
package com.dorratec.photofilter;

class DismissAndFinishRunnable implements Runnable {
    final SaveCroppedRunnable parent;

    DismissAndFinishRunnable(SaveCroppedRunnable savecroppedrunnable) {
        parent = savecroppedrunnable;
    }

    @Override
    public void run() {
        parent.listener.bar.window.progressDialog.dismiss();
        parent.listener.bar.window.getPageContext().goBack(true);
    }
}
