/*
 * A CursorLoader whose MediaStore query is set by two flags. Without showVideo, it queries the
 * images table for JPEG and PNG (plus GIF when showGif is set) using the short projection. With
 * showVideo, it queries the external files table using the full projection, mixing images and
 * short videos. Rows are always sorted newest first by DATE_ADDED, which LoaderHelper uses to pick
 * folder covers.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 *  获取图片目录Loader
 */
public class PhotoDirectoryLoader extends CursorLoader {

    //获取图片所有内容
    private static final String[] PROJECTION_ALL = new String[]{
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
    };
    //获取图片部分内容
    final String[] imageProjection = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED
    };

    /**
     * 加载Loader
     * @param showGif 是否展示gif
     */
    public PhotoDirectoryLoader(Context context, boolean showGif) {
        // Images-only variant, with showVideo fixed to false.
        this(context, showGif, false);
    }

    /**
     * 加载Loader
     * @param showGif 是否展示gif
     * @param showVideo 是否展示视频
     */
    public PhotoDirectoryLoader(Context context, boolean showGif, boolean showVideo) {
        super(context);
        // The full projection includes SIZE, DURATION and WIDTH, the columns the video selections
        // filter on.
        setProjection(showVideo ? PROJECTION_ALL : imageProjection);
        setUri(showVideo ? MediaStore.Files.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (!showVideo){
            // One placeholder per MIME type (three, or four with showGif), matching the argument
            // arrays below.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? "
                + (showGif ? ("or " + MediaStore.Images.Media.MIME_TYPE + "=?") : "");

            setSelection(selection);
            setSelectionArgs(showGif ? new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"} : new String[]{"image/jpeg", "image/png", "image/jpg"});
        }else {
            //视频
            String video_show = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? and "
                    + MediaStore.MediaColumns.DURATION + " <= 10000 and " + MediaStore.MediaColumns.DURATION + " > 0" +
                    ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0 AND "
                    + MediaStore.MediaColumns.WIDTH + ">0";

            // SQL AND binds tighter than OR, so the three MIME terms admit images while only the
            // video MEDIA_TYPE term is bounded to DURATION in (0, 10000] ms; every row also needs
            // SIZE>0 and WIDTH>0.
            String share = "(" + MediaStore.MediaColumns.MIME_TYPE + "=? OR "
                    + MediaStore.MediaColumns.MIME_TYPE + "=? OR "
                    + MediaStore.MediaColumns.MIME_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? and "
                    + MediaStore.MediaColumns.DURATION + " <= 10000 and " + MediaStore.MediaColumns.DURATION + " > 0" +
                    ") AND "
                    + MediaStore.MediaColumns.SIZE + ">0 AND "
                    + MediaStore.MediaColumns.WIDTH + ">0";
            
            // With showGif, video_show matches any image row or a video of up to 10 seconds;
            // without it, share matches JPEG/JPG/PNG or such a video.
            setSelection(showGif ?video_show : share);

            // Argument order follows the placeholders: the image type then the video type, or
            // three MIME types then the video type.
            if (showGif){
                setSelectionArgs(new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)});
            }else {
                setSelectionArgs(new String[]{"image/jpeg", "image/jpg", "image/png", String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)});
            }
        }

    }

    /**
     * Passes every query part straight to CursorLoader, bypassing the flag logic above.
     */
    private PhotoDirectoryLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }
}
