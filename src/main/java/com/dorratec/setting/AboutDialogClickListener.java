/*
 * Dialog button handler that ignores which button was pressed and posts a task through
 * MessageHandler.post2; that task calls saveSettings on the owning MainSettingWindow.
 */
package com.dorratec.setting;

import android.content.DialogInterface;

import com.lorlerex.util.MessageHandler;

class AboutDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final MainSettingWindow owner;

    AboutDialogClickListener(MainSettingWindow mainsettingwindow)
    {
        owner = mainsettingwindow;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        MessageHandler.post2(new ShowAboutViewTask(this));
    }
}
