/*
 * Adapts the gift item's selection callback to the profile view's infoListener, passing the
 * selected AccountRecord on to onGiftClicked when a listener is set.
 */
package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;

class GiftClickListener implements ProfileGiftSelectListener {

    final ProfileInfoView owner;

    GiftClickListener(ProfileInfoView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGiftSelected(AccountRecord giftRecord)
    {
        if (owner.infoListener != null)
        {
            owner.infoListener.onGiftClicked(giftRecord);
        }
    }
}
