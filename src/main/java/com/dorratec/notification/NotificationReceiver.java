/*
 * Handles taps on notifications posted by NotificationHelper by parsing the broadcast bundle into
 * NotificationData, which NotificationHelper also keeps as pending, and then starting the app or
 * opening the target page.
 */
package com.dorratec.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppContext;
import com.dorratec.main.AppState;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.main.window.MainWindowManager;
import com.lorlerex.report.ReportLogger;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        if ("com.lorlerex.ACTION_NOTIFICATION".equals(action)) {
            Bundle data = intent.getBundleExtra("notification_data");

            NotificationData notificationData = NotificationHelper.getInstance().parseIntentData(data);
            if (notificationData != null) {
                ReportLogger.report(10002);
                // When the app is not running it is started and the data stays pending. In FINISH
                // state a null page id, from another account or an unmapped type, clears the
                // pending data, and otherwise MainWindowManager opens it. Any other state does
                // nothing here and leaves the data pending.
                if (AppBootManager.getInstance().getState() == AppState.NOT_RUNNING)
                    AppContext.getInstance().startApp();
                else if(AppBootManager.getInstance().getState() == AppState.FINISH){
                    // drops the type when the notification belongs to another account
                    notificationData.isValid();
                    FunctionPageId pageId = notificationData.getPageId();

                    if(pageId == null) {
                        // invalid
                        NotificationHelper.getInstance().clearPendingData();
                    }else {
                        // valid
                        MainWindowManager.getInstance().openNotification(context, notificationData);
                    }
                }
            }
        }
    }
}
