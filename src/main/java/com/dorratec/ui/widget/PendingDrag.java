/*
 * Holder for a badge and a url tied to a MultipleImageView; both start null.
 */
package com.dorratec.ui.widget;

import com.lorlerex.ui.badge.BadgeImageView;

class PendingDrag {
    final MultipleImageView owner;

    BadgeImageView badge;
    String url;

    PendingDrag(MultipleImageView owner) {
        this.owner = owner;
        badge = null;
        url = null;
    }
}
