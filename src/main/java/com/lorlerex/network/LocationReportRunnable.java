/*
 * Posted 120 s after the primary server's host fails to resolve. It reads the cached place and,
 * only when that place has a non-empty subtitle, sends report 19991 naming the server that failed
 * and that location.
 */
package com.lorlerex.network;

import android.text.TextUtils;

import com.lorlerex.app.LocationHelper;
import com.lorlerex.network.proto.Details;
import com.lorlerex.report.ReportLogger;

class LocationReportRunnable implements Runnable {

    final ServerListCallback loader;

    LocationReportRunnable(ServerListCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        final Details place = LocationHelper.getInstance().getCachedPlace(false);
        // TextUtils.isEmpty covers both a null and an empty subtitle, so neither produces a
        // report.
        if (place != null && !TextUtils.isEmpty(place.getSubtitle())) {
            ReportLogger.report(19991,
                    "ServerListLoader.getServerListTest  " + loader.parent.server + " HOST_UNRESOLVED" +
                    " location:" + place.getSubtitle());
        }
    }
}
