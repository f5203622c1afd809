/*
 * Registered as a broadcast receiver, but ignores every intent it receives.
 */
package com.lorlerex.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CmdReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
    }

}
