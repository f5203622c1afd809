/*
 * Download callback that shows the finished file, given by its local path, as the gift image in
 * the promo dialog's panel.
 */
package com.dorratec.feed2;

import android.net.Uri;

import java.io.File;

class GiftImageCallback implements DownloadListener {
    final PromoDialog promoDialog;

    GiftImageCallback(PromoDialog promoDialog) {
        this.promoDialog = promoDialog;
    }

    public void onDownloaded(String str) {
        this.promoDialog.content.setGiftImage(Uri.fromFile(new File(str)));
    }
}
