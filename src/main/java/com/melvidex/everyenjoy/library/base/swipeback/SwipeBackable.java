package com.melvidex.everyenjoy.library.base.swipeback;

/**
 * @Description 支持侧滑返回的界面
 */
public interface SwipeBackable {

    /**
     * 侧滑布局；界面创建后才有
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 是否允许从左边缘滑动关闭界面
     */
    void setSwipeEnabled(boolean enable);

    /**
     * 以滑出动画关闭界面
     */
    void scrollToFinishActivity();
}
