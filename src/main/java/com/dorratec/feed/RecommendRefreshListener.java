/*
 * Runs at the end of CardListWindow's hide animation. If the top page is a RecommendPage, it
 * starts that page's enter animation, pairing with the animateExit call in onResume.
 */
package com.dorratec.feed;

import com.dorratec.main.window.BasePage;
import com.dorratec.recommend.RecommendPage;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RecommendRefreshListener extends
AnimatorListenerAdapter {

    final CardListWindow owner;

    RecommendRefreshListener(CardListWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BasePage basePage = owner.getPageContext().getTopPage();
        if (basePage != null && basePage instanceof RecommendPage) {
            ((RecommendPage)basePage).animateEnter();
        }
    }
}
