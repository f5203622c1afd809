/*
 * Handles taps on a CardListWindow's head list. The add action opens the page whose id matches the
 * owner's page id. A head tap records the chosen head and card on the owner, then opens that
 * card's profile with a head animation.
 */
package com.dorratec.feed;

import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.blacklist.HeadListListener;
import com.dorratec.blacklist.VipHeadImageView;
import com.dorratec.db.generated.ConversationItem;
import com.dorratec.main.window.WindowNavigator;

class CardClickCallback implements
HeadListListener {

    final CardListWindow owner;

    CardClickCallback(CardListWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClick() {
        WindowNavigator.openPageById(owner.pageId.id);
    }

    @Override
    public void onHeadClick(VipHeadImageView headView,
            ConversationItem card) {
        // Index among the head's siblings. It is kept in clickedPosition so later head lookups use
        // this view instead of selectedPosition.
        owner.clickedPosition = ((ViewGroup)headView.getParent()).indexOfChild(headView);
        owner.selectedCard = card;
        owner.buildHeadAnimInfo(true, owner.getResources2().getColor(R.color.ij),
                owner.getResources2().getColor(R.color.b_), headView.getImageView(), card);
    }
}
