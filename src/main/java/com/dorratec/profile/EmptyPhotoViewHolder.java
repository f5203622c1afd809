/*
 * Holder for the photo strip's footer text item, styled once at creation with a fixed string,
 * centered text and color R.color.dj.
 */
package com.dorratec.profile;

import android.util.TypedValue;
import android.view.Gravity;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.libs.recyclerview.bh;

class EmptyPhotoViewHolder extends bh
{
    final ProfileInfoView owner;
    public SpaTextView emptyText = null;

    public EmptyPhotoViewHolder(ProfileInfoView owner, SpaTextView emptyText)
    {
        // The same text view goes to the superclass and into emptyText, which PhotoAdapter uses on
        // each bind.
        super(emptyText);
        this.owner = owner;

        this.emptyText = emptyText;

        this.emptyText.setText(R.string.cv);

        // The size is given in raw pixels, matching the pixel value read from resources.
        this.emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.getResources().getDimensionPixelSize(R.dimen.iu));
        this.emptyText.setGravity(Gravity.CENTER);
        this.emptyText.setTextColor(owner.getResources().getColor(R.color.dj));
    }
}
