/*
 * Attached to the set started by AdCard.fadeOut and reports the same code 4 as CardFadeInListener,
 * so a listener cannot tell which sequence ended.
 */
package com.dorratec.feed2;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CardFadeOutListener extends AnimatorListenerAdapter {
    final AdCard card;

    CardFadeOutListener(AdCard adCard) {
        card = adCard;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (card.resultListener != null) {
            card.resultListener.onCoverResult(4, null);
        }
    }
}
