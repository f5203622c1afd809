/*
 * Click handler for a type 1 card's button; it forwards to the card listener's onPrimaryClick when
 * a listener is set.
 */
package com.dorratec.feed2;

import android.view.View;

class PromotionCardPrimaryClickListener implements View.OnClickListener {
    final PromotionCardView card;

    PromotionCardPrimaryClickListener(PromotionCardView card) {
        this.card = card;
    }

    public void onClick(View view) {
        if (this.card.listener != null) {
            this.card.listener.onPrimaryClick();
        }
    }
}
