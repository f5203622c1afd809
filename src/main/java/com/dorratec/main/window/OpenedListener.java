/*
 * Forwards the sliding menu's opened notification to the owner's state-change listener as
 * onSlideEnd, the same call ClosedListener makes, skipping it when none is set.
 */
package com.dorratec.main.window;

import com.libs.slidingmenu.SlidingMenu;

class OpenedListener implements SlidingMenu.OnOpenedListener {
    final SlidingMenuView owner;

    OpenedListener(SlidingMenuView slidingMenuView) {
        this.owner = slidingMenuView;
    }

    @Override // com.libs.slidingmenu.SlidingMenu.OnOpenedListener
    public void onOpened() {
        if (this.owner.stateChangeListener != null) {
            this.owner.stateChangeListener.onSlideEnd();
        }
    }
}
