/*
 * Clickable text span that, when tapped, pushes a new CardListWindow onto the page context of the
 * RecommendPage it was given.
 */
package com.dorratec.recommend;

import android.text.style.ClickableSpan;
import android.view.View;

import com.dorratec.feed.CardListWindow;

class ActionSpan extends ClickableSpan {
    final RecommendPage page;

    ActionSpan(RecommendPage recommendpage) {
        page = recommendpage;
    }

    @Override
    public void onClick(View view) {
        page.getPageContext().pushPage(new CardListWindow());
    }
}
