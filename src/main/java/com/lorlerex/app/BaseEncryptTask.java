/*
 * Push-boot task that sets up AES keys from the login manager's session key and reports the result
 * to its step.
 */
package com.lorlerex.app;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.CryptoUtil;

class BaseEncryptTask implements Task {
    final BaseEngine engine;

    BaseEncryptTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        if (CryptoUtil.initAesKeys(LoginManager.getInstance()
                .getSessionKey())) {
            step.complete();
        } else {
            // A failed key setup completes the step with the "error" message.
            step.onComplete("error");
        }
    }
}
