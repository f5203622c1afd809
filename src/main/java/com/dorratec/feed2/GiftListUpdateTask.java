/*
 * Deferred task that puts a goods list into the promo dialog's panel, skipped when the dialog is
 * no longer showing or has no panel.
 */
package com.dorratec.feed2;

import java.util.List;

class GiftListUpdateTask implements Runnable {
    final PromoDialog promoDialog;
    final List goods;

    GiftListUpdateTask(PromoDialog promoDialog, List list) {
        this.promoDialog = promoDialog;
        this.goods = list;
    }

    public void run() {
        if (this.promoDialog.isShowing() && this.promoDialog.content != null) {
            this.promoDialog.content.setGoods(this.goods);
        }
    }
}
