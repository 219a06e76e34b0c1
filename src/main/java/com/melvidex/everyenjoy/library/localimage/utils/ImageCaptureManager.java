/*
 * Prepares a camera-capture intent and tracks where the photo will be stored. createCaptureIntent
 * calls createImageUri, which picks a route by API level: a MediaStore insert on 29 and above, a
 * FileProvider URI over a temp file on 21 to 28, or a plain file URI below that. Each route
 * records photoPath and photoUri on the instance. Those fields are the state read by
 * galleryAddPic, deletePhoto and the save/restore pair, so the capture result must be handled by
 * the same instance or after onRestoreInstanceState.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCaptureManager {
    public static final int REQUEST_CODE = 0x01;
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String KEY_PHOTO_PATH = "mCurrentPhotoPath";
    private static final String KEY_PHOTO_URI = "mCurrentPhotoUri";

    private Context context;
    private String photoPath;
    private Uri photoUri;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    private File createImageFile() throws IOException {
        // The timestamp gives a readable prefix, and createTempFile adds a unique suffix so
        // captures within the same second do not collide.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(StorageFileUtils.getPhotoDirectory(context));
        LogUtils.logInfo("storageDir : " + storageDir.getAbsolutePath());

        if (!storageDir.exists()) {
            // mkdir creates only the last directory level, so a missing parent makes this fail and
            // the method throws IOException.
            if (!storageDir.mkdir()) {
                throw new IOException();
            }
        }
        File imageFile = File.createTempFile(imageName, ".jpg", storageDir);
        // As a side effect, this file becomes the current photo for later scan or delete calls.
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    public Uri createImageUri() throws IOException {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            String imageName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // With external storage mounted, the image goes under Pictures/ZljPhoto; otherwise it
            // is inserted into the internal volume with no relative path.
            if (StorageFileUtils.isSdCardMounted()) {
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "ZljPhoto" + File.separator;
                values.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);
                photoUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                photoUri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
            // photoPath is derived from the inserted URI so path-based callers keep working on API
            // 29+.
            photoPath = StorageFileUtils.resolveUriPath(context, photoUri);
            LogUtils.logInfo("ImageCaptureManager", "photo path : " + photoPath);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // The authority is packageName + ".provider", which must match a FileProvider declared
            // in the app manifest for getUriForFile to succeed.
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", createImageFile());
        } else {
            photoUri = Uri.fromFile(createImageFile());
        }
        return photoUri;
    }

    /**
     * 删除拍照图片
     */
    public void deletePhoto() {
        deletePhotoFile(getPhotoPath());
    }

    /**
     * 删除指定路径的图片
     * @param filePath 文件路径
     */
    public void deletePhotoFile(final String filePath) {
        // On API 29+ deletion goes through StorageFileUtils; older versions delete on a background
        // thread, then rescan the path so the gallery drops it.
        if (Build.VERSION.SDK_INT >= 29) {
            StorageFileUtils.deleteImage(context, filePath);
        } else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                        StorageFileUtils.scanFile(context, filePath);
                    }
                }
            };
            thread.start();
        }
    }

    public Intent createCaptureIntent() throws IOException {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output URI is created and attached only when a camera app can handle the intent;
        // otherwise the intent comes back bare and photoPath and photoUri keep their previous
        // values.
        if(captureIntent.resolveActivity(context.getPackageManager()) != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        }
        return captureIntent;
    }

    public void galleryAddPic() {
        // On API 29+ the MediaStore insert has already registered the image, so no scan broadcast
        // is sent.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    /**
     * Call from the host's restore path so that a result arriving after activity recreation still
     * finds the photo.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO_PATH)) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_PHOTO_URI)) {
            photoUri = Uri.parse(savedInstanceState.getString(KEY_PHOTO_URI));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && photoPath != null) {
            outState.putString(KEY_PHOTO_PATH, photoPath);
        }
        if (outState != null && photoUri != null) {
            outState.putString(KEY_PHOTO_URI, photoUri.toString());
        }
    }
}
