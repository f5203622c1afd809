/*
 * Writes the countdown task's remaining seconds into the owner's resend button, formatted through
 * string resource dr.
 */
package com.dorratec.register;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;

class CountdownUpdater implements Runnable {
    final CountdownTask task;

    CountdownUpdater(CountdownTask countdowntask) {
        task = countdowntask;
    }

    @Override
    public void run() {
        // remaining is read when this runnable runs, not when it was posted.
        task.owner.resendButton.setText(ResourceUtils.getFormattedString(R.string.dr,
                new Object[] {
                    task.remaining
                }));
    }
}
