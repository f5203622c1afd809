/*
 * RecyclerView-style adapter over a list of gift AccountRecords. Every row is a new
 * ProfileGiftView wrapped in a ProfileGiftViewHolder and bound with the owner's imageKey and the
 * record at that position.
 */
package com.dorratec.profile;

import android.view.ViewGroup;

import com.dorratec.db.generated.AccountRecord;
import com.libs.recyclerview.Adapter;
import com.libs.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

class ProfileGiftAdapter extends Adapter
{

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createGiftView(viewgroup, i);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int i)
    {
        bindGift((ProfileGiftViewHolder)viewholder, i);
    }

    public ProfileGiftAdapter(final ProfileGiftItem owner, List list)
    {
    	super();
    	this.owner = owner;
        // The list goes through setItems, so a null list becomes an empty one.
        setItems(list);
    }

    public void setItems(List<AccountRecord> list)
    {
        // The list is kept as given; a null list becomes empty so getItemCount never sees null.
        items = list;
        if(items == null)
            items = new ArrayList();
        d();
    }

    @Override
    public int getItemViewType(int i)
    {
        // There is only one row type, 0.
        return 0;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void bindGift(ProfileGiftViewHolder profilegiftviewholder, int i)
    {
        getItemViewType(i);
        profilegiftviewholder.bindGift(owner.imageKey, (AccountRecord)items.get(i));
    }

    public ProfileGiftViewHolder createGiftView(ViewGroup viewgroup, int i)
    {
        // The view type is ignored, and each holder gets a new view tied to the same owner.
        return new ProfileGiftViewHolder(owner, new ProfileGiftView(owner, viewgroup.getContext()));
    }
    
    final ProfileGiftItem owner;
    private List<AccountRecord> items;
}
