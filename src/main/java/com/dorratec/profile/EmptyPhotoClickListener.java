/*
 * Reports a click on the photo strip's footer item as onPhotoClicked, using the footer's own
 * position, which equals the number of photos shown. Nothing happens while infoListener is null.
 */
package com.dorratec.profile;

import android.view.View;

class EmptyPhotoClickListener implements View.OnClickListener
{
    final PhotoAdapter adapter;
    final int position;

    EmptyPhotoClickListener(PhotoAdapter adapter, int position)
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
