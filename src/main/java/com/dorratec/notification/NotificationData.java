/*
 * Holds the account uin, channel type and offline uin carried by a tapped notification, and
 * resolves them through NotificationHelper into the page to open and the notifications to cancel.
 */
package com.dorratec.notification;

import android.content.Context;

import com.dorratec.main.window.FunctionPageId;
import com.lorlerex.locate.user.LoginManager;

public class NotificationData {
    public int uin = 0;
    public int type = 0;
    public int offlineMsgUin = 0;

    public NotificationData(int uin, int type, int offlineMsgUin) {
        this.uin = uin;
        this.type = type;
        this.offlineMsgUin = offlineMsgUin;
    }

    /**
     * Returns true only when type is nonzero and uin equals the logged-in uin. On a mismatch it
     * also resets type to 0, so getPageId then returns null and clearNotifications cancels
     * nothing.
     */
    public boolean isValid() {
        boolean validNoti = false;
        if(type != 0) {
            validNoti = uin == LoginManager.getInstance().getUin();
            if (!validNoti) {
                type = 0;
            }
        }
        return validNoti;
    }

    public FunctionPageId getPageId() {
        return NotificationHelper.getPageId(type, offlineMsgUin);
    }

    public void clearNotifications(Context context) {
        NotificationHelper.getInstance().cancelNotifications(context, type);
        NotificationHelper.getInstance().clearPendingData();
    }
}
