/*
 * Passes each drag distance reported by the sliding menu to the owner's state-change listener as
 * slide progress; drags are dropped when no listener is registered.
 */
package com.dorratec.main.window;

import com.libs.slidingmenu.SlidingMenu;

class DragListener implements SlidingMenu.OnDragDistanceListener {
    final SlidingMenuView owner;

    DragListener(SlidingMenuView slidingMenuView) {
        this.owner = slidingMenuView;
    }

    @Override // com.libs.slidingmenu.SlidingMenu.OnDragDistanceListener
    public void onDrag(float distance) {
        if (this.owner.stateChangeListener != null) {
            this.owner.stateChangeListener.onSlideProgress(distance);
        }
    }
}
