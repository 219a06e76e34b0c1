package com.melvidex.everyenjoy.library.base.swipeback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.melvidex.everyenjoy.library.databinding.SwipebackLayoutBinding;

/**
 * @Description 把侧滑布局装到界面上
 * <p>
 * onActivityCreate clears the window background (the content takes the theme's background
 * instead, see SwipeBackLayout.attachToActivity) and makes the layout; onPostCreate, once the
 * content is set, moves the content into the layout.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackground(null);
        swipeBackLayout = SwipebackLayoutBinding.inflate(LayoutInflater.from(activity)).getRoot();
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    /**
     * Looks the id up in the swipe layout, which holds the whole content once attached; null
     * before onActivityCreate or when not found.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (swipeBackLayout != null) {
            return (T) swipeBackLayout.findViewById(id);
        }
        return null;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
