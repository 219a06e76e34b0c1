/*
 * Swaps a view for a placeholder page that shows a tip, an optional icon and an optional click
 * handler, and swaps the view back on hidePlaceholder. Every show method that draws a page ends in
 * showPlaceholder, which inflates a fresh message layout and hands it to a ViewHost. The host
 * decides how the swap is done; the View constructor uses ViewSwapHost, which replaces the view
 * inside its parent.
 */
package com.melvidex.everyenjoy.library.base.placeholder;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.file.StringUtil;

/**
 * @Description 页面占位提示View
 */

public class PlaceholderView {

    private ViewHost host;
    private AnimationDrawable animation;

    private ImageView imageView;

    public PlaceholderView(View view) {
        this(new ViewSwapHost(view));
    }

    public PlaceholderView(ViewHost host) {
        this.host = host;
    }

    /**
     * 隐藏所有占位提示，显示正常页面布局
     */
    public void hidePlaceholder() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (imageView != null) {
            imageView.clearAnimation();
        }

        host.showContent();
    }

    /**
     * Shows the loading text (nothing when null) without an icon; a click goes to the listener.
     */
    public void showLoading(String msg, View.OnClickListener listener) {
        showPlaceholder(msg == null ? "" : msg, 0, listener);
    }

    public void showActivityLoading(String msg, Activity activity) {

    }

    public void showFragmentLoading(String msg, Fragment fragment) {

    }

    /**
     * @param iconID:图片Icon或者加载图
     */
    public void showPlaceholder(@NonNull String tip, int iconID, View.OnClickListener listener) {
        // A new layout is inflated on every call, so repeated shows never reuse a view. An iconID
        // of 0 means no icon, and the image is then hidden entirely.
        View placeholderView = host.inflateLayout(R.layout.message);
        TextView tvMsg = (TextView) placeholderView.findViewById(R.id.message_info);
        tvMsg.setText(tip);

        ImageView imageView = (ImageView) placeholderView.findViewById(R.id.message_icon);
        if (iconID != 0) {
            imageView.setImageResource(iconID);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (listener != null) {
            // The listener covers the whole placeholder; with a null listener, no click handler is
            // set.
            placeholderView.setOnClickListener(listener);
        }

        //替换View
        host.setContentView(placeholderView);
    }


    public void showEmpty(String tip, View.OnClickListener listener) {
        // A tip that StringUtil.isEmpty accepts falls back to the shared empty-data string.
        // showError follows the same rule with its error string, and shows it without an icon.
        String tipMsg = (StringUtil.isEmpty(tip) ? host.getContext().getResources().getString(R.string.common_empty_msg) : tip);
        showCustomPlaceholder(tipMsg, R.drawable.icon_data_empty, listener);
    }

    public void showError(String tip, View.OnClickListener listener) {
        String tipMsg = (StringUtil.isEmpty(tip) ? host.getContext().getResources().getString(R.string.common_error_msg) : tip);
        showIconPlaceholder(tipMsg, 0, listener);
    }


    public void showIconPlaceholder(@NonNull String msg, int imgID, View.OnClickListener listener) {
        showPlaceholder(msg, imgID, listener);
    }

    public void showCustomPlaceholder(@NonNull String msg, int imgID, View.OnClickListener listener) {
        showPlaceholder(msg, imgID, listener);
    }

    public void showNetworkError(View.OnClickListener listener) {
        // The network error page always uses the fixed resource text and icon and takes no custom
        // tip.
        String tipMsg = host.getContext().getResources().getString(R.string.common_network_error_msg);

        showPlaceholder(tipMsg, R.drawable.icon_net_error, listener);
    }
}
