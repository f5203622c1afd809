/*
 * Posted by UploadListWindow.onOpened: it reloads the moment list, scrolls to the top, clears the
 * unread moment counts and refreshes badge 1.
 */
package com.dorratec.chat2;

import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.BadgeNumberManager;

class ReloadTask implements Runnable {
	final UploadListWindow owner;

	ReloadTask(UploadListWindow ulw)
	{owner = ulw;
	}

	@Override
	public void run()
	{
		owner.reloadData();
		owner.uploadList.scrollToTop();
    	MomentsDbHelper.getInstance().clearUnreadCounts();
    	BadgeNumberManager.getInstance().updateBadge(1);
	}
}
