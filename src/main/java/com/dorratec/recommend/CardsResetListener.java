/*
 * Runs when the card drop-in animation set from animateCardsIn ends. It puts the stack and each
 * card item back to zero translation, refreshes the page if it is active, restores the bottom
 * panel, and re-enables the dragging that showCards locked.
 */
package com.dorratec.recommend;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class CardsResetListener extends AnimatorListenerAdapter {
    final RecommendPage page;

    CardsResetListener(RecommendPage recommendpage) {
        page = recommendpage;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // animateCardsIn lifted the stack by the bottom panel's height and slid each card down, so
        // zeroing both returns them to their layout positions.
        page.cardStack.setTranslationY(0.0F);
        for (int i = 0; i < page.cardStack.getChildCount(); i++) {
            View view = page.cardStack.getChildAt(i);
            if (view instanceof RecommendCardViewItem) {
                view.setTranslationY(0.0F);
            }
        }

        page.cardStack.requestLayout();
        if (page.isActive()) {
            page.refreshPage();
        }
        page.bottomPanel.setTranslationY(0.0F);
        page.bottomPanel.setAlpha(1.0F);
        page.resetCardStack();
    }
}
