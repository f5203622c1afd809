/*
 * Promo callback that handles panel events for a promo dialog: mask taps, dismisses and rejected
 * selections all end in bindListener, while an accepted selection shows a gift cover and redraws
 * the goods row.
 */
package com.dorratec.feed2;

import com.dorratec.R;
import com.dorratec.cover.CoverActivity;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.profile.ProfileManager;
import com.dorratec.settings.VipWindow;

class GiftSendCallback implements PromoCallback {
    final PromoDialog promoDialog;

    GiftSendCallback(PromoDialog promoDialog) {
        this.promoDialog = promoDialog;
    }

    public void onDataReady() {
        this.promoDialog.bindListener();
    }

    public void onItemSelected(BookRecord bookRecord, int i) {
        boolean z = true;
        // A status-zero record is always accepted; otherwise the profile's time value must reach
        // the record's status code, so 120 against 100 accepts while 80 against 100 opens the VIP
        // page and rejects. Accepted records go to the dialog's send listener when set, else to
        // PromoManager keyed by the dialog's uin.
        if (bookRecord.isStatusZero()) {
            if (this.promoDialog.listener != null) {
                this.promoDialog.listener.onSend(bookRecord, i);
            } else {
                PromoManager.getInstance().requestAdd("" + this.promoDialog.uin);
            }
        } else if (ProfileManager.getInstance().getTimeValue(true) >= bookRecord.getStatusCodeInt()) {
            if (this.promoDialog.listener != null) {
                this.promoDialog.listener.onSend(bookRecord, i);
            } else {
                PromoManager.getInstance().updateEntry(bookRecord, this.promoDialog.type, this.promoDialog.uin);
            }
        } else {
            MainWindowManager.getInstance().getMainWindow().pushPage(new VipWindow(this.promoDialog.type));
            z = false;
        }
        if (z) {
            CoverActivity.showGiftCover(R.drawable.xt, bookRecord.getRemark(), null, true);
            this.promoDialog.content.refreshAdapter();
            return;
        }
        this.promoDialog.bindListener();
    }

    public void onDismiss() {
        this.promoDialog.bindListener();
    }
}
