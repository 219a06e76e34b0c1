/*
 * Opens LocalImagePagerActivity on a list of image paths at a given index. launch is the
 * non-saveable shortcut to launchPager, which packs the index, paths and saveAble flag into
 * extras, with deleteAble always false.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.library.localimage.LocalImagePagerActivity;

import java.util.ArrayList;

/**
 * 启动图片浏览器
 */

public class ImagePagerLauncher {
    /**
     * 图片浏览器
     * @param currentIndex 图片当前位置
     * @param paths 图片集合
     */
    public static void launch(Context context, int currentIndex, ArrayList<String> paths) {
        ImagePagerLauncher.launchPager(context, currentIndex, paths,false);
    }

    /**
     * 启动图片浏览器
     * @param currentIndex 图片当前位置
     * @param paths 图片集合
     * @param saveAble 是否可保存
     */
    public static void launchPager(Context context, int currentIndex, ArrayList<String> paths, boolean saveAble) {
        // A null context returns silently without launching anything.
        if(context == null) {
            return;
        }

        // The pager receives these values under exactly these key strings, so they must be renamed
        // together.
        Bundle bundle = new Bundle();
        bundle.putInt("index", currentIndex);
        bundle.putStringArrayList("paths", paths);
        bundle.putBoolean("deleteAble", false);
        bundle.putBoolean("saveAble", saveAble);
        Intent intent = new Intent(context, LocalImagePagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
