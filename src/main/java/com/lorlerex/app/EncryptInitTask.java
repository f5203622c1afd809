/*
 * Boot task that sets up RSA keys from the config's token; a missing config or a failed setup
 * completes the step with "error", and success completes it with null.
 */
package com.lorlerex.app;

import com.lorlerex.util.CryptoUtil;

class EncryptInitTask implements Task {
    final BaseEngine engine;

    EncryptInitTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        boolean initialized = engine.config != null
                && CryptoUtil.initRsaKeys(engine.config.token);
        step.onComplete(initialized ? null : "error");
    }
}
