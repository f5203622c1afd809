/*
 * On connectivity-change broadcasts, updates NetworkManager's availability flag in UI mode.
 * Otherwise, and only when push auto-start is enabled, it tells the push connection manager the
 * network changed and asks it to connect with the network-change action. Other actions are
 * ignored.
 */
package com.lorlerex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.push.PushConnectionManager;
import com.lorlerex.network.request.NetworkUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        NetworkUtils.isConnected(ctx);

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (BaseEngine.getInstance().isUiMode()) {
                NetworkManager.getInstance().setNetworkAvailable(NetworkUtils.isNetworkAvailable());
            } else if (PushConnectionManager.isAutoStartEnabled()) {
                PushConnectionManager.getInstance().notifyNetworkChanged();
                PushConnectionManager.getInstance().connect("com.lorlerex.service.ACTION_NETWORKCHG");
            }
        }
    }
}
