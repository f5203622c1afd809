/*
 * Relays the sliding menu's close event to the owner's optional state-change listener as
 * onSlideClosed, then has the owner refresh its badges.
 */
package com.dorratec.main.window;

import com.libs.slidingmenu.SlidingMenu;

class CloseListener implements SlidingMenu.OnCloseListener {
    final SlidingMenuView owner;

    CloseListener(SlidingMenuView slidingMenuView) {
        this.owner = slidingMenuView;
    }

    @Override // com.libs.slidingmenu.SlidingMenu.OnCloseListener
    public void onClose() {
        // The state-change listener may be unset; badges are refreshed either way.
        if (this.owner.stateChangeListener != null) {
            this.owner.stateChangeListener.onSlideClosed();
        }
        this.owner.refreshBadges();
    }
}
