/*
 * Lets the camera library build its camera manager as a Camera1Manager bound to the preview the
 * library passes in, producing a new instance on each call.
 */
package com.melvidex.everyenjoy.library.photo;

import android.content.Context;

import me.shouheng.icamera.config.creator.CameraManagerCreator;
import me.shouheng.icamera.manager.impl.Camera1Manager;

import org.jetbrains.annotations.NotNull;

/**
 * The context is unused; only the given preview is passed to Camera1Manager.
 */
public class WatermarkControllerFactory implements CameraManagerCreator {

    @NotNull
    @Override
    public me.shouheng.icamera.manager.CameraManager create(@NotNull Context context,
                                       @NotNull me.shouheng.icamera.preview.CameraPreview cameraPreview) {
        return new Camera1Manager(cameraPreview);
    }
}
