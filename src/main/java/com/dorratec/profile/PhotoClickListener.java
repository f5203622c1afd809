/*
 * Reports a tap on a photo item as onPhotoClicked with the position captured at bind time. It
 * reads infoListener through the adapter's owner and skips the call when that listener is null.
 */
package com.dorratec.profile;

import android.view.View;

class PhotoClickListener implements View.OnClickListener
{
    final PhotoAdapter adapter;
    final int position;

    PhotoClickListener(PhotoAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (adapter.owner.infoListener != null)
        {
            adapter.owner.infoListener.onPhotoClicked(position);
        }
    }
}
