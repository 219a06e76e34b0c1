package com.melvidex.everyenjoy.library.util.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared source of location updates from the GPS and network providers. A new request
 * replaces the callback of the previous one.
 */
public class LocationTracker {
    /** Updates were requested. */
    public static final int STATUS_OK = 0;
    /** The device has no location provider. */
    public static final int STATUS_NO_PROVIDER = 1;
    /** The app holds no location permission. */
    public static final int STATUS_NO_PERMISSION = 2;
    /** Location is switched off in the system settings. */
    public static final int STATUS_LOCATION_DISABLED = 3;

    private static LocationTracker instance;

    private LocationCallback callback;
    private LocationManager locationManager;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (callback != null) {
                callback.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (callback != null) {
                callback.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationTracker() {
    }

    public static synchronized LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * Starts updates at most every minTimeMs and minDistanceM to callback and hands it the newest
     * known location at once through onLocationFound. Returns one of the STATUS_ values; nothing
     * is requested unless it is STATUS_OK.
     */
    @SuppressLint("MissingPermission")
    public int requestLocationUpdates(long minTimeMs, long minDistanceM, LocationCallback callback) {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return STATUS_NO_PROVIDER;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return STATUS_NO_PERMISSION;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return STATUS_NO_PROVIDER;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            return manager.getAllProviders().isEmpty() ? STATUS_NO_PROVIDER : STATUS_LOCATION_DISABLED;
        }

        removeLocationUpdates();
        this.locationManager = manager;
        this.callback = callback;
        Location best = null;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null && callback != null) {
            callback.onLocationFound(best);
        }
        return STATUS_OK;
    }

    /**
     * Stops the updates and forgets the callback.
     */
    public void removeLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            locationManager = null;
        }
        callback = null;
    }
}
