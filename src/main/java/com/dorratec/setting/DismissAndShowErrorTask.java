/*
 * Runnable posted when the profile call fails: it dismisses the owning window's progress dialog
 * and opens its confirm dialog instead of leaving.
 */
package com.dorratec.setting;

class DismissAndShowErrorTask
    implements Runnable
{

    final SettingProfileCallback callback;

    DismissAndShowErrorTask(SettingProfileCallback settingprofilecallback)
    {
        callback = settingprofilecallback;
    }

    public void run()
    {
        callback.owner.progressDialog.dismiss();
        callback.owner.showConfirmDialog();
    }
}
