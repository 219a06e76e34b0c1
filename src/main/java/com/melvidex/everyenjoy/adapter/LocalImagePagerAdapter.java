/*
 * Shows each path as a zoomable PhotoView page. Paths starting with "http" load as web URIs. Local
 * paths use a FileProvider URI on Android 7.0 and later, and a file URI before that. Glide loads
 * each image into the view with a 10% thumbnail and a size limit of 800x800, and the attacher is
 * updated once the image arrives. Tapping any photo finishes the host activity, and updatePaths
 * swaps in a new list.
 */
package com.melvidex.everyenjoy.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.localimage.adapter.PhotoPagerAdapter;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @FileName : LocalImagePagerAdapter.java
 * @Description : 加载本地图片或网络图片Adapter
 */

public class LocalImagePagerAdapter extends PhotoPagerAdapter {
    /**
     * Used as the context for FileProvider and as the screen that is closed on a photo tap.
     */
    private NewBaseActivity activity;

    public LocalImagePagerAdapter(RequestManager glide, List<String> paths, NewBaseActivity activity) {
        super(glide, paths);
        this.activity = activity;
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_img_detail, container, false);
        final PhotoView photoView = itemView.findViewById(R.id.givLocalImage);
        final String path = paths.get(position);
        Uri uri;
        // The "http" prefix also matches "https" paths.
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            // On Android 7.0 and later, local files get a content URI from the app's FileProvider
            // authority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //兼容android7.0 使用共享文件的形式
                uri = FileProvider.getUriForFile(activity, "com.melvidex.everyenjoy.provider", new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
        }
        // Each page gets its own attacher, which handles zoom and the tap listener for that
        // PhotoView.
        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setOnPhotoTapListener((view, x, y) -> onPhotoTap(view, x, y));
        // The request is limited to 800x800 pixels and skips animations and transformations, so
        // the attacher receives the drawable as decoded.
        glide.load(uri)
                .thumbnail(0.1F)
                .dontAnimate()
                .dontTransform()
                .override(800, 800)
                .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                .error(R.drawable.__picker_ic_broken_image_black_48dp)
                .into(new DrawableImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // The attacher recomputes its scaling for the new drawable, and it must
                        // run after the drawable is set.
                        photoViewAttacher.update();
                    }
                });
        container.addView(itemView);
        // The inflated view itself is returned as the page's key object.
        return itemView;
    }

    //图片点击的监听
    private void onPhotoTap(ImageView view, float x, float y) {
        // A tap anywhere on the photo closes the viewer.
        activity.finish();
    }

    //更新Adapter适配器数据
    public void updatePaths(ArrayList<String> paths) {
        // The adapter keeps the caller's list itself, so later changes to that list appear at the
        // next notify.
        this.paths = paths;
        notifyDataSetChanged();
    }

}
