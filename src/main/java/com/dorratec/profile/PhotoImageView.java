/*
 * Photo strip image item that loads its picture by key through ImageLoaderUtil's small loading
 * display, passing the owner's pageId and no bitmap callback.
 */
package com.dorratec.profile;

import android.content.Context;

import com.dorratec.ui.imageview.LoadingImageView;
import com.dorratec.utils.BitmapCallback;
import com.dorratec.utils.ImageLoaderUtil;

class PhotoImageView extends LoadingImageView
{
    final ProfileInfoView owner;

    public PhotoImageView(ProfileInfoView owner, Context context)
    {
        super(context);
        this.owner = owner;
    }

    public void loadImage(String key)
    {
        ImageLoaderUtil.displaySmallLoadingImage(key, owner.pageId, (LoadingImageView)this, (BitmapCallback)null);
    }
}
