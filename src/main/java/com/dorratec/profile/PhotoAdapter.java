/*
 * Feeds the horizontal photo strip: one image item per ConversationRecord in photos, plus a text
 * footer item at the end when hasFooter is set. a() counts the items, a(int) picks each item's
 * type, a(ViewGroup, int) creates the matching holder and a(bh, int) binds it. Binding sizes the
 * view and attaches a click listener that carries its position to the owner's infoListener.
 */
package com.dorratec.profile;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.db.generated.ConversationRecord;
import com.lorlerex.ui.SpaTextView;
import com.libs.recyclerview.RecyclerView;
import com.libs.recyclerview.al;
import com.libs.recyclerview.bh;

import java.util.ArrayList;
import java.util.List;

class PhotoAdapter extends al<bh>
{
    final ProfileInfoView owner;

    /**
     * Never null after setPhotos, which swaps a null argument for an empty list, so a() and the
     * binders can call size() and get() without a check.
     */
    private List<ConversationRecord> photos = null;
    private boolean hasFooter = false;

    public PhotoAdapter(ProfileInfoView owner, List photos, boolean hasFooter)
    {
        this.owner = owner;
        setPhotos(photos, hasFooter);
    }

    public void setPhotos(List<ConversationRecord> photos, boolean hasFooter)
    {
        this.photos = photos;
        this.hasFooter = hasFooter;

        if (this.photos == null)
        {
            this.photos = new ArrayList<ConversationRecord>();
        }
    }

    @Override
    public int a(int position)
    {
        // Type 1 marks only the last position, and only when hasFooter is set. For example, 10
        // photos with a footer give a count of 11, so position 10 is type 1 and positions 0 to 9
        // are type 0.
        return ((hasFooter && position == a() - 1) ? 1 : 0);
    }

    @Override
    public int a()
    {
        return photos.size() + (hasFooter ? (1) : (0));
    }

    private void bindPhotoHolder(PhotoViewHolder holder, int position)
    {
        PhotoImageView photoImageView = holder.photoView;
        photoImageView.loadImage(photos.get(position).getPrimaryName());

        RecyclerView.LayoutParams layooutParams = new RecyclerView.LayoutParams(
                owner.getResources().getDimensionPixelSize(R.dimen.ie),
                owner.getResources().getDimensionPixelSize(R.dimen.ie));

        layooutParams.leftMargin = owner.getResources().getDimensionPixelSize(2131099986);

        photoImageView.setLayoutParams(layooutParams);
        // A new listener is made on each bind so a recycled view reports the position it is bound
        // to now, not the one it was first bound at.
        photoImageView.setOnClickListener(new PhotoClickListener(this, position));
    }

    private void bindEmptyHolder(EmptyPhotoViewHolder holder, int position)
    {
        final SpaTextView emptyText = holder.emptyText;

        RecyclerView.LayoutParams layooutParams = new RecyclerView.LayoutParams(
                owner.getResources().getDimensionPixelSize(R.dimen.ie),
                owner.getResources().getDimensionPixelSize(R.dimen.ie));

        layooutParams.leftMargin = owner.getResources().getDimensionPixelSize(2131099986);
        // The footer repeats the left margin on the right, giving the strip's last item space on
        // both sides, while photo items only get the left margin.
        layooutParams.rightMargin = layooutParams.leftMargin;

        Drawable background = owner.getResources().getDrawable(R.drawable.ri);
        background.setColorFilter(owner.getResources().getColor(R.color.d9), PorterDuff.Mode.SRC_ATOP);

        emptyText.setBackgroundDrawable(background);
        emptyText.setLayoutParams(layooutParams);
        emptyText.setOnClickListener(new EmptyPhotoClickListener(this, position));
    }

    @Override
    public void a(bh holder, int position)
    {
        // The casts below depend on a(ViewGroup, int) having built the holder class that matches
        // this same type.
        int type = a(position);

        switch (type)
        {
            case 1:
                bindEmptyHolder((EmptyPhotoViewHolder)holder, position);
                break;
            default:
                bindPhotoHolder((PhotoViewHolder)holder, position);
                break;
        }
    }

    @Override
    public bh a(ViewGroup holder, int type)
    {
        bh viewholder = null;

        switch (type)
        {
            case 1:
                // Item views are created in code rather than inflated; PhotoImageView gets the
                // owner so it can read pageId when loading.
                viewholder = new EmptyPhotoViewHolder(owner, new SpaTextView(owner.getContext()));
                break;
            default:
                viewholder = new PhotoViewHolder(owner, new PhotoImageView(owner, owner.getContext()));
                break;
        }

        return viewholder;
    }
}
