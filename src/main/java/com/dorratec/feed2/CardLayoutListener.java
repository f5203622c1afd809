/*
 * Runs once after the card's first layout and starts the entrance animation that matches the
 * card's clickable flag.
 */
package com.dorratec.feed2;

import android.view.View;
import android.view.ViewTreeObserver;

class CardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdCard card;
    /**
     * Holds the card's clickable flag: true hides the caption and runs the self-ending
     * fade-in-then-out, false shows the caption and waits for dismissal.
     */
    final boolean visible;

    CardLayoutListener(AdCard adCard, boolean clickable) {
        card = adCard;
        visible = clickable;
    }

    @Override
    public void onGlobalLayout() {
        if (visible) {
            card.textView.setVisibility(View.GONE);
            card.fadeInThenOut();
        } else {
            card.textView.setVisibility(View.VISIBLE);
            card.fadeIn();
        }
        // The arrow spins in both cases.
        card.startArrowSpin();
    }
}
