/*
 * Runnable that sets the owning view's info item to a fixed string resource and text colour,
 * reaching that view through the report-upload callback it was built with.
 */
package com.dorratec.profile;

import com.dorratec.R;

class ContentUpdater implements Runnable {
    final ReportUploadCallback owner;

    ContentUpdater(ReportUploadCallback reportCallback) {
        owner = reportCallback;
    }

    @Override
    public void run() {
        owner.owner.infoItem.setContent(owner.owner.getResources().getString(R.string.ce));
        owner.owner.infoItem.setContentTextColor(owner.owner.getResources().getColor(R.color.f5));
    }
}
