/*
 * Hosts the shop web page in a browser layout and keeps a status-bar spacer sized to the window.
 * The shop URL is read from preferences when the view is set up, and again whenever
 * EVENT_SHOP_URL_CHANGED arrives. Back-to-home events first step back in the web history, and only
 * when there is no history does the fragment post EVENT_BACK_HANDLED so the back press can be
 * handled elsewhere.
 */
package com.melvidex.everyenjoy.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.FragmentShopBinding;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.util.JSData;
import com.melvidex.everyenjoy.widget.ZLJBrowserLayout;

import de.greenrobot.event.EventBus;

public class ShopFragment extends BaseFragment<FragmentShopBinding> {
    public static final int EVENT_BACK_HANDLED          = 44034;
    public static final int EVENT_SHOP_URL_CHANGED      = 44119;

    /**
     * Replaced by the stored preference value in initView before any page loads.
     */
    private String shopUrl = "https://mall.example";

    ZLJBrowserLayout browserLayout;
    TextView statusBarView;

    private void adjustStatusBarHeight() {
        Rect r = new Rect();
        getActivity()
                .getWindow()
                .getDecorView()
                .getWindowVisibleDisplayFrame(r);
        // Uses the top of the visible frame as the status-bar height; onResume calls this before
        // the superclass.
        statusBarView.getLayoutParams().height = r.top;
    }

    @Override
    protected View getPlaceholderView() {
        // The only place browserLayout is assigned; initView and the event handler depend on it.
        browserLayout = getBinding().wbShop;
        return browserLayout;
    }

    @Override
    protected void initView() {
        statusBarView = getBinding().titleTop;
        shopUrl = PreferenceUtils.getString2("yz.shop.url");
        browserLayout.loadUrlWithUserId(shopUrl);
        browserLayout.hideController();
        browserLayout.setOnShareCallback(new JSData((NewBaseActivity) getActivity())::showShare);
    }

    @Override
    protected void loadData() {
        LogUtils.logDebug("shop -> onFirstUserVisible");
    }

    @Override
    protected void onInvisible() {
        LogUtils.logDebug("shop -> onFirstUserInVisible");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onVisiblePause() {
        LogUtils.logDebug("shop -> onUserInvisible");
    }

    @Override
    protected void onVisibleResume() {
        LogUtils.logDebug("shop -> onUserVisible");
    }

    @Override
    public void onResume() {
        adjustStatusBarHeight();
        super.onResume();
    }

    @Override
    protected void onReceiveEvent(Event eventCenter) {
        if (eventCenter.getCode() == HomeActivity.EVENT_CODE_BACK_TO_HOME) {
            // Steps back in the page history first; it posts the handled event only when there is
            // nothing to go back to.
            if (browserLayout.getWebView().canGoBack()) {
                browserLayout.goBack();
            } else {
                Event event = new Event<>(EVENT_BACK_HANDLED);
                EventBus.getDefault().post(event);
            }
        }
        if(eventCenter.getCode() == EVENT_SHOP_URL_CHANGED){
            // Reads the URL again so that a changed preference is loaded immediately.
            shopUrl = PreferenceUtils.getString2("yz.shop.url");
            browserLayout.loadUrlWithUserId(shopUrl);
        }
    }
}
