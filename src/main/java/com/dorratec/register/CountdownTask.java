/*
 * Ticks once per scheduled run for a VerifyCodeWindow: each tick posts a label update, then either
 * stops the owner's timer and posts EnableResendTask at zero, or counts down one second.
 */
package com.dorratec.register;

import com.lorlerex.util.MessageHandler;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final VerifyCodeWindow owner;

    int remaining = 0;

    public CountdownTask(VerifyCodeWindow window, int second) {
        super();
        owner = window;
        // A negative start is clamped to 0, so the first tick already takes the zero branch; a
        // start of 3 takes four ticks to get there.
        if (second < 0) {
            second = 0;
        }
        remaining = second;
    }

    @Override
    public void run() {
        MessageHandler.post2(new CountdownUpdater(this));
        if (remaining == 0) {
            owner.countdownTimer.cancel();
            MessageHandler.post2(new EnableResendTask(this));
        } else {
            remaining--;
        }
    }
}
