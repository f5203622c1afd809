/*
 * Click handler bound to one gift row that forwards its AccountRecord to the owning item's
 * selectListener.
 */
package com.dorratec.profile;

import android.view.View;

import com.dorratec.db.generated.AccountRecord;

class ProfileGiftClickListener
    implements android.view.View.OnClickListener
{

    ProfileGiftClickListener(ProfileGiftViewHolder profilegiftviewholder, AccountRecord accountrecord)
    {
        super();
        holder = profilegiftviewholder;
        gift = accountrecord;
    }

    @Override
    public void onClick(View view)
    {
        // selectListener is read at click time, so a listener set after binding still gets clicks,
        // and a null one drops them.
        if(holder.owner.selectListener != null)
            holder.owner.selectListener.onGiftSelected(gift);
    }

    final ProfileGiftViewHolder holder;
    final AccountRecord gift;
}
