/*
 * Runs on the UI thread after a state change: FINISH restarts the page context and LOGOUT calls
 * goBackAfterInput(false). Every other state is ignored.
 */
package com.dorratec.register;

import com.dorratec.main.AppState;

class RegisterWindowStateRunnable implements Runnable {

    RegisterWindowStateRunnable(RegisterWindowListener registerwindowlistener, AppState appstate) {
        listener = registerwindowlistener;
        state = appstate;
    }

    @Override
    public void run()
    {
        switch (state)
        {
        case FINISH:
            listener.owner.getPageContext().restart();
            break;
        case LOGOUT:
            listener.owner.getPageContext().goBackAfterInput(false);
            break;
        default:
            break;
        }
    }

    final RegisterWindowListener listener;
    final AppState state;
}
