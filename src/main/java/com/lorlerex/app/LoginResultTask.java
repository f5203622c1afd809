/*
 * Step that loginWithAccount passes to the network connect. When the connection attempt finishes,
 * it either reports a connect failure or starts the account login with the saved credentials.
 */
package com.lorlerex.app;

import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.locate.user.LoginManager;

class LoginResultTask extends TaskStep {
    final BaseEngine engine;
    final LoginCallback listener;
    final Account account;
    final Notice3 password;
    final String email;
    final boolean rememberMe;

    LoginResultTask(BaseEngine engine, LoginCallback listener, Account account, Notice3 password,
                    String phone, boolean rememberMe) {
        this.engine = engine;
        this.listener = listener;
        this.account = account;
        this.password = password;
        this.email = phone;
        this.rememberMe = rememberMe;
    }

    @Override
    public void onComplete(String error) {
        // Any non-null message means the connection failed: the state returns to BOOT_SUCCESS and
        // the caller gets code 101.
        if (error != null) {
            engine.state.setState(BaseState.BOOT_SUCCESS);
            listener.onError(account, 101);
            return;
        }

        // LOGIN is set before the login call; LoginEventAdapter later moves the state to FINISH or
        // back to BOOT_SUCCESS.
        engine.state.setState(BaseState.LOGIN);
        LoginManager.getInstance().login(account, password,
                new LoginEventAdapter(this), email, rememberMe);
    }
}
