/*
 * Reports whether the device has an available network and sorts it into a small type code, caching
 * the last ConnectivityManager answer in static fields. isConnected clears that cache before it
 * queries. getNetworkType and isNetworkAvailable query only when nothing is cached, so they can
 * return an older answer until isConnected runs again.
 */
package com.lorlerex.network.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lorlerex.app.BaseEngine;

public class NetworkUtils {
    /**
     * Works as a cache marker: while it is non-null, refresh returns at once and every derived
     * field keeps its value.
     */
    private static NetworkInfo networkInfo = null;

    private static boolean connected;

    private static boolean wifi;

    private static boolean mobile;

    /**
     * The codes are 0 for Wi-Fi, 1, 2 and 3 for 2G, 3G and 4G mobile, and 4 for unknown, which is
     * also the value before any refresh.
     */
    private static int networkType = 4;

    public static boolean isConnected(Context ctx) {
        // Clearing the cache forces refresh to ask the system again.
        networkInfo = null;
        refresh(ctx);
        return connected;
    }

    private static void refresh(Context ctx) {
        if (networkInfo == null) {
            // With no context passed, it falls back to the context held by BaseEngine.
            Context ctx2 = ctx != null ? ctx : BaseEngine.getInstance().getContext();
            if (ctx2 == null) {
                connected = false;
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) ctx2.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
            // With no active network, every flag is false and networkInfo stays null, so the next
            // call queries again.
            connected = (networkInfo != null
                    && networkInfo.isAvailable());
            wifi = (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
            mobile = (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);


            // On a network that is neither Wi-Fi nor mobile, or with no network, networkType keeps
            // its previous value.
            if(wifi){
                networkType = 0;
            }else if(mobile){
                networkType = mapSubtype(networkInfo.getSubtype());
            }

        }
    }

    public static int getNetworkType() {
        refresh(null);
        return networkType;
    }

    private static int mapSubtype(int subtype){
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT: // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
            case TelephonyManager.NETWORK_TYPE_EDGE: // ~ 50-100 kbps
            case TelephonyManager.NETWORK_TYPE_GPRS: // ~ 100 kbps
            case TelephonyManager.NETWORK_TYPE_IDEN: // ~25 kbps
                // 2G网络
                return 1;
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // ~ 600-1400 kbps
            case TelephonyManager.NETWORK_TYPE_UMTS: // ~ 400-7000 kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA: // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA: // ~ 700-1700 kbps
            case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_EHRPD: // ~ 1-2 Mbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP: // ~ 10-20 Mbps
                // 3G网络
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE: // ~ 10+ Mbps
                // 4G网络
                return 3;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                // 未知
                return 4;
        }
    }

	/**
	 * 网络是否可用
	 * */
	public static boolean isNetworkAvailable() {
		refresh(null);
		return connected;
	}
}
