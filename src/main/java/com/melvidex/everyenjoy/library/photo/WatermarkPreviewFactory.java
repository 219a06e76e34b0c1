/*
 * Gives the camera library a new SurfacePreview, built from the given context and parent view,
 * each time a preview is requested.
 */
package com.melvidex.everyenjoy.library.photo;

import android.content.Context;
import android.view.ViewGroup;

import me.shouheng.icamera.config.creator.CameraPreviewCreator;
import me.shouheng.icamera.preview.CameraPreview;

import org.jetbrains.annotations.NotNull;

/**
 * 相机预览view工厂
 */
public class WatermarkPreviewFactory implements CameraPreviewCreator {

    @NotNull
    @Override
    public CameraPreview create(@NotNull Context context, @NotNull ViewGroup parent) {
        return new me.shouheng.icamera.preview.impl.SurfacePreview(context, parent);
    }
}
