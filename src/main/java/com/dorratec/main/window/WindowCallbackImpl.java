/*
 * Routes TransitionCallback events to a PageWindow: drags and toggles drive the title bar
 * animation, switchTo pops a page, and switchToAnimated starts or resets the transition.
 */
package com.dorratec.main.window;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppState;
import com.libs.image.loader.ImageDownloader;

class WindowCallbackImpl implements TransitionCallback {
    final PageWindow owner;

    WindowCallbackImpl(PageWindow pageWindow) {
        this.owner = pageWindow;
    }

    @Override // com.dorratec.main.window.TransitionCallback
    public void switchToAnimated(byte type, boolean animate, long delay) {
        // Pending image downloads are cancelled only once boot has finished; the keyboard is
        // hidden for every type.
        if (AppBootManager.getInstance().getState() == AppState.FINISH) {
            ImageDownloader.getInstance().cancelAll();
        }
        this.owner.hideKeyboard();
        switch (type) {
            case 1:
                // Type 1 animates with the given delay; type 2 resets; other types only get the
                // cancel and hide steps.
                this.owner.animateTransition(false, animate, delay);
                return;
            case 2:
                this.owner.resetTransition();
                return;
            default:
                return;
        }
    }

    @Override // com.dorratec.main.window.TransitionCallback
    public void switchTo(byte type, boolean animate) {
        this.owner.popPageWithAnimation(type, animate);
    }

    @Override // com.dorratec.main.window.TransitionCallback
    public void onDrag(float progress) {
        this.owner.titleBar.setAnimationProgress(progress);
    }

    @Override // com.dorratec.main.window.TransitionCallback
    public void onToggle(boolean opened) {
        this.owner.titleBar.endAnimation(!opened);
        // On close, the top page, if any, is paused before the window pops with type 2 and no
        // animation.
        if (!opened) {
            BasePage topPage = this.owner.getTopPage();
            if (topPage != null) {
                topPage.onPause();
            }
            switchTo((byte) 2, false);
        }
    }
}
