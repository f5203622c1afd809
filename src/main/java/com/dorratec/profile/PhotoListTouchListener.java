/*
 * Relays touch state on the photo list to the owner's scrollListener on every event: DOWN and MOVE
 * report true, and every other action reports false.
 */
package com.dorratec.profile;

import android.view.MotionEvent;
import android.view.View;

class PhotoListTouchListener implements View.OnTouchListener
{
    final ProfileInfoView owner;

    PhotoListTouchListener(ProfileInfoView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean isScrolling = false;

        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)
        {
            isScrolling = true;
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            isScrolling = false;
        }

        if (owner.scrollListener != null)
        {
            owner.scrollListener.onTouchScroll(isScrolling);
        }

        // Returning false leaves the event unconsumed, so the list still handles its own scrolling
        // and item clicks.
        return false;
    }
}
