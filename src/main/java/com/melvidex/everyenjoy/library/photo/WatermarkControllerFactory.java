package com.melvidex.everyenjoy.library.photo;

import android.content.Context;

import me.shouheng.icamera.b.d.a_2;
import me.shouheng.icamera.e.b.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * The context is unused; only the given preview is passed to b_2.
 */
public class WatermarkControllerFactory implements a_2 {

    @NotNull
    @Override
    public me.shouheng.icamera.e.a_2 a(@NotNull Context context,
                                       @NotNull me.shouheng.icamera.f.a_2 cameraPreview) {
        return new b_2(cameraPreview);
    }
}
