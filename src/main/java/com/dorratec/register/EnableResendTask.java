/*
 * Posted once the countdown reaches zero to turn the owner's resend button back on.
 */
package com.dorratec.register;

class EnableResendTask implements Runnable {
    final CountdownTask task;

    EnableResendTask(CountdownTask countdowntask) {
        task = countdowntask;
    }

    @Override
    public void run() {
        task.owner.setResendEnabled(true);
    }
}
