/*
 * Static location helpers: requesting the location permissions, turning latitude and longitude
 * into an Address through the platform Geocoder, and opening the app-details or location-source
 * settings screens. Each string getter calls getAddress, so every call runs a fresh geocoder
 * lookup, and a missing address becomes the literal "unknown". The settings helpers cast the
 * Context to Activity, so callers must pass an Activity. The plain variants pass request code -1,
 * and Android returns no activity result for a negative request code.
 */
package com.melvidex.everyenjoy.library.util.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
    /**
     * Keep this distinct from other request codes the same activity uses, or their permission
     * results cannot be told apart.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 0x4C4F;

    /**
     * Asks for the fine and coarse location permissions; the answer arrives in the activity's
     * onRequestPermissionsResult with LOCATION_PERMISSION_REQUEST_CODE.
     */
    public static void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * 通过经纬度获取地址
     */
    public static Address getAddress(Context context, double latitude, double longtitude){
        // The default locale makes returned names follow the device language.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // A blocking lookup that asks for at most one match.
            List<Address> result = geocoder.getFromLocation(latitude, longtitude, 1);
            // A null or empty list means no match; that case and an IOException both fall through
            // to return null.
            if(result != null && result.size() > 0){
                return result.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCountryName(Context context, double latitude, double longtitude){
        Address address = getAddress(context, latitude, longtitude);
        // Null covers both geocoder failure and no match; the getter below can still return null
        // when the address lacks that field.
        if (address == null) {
            return "unknown";
        }
        return address.getCountryName(); // 国家
    }

    public static String getLocality(Context context, double latitude, double longtitude){
        Address address = getAddress(context, latitude, longtitude);
        // Same null mapping as getCountryName.
        if (address == null) {
            return "unknown";
        }
        return address.getLocality(); // 获取所在城市
    }

    public static String getAddressLine(Context context, double latitude, double longtitude){
        Address address = getAddress(context, latitude, longtitude);
        if (address == null) {
            return "unknown";
        }
        // Yields null when the address has no first line.
        return address.getAddressLine(0); // 详细地址
    }

    public static void openAppSettings(Context context) {
        openAppSettingsForResult(context, -1);
    }

    public static void openAppSettingsForResult(Context context, int requestCode) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uses the caller's own package, so the screen shows this app's details; the cast throws
        // if context is not an Activity.
        Uri uri = Uri.fromParts("package", ((Activity) context).getPackageName(), null);
        localIntent.setData(uri);

        ((Activity) context).startActivityForResult(localIntent, requestCode);
    }

    /**
     * 打开定位设置界面
     */
    public static void openLocationSettings(Context context){
        openLocationSettingsForResult(context, -1);
    }

    public static void openLocationSettingsForResult(Context context, int requestCode){
        // This action string equals Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        Intent localIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        // A negative code means no result is awaited, so the screen may start in a new task; with
        // a real code the flag stays off.
        if (requestCode < 0) {
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ((Activity) context).startActivityForResult(localIntent, requestCode);
    }
}
