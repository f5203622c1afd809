/*
 * Runnable that performs one location lookup for an id, caches any result on the shared
 * LocationHelper and passes the result to the callback.
 */
package com.lorlerex.app;

import com.lorlerex.network.proto.Details;
import com.lorlerex.report.ReportLogger;

class LocateTask implements Runnable {
    final long              locateId;
    final LocationHelper    locator;
    final LocateCallback    callback;

    LocateTask(LocationHelper locator, long locateId, LocateCallback callback) {
        this.locator = locator;
        this.locateId = locateId;
        this.callback = callback;
    }

    @Override
    public void run() {
        LocationInfo loc = this.locator.getLocation(this.locateId);
        if (loc != null) {
            // Only a successful lookup overwrites the cache, so a failed lookup falls back to the
            // last place found.
            this.locator.cachedPlace = loc.toDetails();
        }
        if (this.callback == null) {
            return;
        }
        // Neither a fresh nor an earlier place exists: the callback still receives an empty
        // Details with only its version set, and the failure is reported with the on/off state of
        // each radio.
        if (this.locator.cachedPlace == null) {
            Details d = new Details();
            d.setVersion(2);
            this.callback.onLocated(d);
            ReportLogger.report(19906, "locate failed. gps " + (this.locator.isGpsEnabled() ? "on" : "off") + ", wifi " + (this.locator.isWifiEnabled() ? "on" : "off") + ", 2G " + (this.locator.isCellularEnabled() ? "on" : "off"));
            return;
        }
        this.callback.onLocated(this.locator.cachedPlace);
    }
}
