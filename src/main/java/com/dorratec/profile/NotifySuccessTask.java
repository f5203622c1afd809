/*
 * Runs after a successful save: dismisses the window's loading dialog, then navigates the page
 * context back, passing true.
 */
package com.dorratec.profile;

class NotifySuccessTask implements Runnable
{
    final PreferencesSaveCallback owner;

    NotifySuccessTask( PreferencesSaveCallback callback )
    {
        this.owner = callback;
    }

    @Override
    public void run()
    {
        owner.owner.loadingDialog.dismiss();
        owner.owner.getPageContext().goBack( true );
    }
}
