/*
 * Runnable that converts a progress count into a percentage and sets it on the owning view's
 * loading dialog.
 */
package com.dorratec.profile;

class ProgressUpdater implements Runnable {
    final ReportUploadCallback owner;
    final int progress;
    final int total;

    ProgressUpdater(ReportUploadCallback reportCallback, int progress, int total) {
        owner = reportCallback;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void run() {
        // The integer division truncates: 30 of 120 gives 3000/120 = 25, and 1 of 3 gives 33. A
        // total of 0 throws ArithmeticException.
        owner.owner.loadingDialog.setProgressValue(progress * 100 / total);
    }
}
