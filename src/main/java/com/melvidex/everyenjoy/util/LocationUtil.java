/*
 * Asks for coarse and fine location permission on construction and, only when it is granted,
 * obtains the system LocationManager; isEnable reports whether that has happened, and every lookup
 * depends on it. getLocationStringArray() gives an immediate last-known reading from the preferred
 * provider. getLocations picks a provider (network before GPS), registers for live updates and
 * also schedules a 2-second fallback that reads the most accurate cached fix across enabled
 * providers. The shared isResponse flag, set on either success path, stops later callbacks.
 * Results are always two strings: latitude, then longitude.
 */
package com.melvidex.everyenjoy.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;

import java.util.List;

public class LocationUtil {
    public static final String TAG = "LocationUtil";

    /**
     * Preference key that is written as true when the user denies the location permission.
     */
    public static final String KEY_FIRST_GET_PERMISSION = "location.permission";

    private LocationManager locationManager;
    private Context context;

    /**
     * Set only when onSuccess is delivered and never cleared, so once a success has been reported,
     * later getLocations calls on this instance deliver no callbacks at all.
     */
    private boolean isResponse;

    private Handler handler;
    private Runnable runnable;
    private LocationListener locationListener;

    /**
     * The permission request is asynchronous, so locationManager stays null until onGranted runs;
     * calls made right after construction, or after a denial, take the disabled paths.
     */
    public LocationUtil(final Context context) {
        this.context = context;
        LogUtils.logInfo("Constructor start");
        PermissionHelper.getInstance(context)
                .request(new PermissionRequest.Builder()
                        .setDeniedMessage("您拒绝权限申请，快捷开门功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationaleMessage("快捷开门功能需要您授权，否则将不能正常使用")
                        .setRationaleButton("去授权")
                        .setDeniedDialogEnabled(true)
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).build(), new PermissionCallback() {
                    @Override
                    public void onDenied(List<String> list) {
                        LogUtils.logInfo("Constructor onDenied");
                        PreferenceUtils.putBoolean2(KEY_FIRST_GET_PERMISSION, Boolean.TRUE);
                    }

                    @Override
                    public void onGranted() {
                        LogUtils.logInfo("Constructor onGranted");
                        //提供定位服务
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    }
                });

    }

    /**
     * Walks every enabled provider, skips those with no cached fix and keeps the one with the
     * smallest accuracy radius; for example network at 30 m and GPS at 10 m gives the GPS fix.
     * Returns null if no provider has a fix.
     */
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        Location locationRet = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (locationRet == null) {
                locationRet = l;
            } else if (l.getAccuracy() < locationRet.getAccuracy()) {
                locationRet = l;
            }
        }
        return locationRet;
    }

    /**
     * Returns the cached fix of the provider chosen by getProvider, or null when the manager is
     * missing, no provider qualifies or the lookup throws.
     */
    @SuppressLint("MissingPermission")
    private Location getLocation() {
        Location location;
        if (isEnable()) {
            try {
                String provider = getProvider();
                if (TextUtils.isEmpty(provider)) {
                    return null;
                }
                location = locationManager.getLastKnownLocation(provider);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            location = null;
        }
        return location;
    }

    /**
     * Network is preferred over GPS; a provider must both appear in the enabled list and report
     * itself enabled, otherwise null is returned.
     */
    private String getProvider() {
        String mProvider = null;
        List<String> prodiverlist = locationManager.getProviders(true);//获取可定位的定位提供者
        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            mProvider = LocationManager.NETWORK_PROVIDER;
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER) && locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mProvider = LocationManager.GPS_PROVIDER;
        } else {
            LogUtils.logInfo("定位失败!");
        }
        return mProvider;
    }

    /**
     * Synchronous and returns null when permission was not granted or no cached fix exists.
     */
    public String[] getLocationStringArray() {
        if (isEnable()) {
            return getLocationStringArray(getLocation());
        }
        return null;
    }

    /**
     * Starts a race between live updates and a delayed cached-fix check; whichever succeeds first
     * sets isResponse and delivers onSuccess once.
     */
    @SuppressLint("MissingPermission")
    public void getLocations(final GetLocationListener listener) {
        if (isEnable()) {
            String provider = getProvider();
            if (TextUtils.isEmpty(provider)) {
                if (!isResponse) {
                    LogUtils.logInfo(TAG, "onFailed provider null");
                    listener.onFailed();
                }
                return;
            }
            handler = new Handler();
            // After 2000 ms this checks cached fixes; failure does not set isResponse, so a live
            // fix arriving later can still report success after onFailed.
            handler.postDelayed(runnable = new Runnable() {
                @Override
                public void run() {
                    String[] locationStringArray = getLocationStringArray(lastKnownLocation());
                    if (locationStringArray == null || locationStringArray.length != 2) {
                        if (!isResponse) {
                            LogUtils.logInfo(TAG, "onFailed runnable");
                            listener.onFailed();
                        }
                    } else {
                        if (!isResponse) {
                            LogUtils.logInfo(TAG, "onSuccess runnable");
                            isResponse = true;
                            // Unregisters the live listener so it cannot deliver a second result.
                            locationManager.removeUpdates(locationListener);
                            listener.onSuccess(locationStringArray);
                        }
                    }
                }
            }, 2000);
            // Updates are asked for at most every 20000 ms or 50 m of movement; the listener is
            // kept in a field so the fallback runnable can unregister it.
            locationManager.requestLocationUpdates(provider, 20000, 50, locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location != null) {
                        // Unregisters on the first non-null fix even when a response was already
                        // given.
                        locationManager.removeUpdates(this);
                        if (!isResponse) {
                            // Cancels the pending fallback so it cannot also report.
                            handler.removeCallbacks(runnable);
                            isResponse = true;
                            LogUtils.logInfo(TAG, "onSuccess listener");
                            String[] locationStringArray = getLocationStringArray(location);
                            listener.onSuccess(locationStringArray);
                        }
                    }
                }

                @Override
                public void onStatusChanged(String s, int i, Bundle bundle) {

                }

                @Override
                public void onProviderEnabled(String s) {

                }

                @Override
                public void onProviderDisabled(String s) {

                }
            });
        } else {
            // Reached when permission was never granted; any fallback from an earlier call is
            // cancelled before reporting failure.
            if (!isResponse) {
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                LogUtils.logInfo("location unable");
                LogUtils.logInfo(TAG, "onFailed listener");
                listener.onFailed();
            }
        }
    }

    public boolean isEnable() {
        return locationManager != null;
    }

    /**
     * Index 0 holds latitude and index 1 longitude; a null location gives null, which callers
     * treat as failure.
     */
    private String[] getLocationStringArray(Location location) {
        try {
            if (location != null) {
                // 不为空,返回纬度和经度
                return new String[]{String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude())};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface GetLocationListener {
        void onSuccess(String[] locations);

        void onFailed();
    }
}
