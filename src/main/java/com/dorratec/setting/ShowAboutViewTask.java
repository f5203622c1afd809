/*
 * Runnable posted by AboutDialogClickListener; running it calls saveSettings on the
 * MainSettingWindow reached through that listener.
 */
package com.dorratec.setting;

class ShowAboutViewTask
    implements Runnable
{

    final AboutDialogClickListener listener;

    ShowAboutViewTask(AboutDialogClickListener aboutdialogclicklistener)
    {
    	listener = aboutdialogclicklistener;
    }

    public void run()
    {
    	listener.owner.saveSettings();
    }
}
