/*
 * Supplies the foreground notification for the push service and receives push events from it.
 */
package com.lorlerex.network.push;

import android.app.Notification;
import android.content.Context;

public interface PushNotifier {
	
	void onPushEvent(int type, Object data);
	
	Notification createNotification(Context context);
}
