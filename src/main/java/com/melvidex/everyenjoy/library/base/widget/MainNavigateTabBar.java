/*
 * Builds a horizontal bar of equal-width tabs and swaps one fragment per tab in the container as
 * the selection changes. addTab creates a TabHolder and its views, then repaints every tab. A tap
 * goes through onTabClick, either to the listener or straight to switchTab. switchTab runs
 * showFragment, records currentIndex and repaints through updateTabViews. showFragment hides the
 * other tabs' fragments and reuses the selected tab's fragment if it is cached on its holder or
 * found by tag in the FragmentManager; otherwise it creates a new one. saveState writes
 * currentIndex into a Bundle.
 */
package com.melvidex.everyenjoy.library.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.tab.callback.TabActionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 主界面底部导航栏
 * <p>
 * Each tab shows an icon over a title and owns one fragment, created the first time its tab is
 * shown and kept (hidden) while another tab is shown. The fragments go into the host activity's
 * view with id {@link #setContainerId container id}, by default R.id.main_container.
 * <p>
 * A tap on a tab is handed to the {@link OnTabSelectListener} when one is set, which decides
 * whether to call {@link #switchTab}; without a listener the tap switches at once. The badge is a
 * dot on the last tab.
 */
public class MainNavigateTabBar extends LinearLayout {

    /**
     * Bundle key under which saveState stores currentIndex.
     */
    private static final String STATE_SELECTED_INDEX = "MainNavigateTabBar.selectedIndex";
    /**
     * fragmentTag starts every fragment tag with this, so findFragment can pick out a tab's
     * fragment among all fragments the FragmentManager restores.
     */
    private static final String FRAGMENT_TAG_PREFIX = "MainNavigateTabBar:";
    /**
     * Title colour of unselected tabs; the selected tab uses its TabItem's selectedColor instead.
     */
    private static final int TITLE_COLOR = Color.parseColor("#999999");

    /**
     * Tabs in the order they were added; a holder's index is its position in this list, and
     * switchTab checks that before acting.
     */
    private final List<TabHolder> tabs = new ArrayList<>();
    /**
     * Stays -1 until the first successful switchTab, so all tabs start drawn unselected and the
     * first switch always shows a fragment.
     */
    private int currentIndex = -1;
    private int containerId = R.id.main_container;
    private OnTabSelectListener tabSelectListener;
    /**
     * Made once by setBadgeVisible and added to whichever tab was last at that moment; a tab added
     * afterwards does not receive it.
     */
    private View badgeView;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 放置各Tab页面的容器 id
     */
    public void setContainerId(@IdRes int containerId) {
        this.containerId = containerId;
    }

    /**
     * 添加一个Tab
     *
     * @param fragmentClass 该Tab显示的页面，需有无参构造
     * @param item          图标、标题与选中颜色
     */
    public void addTab(Class<? extends Fragment> fragmentClass, TabItem item) {
        // The index is the current list size, so the first tab gets 0, the second 1, and so on;
        // the tag comes from the TabItem.
        final TabHolder holder = new TabHolder(tabs.size(), item.tag, fragmentClass, item);
        holder.tabView = createTabView(holder);
        // The listener keeps the final holder, so each tab view reports its own tab.
        holder.tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(holder);
            }
        });
        tabs.add(holder);
        // Width 0 with weight 1 splits the bar evenly: four tabs on a 1080 px bar get 270 px each.
        addView(holder.tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Repaints all tabs; the new tab's index is above any index switchTab can have selected,
        // so it is drawn unselected.
        updateTabViews();
    }

    private View createTabView(TabHolder holder) {
        Context context = getContext();
        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER_HORIZONTAL);
        // dp rounds to whole pixels: 4 dp at density 2.625 is 10.5 + 0.5 = 11 px of padding above
        // and below.
        int padding = dp(4);
        tabView.setPadding(0, padding, 0, padding);

        FrameLayout iconFrame = new FrameLayout(context);
        holder.iconView = new ImageView(context);
        // The icon sits in a FrameLayout so a badge can later be laid over its top-end corner.
        iconFrame.addView(holder.iconView, new FrameLayout.LayoutParams(dp(24), dp(24)));
        holder.badgeFrame = iconFrame;
        tabView.addView(iconFrame, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        holder.titleView = new TextView(context);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        holder.titleView.setGravity(Gravity.CENTER);
        // A non-zero titleRes wins; with titleRes 0 the tag itself is shown as the title.
        holder.titleView.setText(holder.item.titleRes != 0 ? context.getString(holder.item.titleRes) : holder.tag);
        tabView.addView(holder.titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tabView;
    }

    /**
     * With a listener set, the listener decides whether and when to call switchTab; without one,
     * the tab switches at once and no callback runs.
     */
    private void onTabClick(TabHolder holder) {
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        } else {
            switchTab(holder, null);
        }
    }

    /**
     * 设置并显示默认选中的Tab
     */
    public void setDefaultSelectedTab(int index) {
        // An index outside 0..size-1 is ignored and nothing is shown.
        if (index >= 0 && index < tabs.size()) {
            switchTab(tabs.get(index), null);
        }
    }

    /**
     * Selects the tab with this tag as a tap on it would.
     */
    public void setCurrSelectedTabByTag(String tag) {
        // Only the first tab with an equal tag is taken; an unknown tag does nothing.
        for (TabHolder holder : tabs) {
            if (holder.tag.equals(tag)) {
                onTabClick(holder);
                return;
            }
        }
    }

    /**
     * 显示holder的页面并把它标为选中，然后调用 callback（可为 null）
     */
    public void switchTab(TabHolder holder, TabActionCallback callback) {
        // Rejects null and any holder that is not the one stored at its index in this bar.
        if (holder == null || holder.index >= tabs.size() || tabs.get(holder.index) != holder) {
            return;
        }
        // Tapping the tab already shown neither reloads its fragment nor repaints; only the
        // callback below runs.
        if (holder.index != currentIndex) {
            showFragment(holder);
            currentIndex = holder.index;
            updateTabViews();
        }
        // The callback runs whether or not the tab actually changed.
        if (callback != null) {
            callback.onTabAction();
        }
    }

    private void showFragment(TabHolder holder) {
        // Outside a FragmentActivity no fragment is shown, but switchTab still marks the tab as
        // selected.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every other tab whose fragment exists and is visible is hidden in the same transaction;
        // findFragment also caches fragments restored by tag.
        for (TabHolder tab : tabs) {
            Fragment shown = findFragment(manager, tab);
            if (tab != holder && shown != null && !shown.isHidden()) {
                transaction.hide(shown);
            }
        }
        Fragment fragment = findFragment(manager, holder);
        if (fragment == null) {
            try {
                // Needs an accessible no-argument constructor; any reflective failure becomes an
                // IllegalStateException naming the class.
                fragment = holder.fragmentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holder.fragmentClass.getName(), e);
            }
            // Added under the tab's tag so that findFragment can find it again after re-creation.
            transaction.add(containerId, fragment, fragmentTag(holder));
        } else {
            transaction.show(fragment);
        }
        holder.fragment = fragment;
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead of
        // throwing, at the cost that the change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment findFragment(FragmentManager manager, TabHolder holder) {
        // A fragment restored by the FragmentManager after re-creation is found by its tag.
        if (holder.fragment == null) {
            // Only looked up while the holder has no fragment; once one is found or created, the
            // cached reference is returned.
            holder.fragment = manager.findFragmentByTag(fragmentTag(holder));
        }
        return holder.fragment;
    }

    private static String fragmentTag(TabHolder holder) {
        // For example, index 1 with tag "mine" gives "MainNavigateTabBar:1:mine"; the index keeps
        // tags distinct even when two tabs share a tag.
        return FRAGMENT_TAG_PREFIX + holder.index + ":" + holder.tag;
    }

    private void updateTabViews() {
        for (TabHolder holder : tabs) {
            boolean selected = holder.index == currentIndex;
            // The selected tab gets selectedIconRes and selectedColor; every other tab gets
            // normalIconRes and TITLE_COLOR.
            holder.iconView.setImageResource(selected ? holder.item.selectedIconRes : holder.item.normalIconRes);
            holder.titleView.setTextColor(selected ? holder.item.selectedColor : TITLE_COLOR);
            // The selected state lets state-list drawables set on the tab view follow the
            // selection.
            holder.tabView.setSelected(selected);
        }
    }

    /**
     * 当前选中Tab的序号；还没有选中时为 -1
     */
    public int getCurrentSelectedTab() {
        return currentIndex;
    }

    /**
     * 序号对应Tab的标签；序号无效时为 null
     */
    public String getTabTag(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index).tag : null;
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * 显示或隐藏最后一个Tab图标上的提示红点
     */
    public void setBadgeVisible(boolean visible) {
        // With no tabs there is no icon frame to put the dot in, so the call does nothing.
        if (tabs.isEmpty()) {
            return;
        }
        // The dot is built once; later calls only change its visibility.
        if (badgeView == null) {
            badgeView = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badgeView.setBackground(dot);
            // An 8 dp red dot pinned to the top-end corner of the icon frame.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END);
            tabs.get(tabs.size() - 1).badgeFrame.addView(badgeView, params);
        }
        // GONE rather than INVISIBLE, so a hidden dot takes no space in the frame.
        badgeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 保存当前选中的Tab序号
     */
    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt(STATE_SELECTED_INDEX, currentIndex);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Tab被点击时调用
     */
    public interface OnTabSelectListener {
        void onTabSelected(TabHolder holder);
    }

    /**
     * 一个Tab：序号、标签、页面与其视图
     */
    public static class TabHolder {
        /**
         * Fixed when the tab is added; it is both the tab's position in tabs and part of its
         * fragment tag.
         */
        public final int index;
        public final String tag;
        final Class<? extends Fragment> fragmentClass;
        final TabItem item;
        /**
         * Null until showFragment creates the fragment or findFragment finds it by tag.
         */
        Fragment fragment;
        View tabView;
        FrameLayout badgeFrame;
        ImageView iconView;
        TextView titleView;

        TabHolder(int index, String tag, Class<? extends Fragment> fragmentClass, TabItem item) {
            this.index = index;
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.item = item;
        }
    }

    /**
     * Tab的外观
     */
    public static class TabItem {
        /**
         * Set only by the constructor and read when the tab view is built and each time tabs are
         * repainted.
         */
        final int normalIconRes;
        final int selectedIconRes;
        final String tag;
        final int titleRes;
        final int selectedColor;

        /**
         * @param normalIconRes   未选中图标
         * @param selectedIconRes 选中图标
         * @param tag             标签，也是标题（titleRes 为 0 时）
         * @param titleRes        标题字符串资源；0 表示用 tag 作标题
         * @param selectedColor   选中时标题颜色
         */
        public TabItem(@DrawableRes int normalIconRes, @DrawableRes int selectedIconRes, String tag,
                       @StringRes int titleRes, @ColorInt int selectedColor) {
            this.normalIconRes = normalIconRes;
            this.selectedIconRes = selectedIconRes;
            this.tag = tag;
            this.titleRes = titleRes;
            this.selectedColor = selectedColor;
        }
    }
}
