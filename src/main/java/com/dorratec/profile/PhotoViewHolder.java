/*
 * Holder for a photo item; it keeps the PhotoImageView in photoView so PhotoAdapter can load it
 * and lay it out on bind.
 */
package com.dorratec.profile;

import com.libs.recyclerview.bh;

class PhotoViewHolder extends bh {

    final ProfileInfoView owner;
    public PhotoImageView photoView = null;

    public PhotoViewHolder(ProfileInfoView owner, PhotoImageView photoView)
    {
        super(photoView);
        this.owner = owner;

        this.photoView = photoView;
    }
}
