/*
 * Profile callback for MainSettingWindow that posts a task on each outcome: success dismisses
 * progress and goes back, failure dismisses progress and shows the confirm dialog.
 */
package com.dorratec.setting;

import com.dorratec.profile.ProfileCallback;
import com.lorlerex.util.MessageHandler;

class SettingProfileCallback
    implements ProfileCallback
{

    final MainSettingWindow owner;
    /**
     * Set by markDone and reported by isCancelled; nothing here resets it.
     */
    private boolean done;

    SettingProfileCallback(MainSettingWindow mainsettingwindow)
    {
        owner = mainsettingwindow;
        done = false;
    }

    @Override
    public void onSuccess()
    {
        MessageHandler.post2(new DismissAndRefreshTask(this));
    }

    @Override
    public void onFailure()
    {
        MessageHandler.post2(new DismissAndShowErrorTask(this));
    }

    @Override
    public boolean isCancelled()
    {
        return done;
    }

    public void markDone()
    {
        done = true;
    }
}
