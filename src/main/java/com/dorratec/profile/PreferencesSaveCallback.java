/*
 * Receives the save result for DiscoveryPreferencesWindow and hands follow-up work to
 * MessageHandler.post2: NotifySuccessTask on success, ReloadProfileTask on failure.
 */
package com.dorratec.profile;

import com.lorlerex.util.MessageHandler;

class PreferencesSaveCallback implements ProfileCallback
{
    final DiscoveryPreferencesWindow owner;

    /**
     * Starts false, and only markCancelled sets it; isCancelled reports it to whoever drives this
     * callback.
     */
    private boolean cancelled = false;

    PreferencesSaveCallback( DiscoveryPreferencesWindow discoveryPreferencesWindow )
    {
        this.owner = discoveryPreferencesWindow;
        this.cancelled = false;
    }

    @Override
    public void onSuccess( )
    {
        owner.loadingDialog.dismiss();
        MessageHandler.post2( new NotifySuccessTask(this) );
    }

    @Override
    public void onFailure( )
    {
        MessageHandler.post2( new ReloadProfileTask(this) );
    }

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    public void markCancelled( )
    {
        cancelled = true;
    }
}
