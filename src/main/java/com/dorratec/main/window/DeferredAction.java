/*
 * Captures a page-pop action code and animation flag so the owning PageWindow's
 * popPageWithAnimation runs with them later, when this callback is triggered.
 */
package com.dorratec.main.window;

class DeferredAction implements WindowCallback {
    final byte action;
    final boolean animate;
    final PageWindow owner;

    DeferredAction(PageWindow pageWindow, byte action, boolean animate) {
        this.owner = pageWindow;
        this.action = action;
        this.animate = animate;
    }

    @Override // com.dorratec.main.window.WindowCallback
    public void onTrigger() {
        this.owner.popPageWithAnimation(this.action, this.animate);
    }
}
