/*
 * Holder that keeps its ProfileGiftView and owning item; binding fills the view and attaches a
 * click listener carrying that row's record.
 */
package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;
import com.libs.recyclerview.ViewHolder;

class ProfileGiftViewHolder extends ViewHolder
{

    public ProfileGiftViewHolder(ProfileGiftItem profilegiftitem, ProfileGiftView profilegiftview)
    {
        super(profilegiftview);
        giftView = null;
        owner = profilegiftitem;
        giftView = profilegiftview;
    }

    public void bindGift(int i, AccountRecord accountrecord)
    {
        giftView.bindGift(i, accountrecord);
        // A new listener replaces the old one on every bind, so a recycled view reports the record
        // it currently shows.
        giftView.setOnClickListener(new ProfileGiftClickListener(this, accountrecord));
    }

    public ProfileGiftView giftView;
    final ProfileGiftItem owner;
}
