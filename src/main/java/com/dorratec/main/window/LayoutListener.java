/*
 * Calls the owning SlidingMenuView's onOpenedHook on every global layout pass of the view tree
 * this listener is registered with.
 */
package com.dorratec.main.window;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SlidingMenuView owner;

    LayoutListener(SlidingMenuView slidingMenuView) {
        this.owner = slidingMenuView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        this.owner.onOpenedHook();
    }
}
