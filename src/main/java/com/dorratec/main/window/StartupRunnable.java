/*
 * Hides the menu, calls goBackAfterInput(false), then pushes a PhotoUploadWindow; the push comes
 * last so the new page lands on top.
 */
package com.dorratec.main.window;

import com.dorratec.profile.PhotoUploadWindow;

class StartupRunnable implements Runnable {
    final PageWindow owner;

    StartupRunnable(PageWindow pageWindow) {
        this.owner = pageWindow;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.hideMenu();
        this.owner.goBackAfterInput(false);
        this.owner.pushPage(new PhotoUploadWindow(true, 0));
    }
}
