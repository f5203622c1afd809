/*
 * Runnable posted when the profile call succeeds: it dismisses the owning window's progress
 * dialog, then goes back one page.
 */
package com.dorratec.setting;

class DismissAndRefreshTask
    implements Runnable
{

    final SettingProfileCallback callback;

    DismissAndRefreshTask(SettingProfileCallback settingprofilecallback)
    {
        callback = settingprofilecallback;
    }

    public void run()
    {
        callback.owner.progressDialog.dismiss();
        callback.owner.getPageContext().goBack(true);
    }
}
