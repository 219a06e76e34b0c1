/*
 * Sizes the dialog window once in onCreate: full width, and a height equal to the screen height
 * minus the status bar height read from the platform's dimension resource.
 */
package com.melvidex.everyenjoy.widget.bottommenu;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet dialog whose window spans the full width but stops below the status bar, so the
 * sheet never slides under it.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Without a window there is nothing to size.
        if (window == null) {
            return;
        }
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = 0;
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing; the height then stays 0 and the
        // window takes the full screen height.
        if (resourceId > 0) {
            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        int height = screenHeight - statusBarHeight;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
