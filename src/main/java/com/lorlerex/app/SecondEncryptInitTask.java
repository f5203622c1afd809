/*
 * Boot task that sets up AES keys from the stored session key when no new login is needed. It
 * completes its step successfully in every case, including when the key setup fails.
 */
package com.lorlerex.app;

import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.util.CryptoUtil;

class SecondEncryptInitTask implements Task {
    final BaseEngine engine;

    SecondEncryptInitTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        if (!LoginManager.getInstance().needsLogin()) {
            CryptoUtil.initAesKeys(LoginManager.getInstance().getSessionKey());
        }
        step.complete();
    }
}
