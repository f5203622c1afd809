/*
 * When the progress dialog is cancelled, hands the window's in-flight request to
 * NetworkManager.onRequestComplete and clears the field, so requestData can send again.
 */
package com.dorratec.setting;

import android.content.DialogInterface;

import com.lorlerex.network.NetworkManager;

class RequestCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    final SettingDetailWindow owner;

    RequestCancelListener(SettingDetailWindow settingdetailwindow)
    {
        owner = settingdetailwindow;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        if (owner.pendingRequest != null)
        {
            NetworkManager.getInstance().onRequestComplete(owner.pendingRequest);
            owner.pendingRequest = null;
        }
    }
}
