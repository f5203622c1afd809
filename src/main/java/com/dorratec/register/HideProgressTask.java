package com.dorratec.register;

/**
 * Posted from onProfileChanged once the address is verified: the verify page, the only page, gives
 * way to the first page as the window starts it again (the home page).
 */
class HideProgressTask implements Runnable {

    final VerifyCodeWindow owner;

    HideProgressTask(VerifyCodeWindow verifycodewindow) {
        owner = verifycodewindow;
    }

    @Override
    public void run() {
        owner.getPageContext().restart();
    }
}
