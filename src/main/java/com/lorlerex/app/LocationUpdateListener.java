package com.lorlerex.app;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Takes the first fix from a provider: geocodes it into the helper's result, stops the updates and
 * the lookup thread's looper, and wakes the caller waiting in getLocation.
 */
class LocationUpdateListener implements LocationListener {
    final LocationHelper helper;

    LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationInfo info = helper.geocode(location);
        // Both fields get the same geocoded result.
        helper.cachedResult = info;
        helper.lastLocation = info;
        // Updates stop after the first fix, so later fixes do not overwrite it.
        helper.removeUpdates();
        if (helper.looper != null) {
            helper.looper.quit();
        }
        // The local copy means a concurrent reset of lookupThread cannot hit between the check and
        // the use.
        LocationThread thread = helper.lookupThread;
        if (thread != null) {
            // notifyAll needs the thread's monitor held, and that is the object the caller waits
            // on.
            synchronized (thread) {
                thread.notifyAll();
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
