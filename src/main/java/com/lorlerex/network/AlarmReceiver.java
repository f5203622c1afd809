/*
 * Drives a periodic heartbeat: scheduleHeartbeat starts or cancels a repeating wakeup alarm that
 * broadcasts HEART_BEAT_ACTION back to this receiver. onReceive is throttled by a static timestamp
 * and then either resends pending requests in UI mode or asks the push connection to check in.
 */
package com.lorlerex.network;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.push.PushConnectionManager;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Built once and reused, so cancel receives the same PendingIntent that setRepeating
     * registered.
     */
    private static PendingIntent heartbeatIntent = null;
    private static long lastHeartbeatTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.lorlerex.HEART_BEAT_ACTION".equals(intent.getAction())) {
            if (isHeartbeatDue()) {
                if (BaseEngine.getInstance().isUiMode()) {
                    NetworkManager.getInstance().resendPending();
                }else{
                    PushConnectionManager.getInstance().connect("com.lorlerex.service.ACTION_CHECKPUSH");
                }
            }
        }
    }

    private static boolean isHeartbeatDue() {
        long now = SystemClock.elapsedRealtime();
        boolean due = false;
        // Allows one run per 110 s of elapsed realtime. Because lastHeartbeatTime starts at 0,
        // nothing runs until uptime reaches 110000 ms, and an alarm arriving 100 s after the last
        // run is skipped.
        if (now - lastHeartbeatTime >= 110000) {
            lastHeartbeatTime = now;
            due = true;
        }
        return due;
    }

    public static void scheduleHeartbeat(boolean enable) {
        Context context = BaseEngine.getInstance().getContext();
        if (heartbeatIntent == null) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("com.lorlerex.HEART_BEAT_ACTION");
            heartbeatIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        }

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (enable) {
            // Fires now and then every 120 s, waking the device; the 110 s throttle leaves some
            // slack below this period.
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 120000, heartbeatIntent);
        } else {
            am.cancel(heartbeatIntent);
        }
    }
}
