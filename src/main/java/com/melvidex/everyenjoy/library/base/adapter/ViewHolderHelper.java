package com.melvidex.everyenjoy.library.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * @Description 列表项 View 查找与赋值助手
 * <p>
 * Wraps one item view. Child views are looked up once and cached by id, so rebinding a recycled
 * item does not search the tree again. Each setter returns the helper so calls can be chained.
 */
public class ViewHolderHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 按 id 取子 View（也可以是根 View 本身）；找不到时为 null
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public ViewHolderHelper setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextRes(@IdRes int viewId, @StringRes int textRes) {
        TextView view = getView(viewId);
        view.setText(textRes);
        return this;
    }

    /**
     * @param color 颜色值（不是资源 id）
     */
    public ViewHolderHelper setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * @param colorRes 颜色资源 id，例如 R.color.text_green
     */
    public ViewHolderHelper setTextColorRes(@IdRes int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        return this;
    }

    public ViewHolderHelper setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolderHelper setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderHelper setBackgroundResource(@IdRes int viewId, @DrawableRes int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * The view must be Checkable (CheckBox, RadioButton, Switch, CheckedTextView, ...).
     */
    public ViewHolderHelper setChecked(@IdRes int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }
}
