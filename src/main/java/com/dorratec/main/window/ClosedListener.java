/*
 * Forwards the sliding menu's closed notification to the owner's state-change listener as
 * onSlideEnd, doing nothing when no listener is set.
 */
package com.dorratec.main.window;

import com.libs.slidingmenu.SlidingMenu;

class ClosedListener implements SlidingMenu.OnClosedListener {
    final SlidingMenuView owner;

    ClosedListener(SlidingMenuView slidingMenuView) {
        this.owner = slidingMenuView;
    }

    @Override // com.libs.slidingmenu.SlidingMenu.OnClosedListener
    public void onClosed() {
        if (this.owner.stateChangeListener != null) {
            this.owner.stateChangeListener.onSlideEnd();
        }
    }
}
