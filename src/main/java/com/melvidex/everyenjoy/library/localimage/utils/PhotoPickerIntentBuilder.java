/*
 * Static helpers that write photo-picker options into an Intent as extras, each under a fixed key
 * string. The screen that reads the Intent must use exactly the same keys and value types. Every
 * helper writes straight into the caller's Intent, except that the GPS list is skipped when it is
 * null.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Intent;

import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;

import java.io.Serializable;
import java.util.List;

public class PhotoPickerIntentBuilder {


    public static void putExifInfo(Intent intent, String[] exif) {
        // Stored as a String array extra.
        intent.putExtra("key.exif.info", exif);
    }

    public static void putCustomMsg(Intent intent, String customMsg) {
        intent.putExtra("addTime.customMsg", customMsg);
    }

    public static void putAddTime(Intent intent, boolean addTime) {
        intent.putExtra("addTime", addTime);
    }

    public static void putAddType(Intent intent, boolean addType) {
        intent.putExtra("addType", addType);
    }

    public static void putCanSelect(Intent intent, boolean canSelect) {
        intent.putExtra("CAN_SELECT", canSelect);
    }

    public static void putColumn(Intent intent, int column) {
        intent.putExtra("column", column);
    }

    public static void putGardenGpsList(Intent intent, List<GardenGpsEntity> gardenGpsEntityList) {
        // When the list is null, no extra is written, so the reader sees the key as absent. A
        // non-Serializable List implementation fails at the cast at runtime.
        if (gardenGpsEntityList != null) {
            intent.putExtra("EXTRA_GARDEN_GPS_ENTITY_LIST", (Serializable) gardenGpsEntityList);
        }
    }

    public static void putMaintain(Intent intent, String name, int type) {
        // Writes the String and the int under two separate keys, so the reader must fetch each
        // with its matching type.
        intent.putExtra("maintain.id.customMsg", name);
        intent.putExtra("maintain.name.customMsg", type);
    }

    public static void putMaxCount(Intent intent, int maxCount) {
        // Picker options are stored under uppercase keys, while the EXIF, time and staff values
        // use dotted or camel-case keys.
        intent.putExtra("MAX_COUNT", maxCount);
    }

    public static void putShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra("SHOW_CAMERA", showCamera);
    }

    public static void putShowGif(Intent intent, boolean showGif) {
        intent.putExtra("SHOW_GIF", showGif);
    }

    public static void putShowVideo(Intent intent, boolean showVideo) {
        intent.putExtra("SHOW_VIDEO", showVideo);
    }

    public static void putStaffId(Intent intent, String staffId) {
        intent.putExtra("key.staff.id", staffId);
    }

    public static void putTakePhotoFirst(Intent intent, boolean takePhotoFirst) {
        intent.putExtra("TAKE_PHOTO_FIRST", takePhotoFirst);
    }
}
