package com.dorratec.register;

/**
 * Posted from onProfileChanged to close the verify page without animation.
 */
class HideProgressTask implements Runnable {

    final VerifyCodeWindow owner;

    HideProgressTask(VerifyCodeWindow verifycodewindow) {
        owner = verifycodewindow;
    }

    @Override
    public void run() {
        owner.getPageContext().goBack(false);
    }
}
