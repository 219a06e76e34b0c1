package com.melvidex.everyenjoy.library.photo;

import android.content.Context;
import android.view.ViewGroup;

import me.shouheng.icamera.b.d.b_2;
import me.shouheng.icamera.f.a_2;

import org.jetbrains.annotations.NotNull;

/**
 * 相机预览view工厂
 */
public class WatermarkPreviewFactory implements b_2 {

    /**
     * Both arguments go straight to the constructor; no state is kept between calls.
     */
    @NotNull
    @Override
    public a_2 a(@NotNull Context context, @NotNull ViewGroup parent) {
        return new me.shouheng.icamera.f.c.b_2(context, parent);
    }
}
