/*
 * Click handler for a type 2 card's button; it forwards to the card listener's onSecondaryClick
 * when a listener is set.
 */
package com.dorratec.feed2;

import android.view.View;

class PromotionCardSecondaryClickListener implements View.OnClickListener {
    final PromotionCardView card;

    PromotionCardSecondaryClickListener(PromotionCardView card) {
        this.card = card;
    }

    public void onClick(View view) {
        if (this.card.listener != null) {
            this.card.listener.onSecondaryClick();
        }
    }
}
