/*
 * Loads the device's image folders through the androidx LoaderManager and hands them to a
 * ResultCallback. loadDirectories attaches or reuses the loader under LOADER_ID, and
 * restartDirectories forces a fresh query. Both install a DirectoryLoaderCallbacks that builds a
 * PhotoDirectoryLoader from the bundle's SHOW_GIF and SHOW_VIDEO flags. When the cursor arrives,
 * its rows are grouped into one ImageFolder per bucket, plus a leading 'ALL' folder holding every
 * photo.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.localimage.entity.ImageFolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoaderHelper {
    public static final int LOADER_ID = 0;

    public interface ResultCallback {
        void onResult(List<ImageFolder> images);
    }

    public static void loadDirectories(FragmentActivity fragmentActivity, Context context, Bundle bundle, ResultCallback callback) {
        // initLoader reuses an existing loader with this id along with its last result, so a
        // changed bundle takes effect only through restartDirectories.
        LoaderManager.getInstance(fragmentActivity).initLoader(LOADER_ID, bundle, new DirectoryLoaderCallbacks(context, callback));
    }

    public static void restartDirectories(FragmentActivity fragmentActivity, Context context, Bundle bundle, ResultCallback callback) {
        LoaderManager.getInstance(fragmentActivity).restartLoader(LOADER_ID, bundle, new DirectoryLoaderCallbacks(fragmentActivity, callback));
    }

    static class DirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        /**
         * Held weakly so the callbacks do not keep the context alive.
         */
        private WeakReference<Context> contextRef;
        private ResultCallback resultCallback;

        public DirectoryLoaderCallbacks(Context context, ResultCallback resultCallback) {
            this.contextRef = new WeakReference<>(context);
            this.resultCallback = resultCallback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // args must be non-null; missing flags default to false, meaning images only and no
            // GIF.
            return new PhotoDirectoryLoader(contextRef.get(), args.getBoolean("SHOW_GIF", false), args.getBoolean("SHOW_VIDEO", false));
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            LogUtils.logInfo("onLoadFinished " + data.getCount());
            LogUtils.logInfo("onLoadFinished position " + data.getPosition());
            List<ImageFolder> directories = new ArrayList<>();
            ImageFolder allImageFolder = new ImageFolder();
            allImageFolder.setName(contextRef.get().getString(R.string.__picker_all_image));
            allImageFolder.setId("ALL");
            // The same cursor can be delivered again, so it is rewound to before the first row.
            if (data.getPosition() != -1) {
                data.moveToPosition(-1); //移动游标到查询结果之前
            }
            while (data.moveToNext()) {
                int imageId = data.getInt(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)); //根据列名称，得到该列索引值
                String bucketId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // _ID, BUCKET_ID, BUCKET_DISPLAY_NAME, DATA and DATE_ADDED must all be in the
                // projection, or getColumnIndexOrThrow throws.
                String path = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)); //_data

                ImageFolder directory = new ImageFolder();
                directory.setId(bucketId);
                directory.setName(name);

                //因为返回的数据是按照date排序的，所以适合一些如最新图片在图库最前排序
                if (!directories.contains(directory)) {
                    // The first row seen for a bucket creates its folder, so the cover and date
                    // come from that bucket's newest row.
                    directory.setCoverPath(path);
                    directory.addPhoto(imageId, path);
                    directory.setDateAdded(data.getLong(data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)));//DATE_ADDED
                    directories.add(directory);
                } else {
                    // contains and indexOf rely on ImageFolder's equality and scan the list
                    // linearly on every row.
                    directories.get(directories.indexOf(directory)).addPhoto(imageId, path);
                }
                allImageFolder.addPhoto(imageId, path);
            }

            if (allImageFolder.getPhotoPaths().size() > 0) {
                allImageFolder.setCoverPath(allImageFolder.getPhotoPaths().get(0));
            }
            // ALL is added even with no rows, so the result is never empty; per-bucket folders
            // follow in first-seen order.
            directories.add(0, allImageFolder);

            if (resultCallback != null) {
                resultCallback.onResult(directories);
            }

        }

        /**
         * Nothing needs releasing, because the folder list holds values copied out of the cursor.
         */
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            //no-op
        }
    }
}
