package com.melvidex.everyenjoy.library.tab.callback;

/**
 * @Description Tab切换完成后的回调
 */
public interface TabActionCallback {

    /**
     * Called by MainNavigateTabBar.switchTab once the tab's page is shown.
     */
    void onTabAction();
}
