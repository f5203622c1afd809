/*
 * Receives app state changes for RegisterWindow2 and posts their handling onto the register view's
 * UI thread through RegisterWindowStateRunnable.
 */
package com.dorratec.register;

import com.dorratec.main.AppState;
import com.dorratec.main.StateListener;

class RegisterWindowListener implements StateListener {

    RegisterWindowListener(RegisterWindow2 registerwindow2) {
        owner = registerwindow2;
    }

    @Override
    public void onStateChanged(AppState appstate)
    {
        owner.registerView.post(new RegisterWindowStateRunnable(this, appstate));
    }

    final RegisterWindow2 owner;
}
