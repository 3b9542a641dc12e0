/*
 * Takes a one-off location reading when the tracker is constructed. The constructor runs
 * updateLocation, which prefers the network provider's last known fix, asks GPS only while no fix
 * has been found, and then removes the listener it registered. Results are kept in fields:
 * canGetLocation reports whether either provider was enabled, and the coordinate getters read from
 * the stored Location. The listener callbacks are empty, so later location changes update nothing.
 */
package app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Reads the last known location from the network provider, falling back to GPS.
 */
public class LocationTracker extends Service implements LocationListener {

    boolean isGpsEnabled = false;
    boolean isNetworkEnabled = false;
    /**
     * Set to true when either provider is enabled, even if no fix was read, so canGetLocation can
     * be true while the getters return 0.0.
     */
    boolean isProviderAvailable = false;
    Location location;
    double latitude, longitude;
    protected LocationManager locationManager;
    private final Context context;

    public LocationTracker(Context context) {
        this.context = context;
        // The only reading happens here, so a tracker holds whatever fix was available at
        // construction, and the getters never trigger a new one.
        updateLocation();
    }

    private Location updateLocation() {

        try {
            locationManager = (LocationManager) this.context
                    .getSystemService(Context.LOCATION_SERVICE);

            // Getting GPS status
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!isGpsEnabled && !isNetworkEnabled) {
                isProviderAvailable = false;
            } else {
                isProviderAvailable = true;
                if (isNetworkEnabled) {
                    try {
                        // Registers this object for updates at most every 60000 ms (1000 * 60) or
                        // 10 metres, before the last known fix is read; the registration is
                        // removed once both providers have been tried.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER, 1000 * 60, 10, this);
                        Log.d("Network", "Network");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                    } catch (SecurityException e) {

                    }
                }
                if (isGpsEnabled) {
                    // GPS is read only when the network provider gave no fix. With both providers
                    // enabled and a network fix present, GPS is never queried.
                    if (location == null) {
                        try {
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER, 1000 * 60, 10, this);
                            Log.d("GPS Enabled", "GPS Enabled");
                            if (locationManager != null) {
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                }
                            }
                        } catch (SecurityException ignored) {

                        }
                    }
                }
                // The location is read once above, so the updates asked for it end here.
                locationManager.removeUpdates(this);
            }

        } catch (Exception e) {
            // Any failure, including a missing location service, leaves location as it was (null
            // on the only run) and the flags as far as they had been set.
            e.printStackTrace();
        }

        return location;
    }


    @Override
    public void onLocationChanged(Location arg0) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means no client can bind to this service.
        return null;
    }


    public boolean canGetLocation() {
        return this.isProviderAvailable;
    }


    /**
     * Re-reads from the stored Location when there is one. Otherwise it returns the cached field,
     * which is 0.0 if no fix was ever read; getLongitude works the same way.
     */
    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

}
