/*
 * Turns the login manager's result for a LoginResultTask into engine state and LoginCallback
 * calls. Success sets FINISH; failure returns to BOOT_SUCCESS and maps the error to a code.
 */
package com.lorlerex.app;

import com.lorlerex.locate.user.LoginListener;
import com.lorlerex.network.request.ErrorCode;

class LoginEventAdapter implements LoginListener {
    final LoginResultTask loginTask;

    LoginEventAdapter(LoginResultTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onResult(boolean someFlag) {
        loginTask.engine.state.setState(BaseState.FINISH);
        loginTask.listener.onSuccess(loginTask.account, someFlag);
    }

    @Override
    public void onFailure(ErrorCode error) {
        loginTask.engine.state.setState(BaseState.BOOT_SUCCESS);
        int code;
        // Example: EMAIL_OR_PASSWORD_ERROR gives 102, EMAIL_REGISTER_FACEBOOK gives 104, and any
        // other error gives 103.
        if (error == ErrorCode.EMAIL_OR_PASSWORD_ERROR) {
            code = 102;
        } else if (error == ErrorCode.EMAIL_REGISTER_FACEBOOK) {
            code = 104;
        } else {
            code = 103;
        }
        loginTask.listener.onError(loginTask.account, code);
    }
}
