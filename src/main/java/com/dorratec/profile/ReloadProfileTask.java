/*
 * Runs after a failed save: dismisses the window's loading dialog, then shows its discard dialog.
 */
package com.dorratec.profile;

class ReloadProfileTask implements Runnable
{
    final PreferencesSaveCallback owner;

    ReloadProfileTask( PreferencesSaveCallback callback )
    {
        this.owner = callback;
    }

    @Override
    public void run()
    {
        owner.owner.loadingDialog.dismiss();
        owner.owner.showDiscardDialog();
    }
}
