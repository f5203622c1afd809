/*
 * Attached to the sequence started by AdCard.fadeInThenOut; when it ends, reports result code 4
 * with no data to the card's resultListener, if one is set.
 */
package com.dorratec.feed2;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CardFadeInListener extends AnimatorListenerAdapter {
    final AdCard card;

    CardFadeInListener(AdCard adCard) {
        card = adCard;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (card.resultListener != null) {
            card.resultListener.onCoverResult(4, null);
        }
    }
}
