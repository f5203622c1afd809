/*
 * Deferred task that rebuilds the panel header from the latest profile and then calls loadCover on
 * the promo dialog.
 */
package com.dorratec.feed2;

class GiftPanelRefreshTask implements Runnable {
    final PromoDialog promoDialog;

    GiftPanelRefreshTask(PromoDialog promoDialog) {
        this.promoDialog = promoDialog;
    }

    public void run() {
        this.promoDialog.content.refreshGift();
        this.promoDialog.loadCover();
    }
}
