/*
 * Finds the device's position and turns it into address details. getLocation starts a
 * LocationThread and waits up to a timeout, returning cachedResult if it was filled and otherwise
 * getLastKnownLocation. That method geocodes the GPS, network or passive last-known fix, in that
 * order, and keeps the result in lastLocation. geocode tries the platform Geocoder first and, when
 * that yields nothing, the Google geocoding web service. requestPlace runs a LocateTask on its own
 * thread unless a cached place exists, and requestUpdates and removeUpdates add and drop provider
 * listeners on looper.
 */
package com.lorlerex.app;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorlerex.network.proto.Details;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.report.ReportLogger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationHelper {
    private static LocationHelper instance = null;
    private LocationUpdateListener networkListener;
    private LocationUpdateListener gpsListener;
    /**
     * Place that requestPlace hands to listeners and that getCachedPlace prefers; this class only
     * reads it.
     */
    Details cachedPlace = null;
    /**
     * Fetched when the singleton is built, so BaseEngine.init must have run first.
     */
    private LocationManager locationManager =
            (LocationManager) BaseEngine.getInstance().getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
    Looper looper;
    /**
     * Once set, getLastKnownLocation returns it without asking the providers again.
     */
    public LocationInfo lastLocation;
    LocationInfo cachedResult;
    LocationThread lookupThread;

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only reports a missing Geocoder backend; geocode still calls the Geocoder and then falls
     * back to the web lookup.
     */
    private LocationHelper() {
        if (!Geocoder.isPresent()) {
            ReportLogger.report(19906, "no Geocoder backend");
        }
    }

    /**
     * Synchronized, so each helper runs one lookup thread at a time. The result is cleared first
     * so that a value from an earlier call is not returned. When no provider is usable, it goes
     * straight to the last known location.
     */
    public synchronized LocationInfo getLocation(long timeout) {
        cachedResult = null;

        if (isLocationAvailable()) {
            lookupThread = new LocationThread(this);
            lookupThread.start();
            long waitTime = timeout;
            // A zero or negative timeout becomes 0, and Object.wait(0) waits with no time limit
            // until the thread object is notified.
            if (waitTime <= 0) {
                waitTime = 0L;
            }
            synchronized (lookupThread) {
                try {
                    // wait needs the thread object's monitor, which is why the call sits inside
                    // the synchronized block.
                    lookupThread.wait(waitTime);
                } catch (InterruptedException e) {
                }
            }
            lookupThread = null;
        }

        if (cachedResult != null) {
            return cachedResult;
        }

        return getLastKnownLocation();
    }

    /**
     * Registers one listener per usable provider on looper: network updates every 5 seconds and
     * GPS every 10 seconds, with no minimum distance. The fields keep only the newest listeners,
     * so removeUpdates should run before registering again.
     */
    final void requestUpdates() {
        if (isNetworkEnabled()) {
            networkListener = new LocationUpdateListener(this);
            try {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 5000L, 0.0F,
                        networkListener, looper);
            } catch (Exception e) {
            }
        }
        if (isGpsEnabled()) {
            gpsListener = new LocationUpdateListener(this);
            try {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 10000L, 0.0F,
                        gpsListener, looper);
            } catch (Exception e) {
            }
        }
    }

    /**
     * True when GPS is on or Wi-Fi or cellular is available; the call creates the singleton on
     * first use.
     */
    public static boolean isLocationAvailable() {
        return getInstance().isGpsEnabled() || getInstance().isNetworkEnabled();
    }

    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled("gps");
    }

    /**
     * Decided from Wi-Fi and cellular state alone: Wi-Fi switched on, or a known cellular network
     * type.
     */
    public boolean isNetworkEnabled() {
        return isWifiEnabled() || isCellularEnabled();
    }

    public boolean isCellularEnabled() {
        TelephonyManager tm = (TelephonyManager) BaseEngine.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getNetworkType() != TelephonyManager.NETWORK_TYPE_UNKNOWN;
    }

    public boolean isWifiEnabled() {
        WifiManager wm = (WifiManager) BaseEngine.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
        return wm.isWifiEnabled();
    }

    /**
     * Builds a LocationInfo from the fix and asks the Geocoder for one address in US English. When
     * that gives none, it falls back to the web lookup. The returned info is never null, even when
     * no address is found.
     */
    public LocationInfo geocode(Location location) {
        LocationInfo info = new LocationInfo(this);
        info.setLocation(location);
        Geocoder geocoder = new Geocoder(BaseEngine.getInstance().getContext(), Locale.US);
        List<Address> addresses = null;
        // both attempts always run; the last successful result is kept
        for (int i = 0; i < 2; i++) {
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
            } catch (IllegalArgumentException e) {
            }
        }
        if (addresses != null && !addresses.isEmpty()) {
            info.setAddress(addresses.get(0));
        } else {
            fetchAddressOnline(info);
        }
        return info;
    }

    /**
     * Fills the address fields of location from the first result of the Google geocoding web
     * service. A connection failure is reported and returns with no change; a JSON error is
     * reported and keeps any fields already set before it.
     */
    private void fetchAddressOnline(LocationInfo location) {
        HttpURLConnection connection = null;
        if (location != null) {
            // Divides by 100000, e.g. latE5 3123456 gives 31.23456.
            double lat = location.latE5 / 100000.0D;
            double lng = location.lngE5 / 100000.0D;
            StringBuilder response = new StringBuilder();
            try {
                // Coordinates are appended with Java's default double formatting, for example
                // latlng=31.23456,121.4737.
                URL url = new URL("https://maps.googleapis.com/maps/api/geocode/json?latlng="
                        + lat + "," + lng + "&" + "sensor=false");
                connection = (HttpURLConnection) url.openConnection();
                InputStreamReader reader = new InputStreamReader(
                        connection.getInputStream());
                char[] buffer = new char[1024];
                int bytesRead = -1;
                // Reads the whole body in 1024-char chunks, decoded with the platform default
                // charset.
                while ((bytesRead = reader.read(buffer)) != -1) {
                    response.append(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                ReportLogger.report(19906,
                        "connect failed. network " + (NetworkUtils.isNetworkAvailable() ? "available" : "unavailable"));
                return;
            } finally {
                // Runs on both paths, including the early return after a failed read.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            String result = response.toString();
            try {
                JSONObject jsonObj = new JSONObject(result);
                JSONArray results = jsonObj.getJSONArray("results");
                // Only the first result is read; an empty results array throws a JSONException and
                // is reported as a parse failure.
                JSONArray components = results.getJSONObject(0)
                        .getJSONArray("address_components");
                int count = components.length();
                for (int i = 0; i < count; i++) {
                    JSONObject component = components.getJSONObject(i);
                    // Each component is classed by its first type only. A later component of the
                    // same kind overwrites an earlier one. Example: types ["locality","political"]
                    // set locality, while ["political"] alone sets adminArea.
                    String type = component.getJSONArray("types")
                            .getString(0);
                    if (type.startsWith("country")) {
                        location.countryName = component
                                .getString("long_name");
                    } else if (type.startsWith("political")
                            || type.startsWith("administrative_area_level_1")) {
                        location.adminArea = component
                                .getString("long_name");
                    } else if (type.startsWith("locality")
                            || type.startsWith("administrative_area_level_2")) {
                        location.locality = component
                                .getString("long_name");
                    } else if (type.startsWith("sublocality")) {
                        location.subLocality = component
                                .getString("long_name");
                    } else if (type.startsWith("route")) {
                        location.addressLine = component
                                .getString("long_name");
                    }
                }
            } catch (JSONException e) {
                ReportLogger.report(19906,
                        "parse failed. network " + (NetworkUtils.isNetworkAvailable() ? "available" : "unavailable"));
            }
        }
    }

    /**
     * Unregisters whichever listeners are set and clears the fields, so a second call does
     * nothing.
     */
    final void removeUpdates() {
        if (gpsListener != null) {
            locationManager.removeUpdates(gpsListener);
            gpsListener = null;
        }
        if (networkListener != null) {
            locationManager.removeUpdates(networkListener);
            networkListener = null;
        }
    }

    /**
     * Returns lastLocation if it is set. Otherwise it tries the GPS, then network, then passive
     * last-known fixes, and geocodes the first one found, which also stores it in lastLocation.
     * Geocoding can block on network I/O. The result is null only when no provider has a fix.
     */
    public LocationInfo getLastKnownLocation() {
        LocationInfo result = null;
        if (lastLocation != null) {
            result = lastLocation;
        } else {
            Location location = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                lastLocation = geocode(location);
                if (lastLocation != null) {
                    result = lastLocation;
                }
            }

            if (result == null) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    lastLocation = geocode(location);
                    if (lastLocation != null) {
                        result = lastLocation;
                    }
                }
            }

            if (result == null) {
                location = locationManager
                        .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (location != null) {
                    lastLocation = geocode(location);
                    if (lastLocation != null) {
                        result = lastLocation;
                    }
                }
            }
        }
        return result;
    }

    public void requestPlace(long timeout, LocateCallback listener) {
        // Same as the three-argument form without forcing an update.
        requestPlace(timeout, listener, false);
    }

    /**
     * Starts a LocateTask on a new "LBSThread" when nothing is cached or forceUpdate is set.
     * Otherwise it answers the listener on the calling thread with the cached place; with a null
     * listener it does nothing.
     */
    public void requestPlace(long timeout, LocateCallback listener, boolean forceUpdate) {
        if (cachedPlace == null || forceUpdate) {
            Thread t = new Thread(new LocateTask(this, timeout, listener), "LBSThread");
            t.start();
        } else if (listener != null) {
            listener.onLocated(cachedPlace);
        }
    }

    public Details getPlace() {
        // May block, since it allows a provider lookup and geocoding when nothing is cached.
        return getCachedPlace(true);
    }

    /**
     * Prefers cachedPlace. Without it, the last known location is looked up only when one is
     * already stored or requestUpdate is true. So getCachedPlace(false) with nothing stored
     * returns null without touching the providers.
     */
    public Details getCachedPlace(boolean requestUpdate) {
        Details place = null;
        if (cachedPlace != null) {
            place = cachedPlace;
        } else if (lastLocation != null || requestUpdate) {
            LocationInfo info = getLastKnownLocation();
            if (info != null) {
                place = info.toDetails();
            }
        }
        return place;
    }

    public static boolean isValidPlace(Details location) {
        // A place is valid when it is non-null and its version is unset or 0.
        return location != null && (!location.hasVersion() || location.getVersion() == 0);
    }

    public final static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK lets the settings screen start from the engine's stored context, which may not
        // be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseEngine.getInstance().getContext().startActivity(intent);
    }

}
