/*
 * Handles a finished head image load for its HeadPhotoView. When the bitmap is non-null, it
 * switches the view from its loading state to the name-and-summary state.
 */
package com.dorratec.register;

import android.graphics.Bitmap;
import android.view.View;

import com.dorratec.utils.BitmapCallback;
import com.lorlerex.util.FileUtils;

class HeadImageLoadListener implements BitmapCallback {

    HeadImageLoadListener(HeadPhotoView headphotoview) {
        owner = headphotoview;
    }

    @Override
    public void onBitmapLoaded(String s, View view, Bitmap bitmap)
    {
        if(bitmap != null)
        {
            owner.setStateVisible(false);
            // The bitmap is kept only when its source is not a local path, so getFacebookHeadBmp
            // stays null for images loaded from a file.
            if(!FileUtils.isLocalPath(s))
                owner.facebookHeadBmp = bitmap;
        }
    }

    final HeadPhotoView owner;
}
