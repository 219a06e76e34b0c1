/*
 * Serves as the base activity. onCreate passes intent extras to handleExtras, registers with
 * EventBus when asked to, and registers with AppManager. It then inflates the ViewBinding and sets
 * it as content, subscribes to network state, and finally calls initViews. Both setContentView
 * overloads also apply window bar flags and build the placeholder helper from getLoadingTarget, so
 * the loading, empty, error and network-error toggles only act once content is set. onDestroy
 * undoes the network, AppManager and EventBus registrations made in onCreate. Subclasses supply
 * hooks for extras, events, views and the placeholder target, and may override the window and
 * network callbacks.
 */
package com.melvidex.everyenjoy.library.base.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.binding.ViewBindingInflater;
import com.melvidex.everyenjoy.library.base.net.NetStateCallback;
import com.melvidex.everyenjoy.library.base.net.NetStateReceiver;
import com.melvidex.everyenjoy.library.base.net.NetType;
import com.melvidex.everyenjoy.library.base.placeholder.PlaceholderView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import statusbar.tint.util.StatusBarTintController;

/**
 *@Description: 基于appCompat封装的Activity
 */
public abstract class BaseAppCompatActivity<VB extends ViewBinding> extends AppCompatActivity implements LoadingCallbacks {

    /**
     * Inflated once in onCreate; if the inflater yields null, no content is set here and the
     * subclass must call setContentView itself.
     */
    private VB binding;
    /**
     * Kept as a field so onDestroy can remove the very instance that onCreate registered.
     */
    protected NetStateCallback netStateCallback = null;

    /**
     * 状态处理类
     */
    private PlaceholderView loadingHelper = null;


    /**
     * Called from setContentView after binding has been assigned, so it may read getBinding();
     * returning null leaves every toggle a silent no-op.
     */
    protected abstract View getLoadingTarget();


    /**
     * 初始化 状态处理类
     */
    private void initLoadingHelper() {
        // The helper is rebuilt on each setContentView call, replacing any earlier one;
        // getLoadingTarget is called twice, so it should return the same view both times.
        if (getLoadingTarget() != null) {
            loadingHelper = new PlaceholderView(getLoadingTarget());
        }
    }

    /**
     * 加载loading
     *
     * @param on       是否可见
     * @param loadTips 加载提示文字
     */
    @Override
    public void toggleLoading(boolean on, String loadTips, View.OnClickListener onFailedClickListener) {
        // Null when no target was given or content was never set, and the call is then ignored;
        // the same guard appears in each toggle below.
        if (loadingHelper == null) {
            return;
        }
        if (on) {
            loadingHelper.showLoading(loadTips, onFailedClickListener);
        } else {
            loadingHelper.hidePlaceholder();
        }
    }


    /**
     * 显示加载状态（无提示文字、无点击处理）
     */
    public void toggleLoading() {
        toggleLoading(true, null, null);
    }


    public VB getBinding() {
        return binding;
    }


    /**
     * 处理Intent传值的Bundle
     *
     * @param bundle
     */
    protected abstract void handleExtras(Bundle bundle);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are handled before any view exists, so handleExtras must not touch views.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            handleExtras(bundle);
        }
        // onDestroy checks this same hook to unregister, so it should return a constant value for
        // the activity's lifetime.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        AppManager.getInstance().addActivity(this);
        // The cast is unchecked; ViewBindingInflater decides which binding class to build for this
        // activity.
        binding = (VB) ViewBindingInflater.inflateActivity(this, getLayoutInflater());
        if (binding != null) {
            // Goes through the overridden setContentView(View), which also applies the notch flags
            // and creates the loading helper.
            setContentView(binding.getRoot());
        }
        // Runs the NetStateCallback defaults first, then forwards connect and disconnect to the
        // overridable hooks.
        netStateCallback = new NetStateCallback() {
            @Override
            public void onNetConnected(NetType type) {
                super.onNetConnected(type);
                onNetTypeChanged(type);
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                onNetDisconnected();
            }
        };
        NetStateReceiver.registerObserver(netStateCallback);
        // Runs last, so subclasses already see the extras, binding, loading helper and network
        // observer in place.
        initViews();
    }


    /**
     * Defaults to off; a subclass that needs onEvent must return true, or it is never registered
     * to receive events.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 子类初始化布局，绑定事件
     */
    protected abstract void initViews();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerObserver in onCreate.
        NetStateReceiver.removeObserver(netStateCallback);
        AppManager.getInstance().removeActivity(this);
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes directly, so the superclass back handling is not reached
        // for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the status and navigation bars and lays content out beneath them.
     */
    private static final int FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LOW_PROFILE;

    protected void onAutoComplete() {
        int uiFlags;
        // The immersive flags apply from KitKat on; with IMMERSIVE_STICKY, bars revealed by a
        // swipe hide again by themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiFlags = FLAGS | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiFlags = FLAGS;
        }
        View rootView = getWindow().getDecorView();
        if (rootView != null) {
            rootView.setSystemUiVisibility(uiFlags);
        }
    }

    protected void exitFullScreen() {
        // Keeps the three LAYOUT flags so content stays laid out behind the bars, but drops the
        // hide flags so the bars show again.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        View rootView = getWindow().getDecorView();
        if (rootView != null) {
            rootView.setSystemUiVisibility(uiFlags);
        }
    }


    /**
     * 隐藏网络错误状态
     */
    @Override
    public void hideState() {
        if (loadingHelper != null) {
            loadingHelper.hidePlaceholder();
        }
    }

    /**
     * 适配顶部栏
     */
    public void applyNotchFlags() {
        // Below API 29 nothing is applied; from 29 on, flags are added only when a subclass turns
        // on at least one translucent hook, and both hooks default to false.
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }
        if (isTranslucentNavigation() || isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (isTranslucentNavigation()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            if (isTranslucentStatus()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * 是否是沉边状态栏
     *
     * @return true or false
     */
    protected boolean isTranslucentNavigation() {
        return false;
    }

    /**
     * 是否是透明状态栏
     *
     * @return true or false
     */
    protected boolean isTranslucentStatus() {
        return false;
    }

    /**
     * 设置状态栏颜色
     *
     * @param tintDrawable 颜色或图片
     */

    protected void setStatusBarTint(Drawable tintDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintController tintManager = new StatusBarTintController(this);
            // A null drawable turns tint off and clears it; a new controller is built on every
            // call.
            if (tintDrawable != null) {
                tintManager.setTintEnabled(true);
                tintManager.setTintDrawable(tintDrawable);
            } else {
                tintManager.setTintEnabled(false);
                tintManager.setTintDrawable(null);
            }
        }
    }

    /**
     * 可见状态下点击事件处理
     *
     * @param onFailedClickListener 错误时 点击事件处理
     */
    @Override
    public void toggleEmpty(boolean on, String emptyTips, View.OnClickListener onFailedClickListener) {
        if (loadingHelper == null) {
            return;
        }
        if (on) {
            loadingHelper.showEmpty(emptyTips, onFailedClickListener);
        } else {
            loadingHelper.hidePlaceholder();
        }
    }


    /**
     * 错误是否可见
     */
    @Override
    public void toggleError(boolean on, String errorTips) {
        if (loadingHelper == null) {
            return;
        }
        if (on) {
            // Unlike the other toggles, the error state takes no click listener.
            loadingHelper.showError(errorTips, null);
        } else {
            loadingHelper.hidePlaceholder();
        }
    }

    /**
     * 网络是否可见 并处理点击事件
     *
     * @param on                    网络错误监听
     * @param onFailedClickListener 错误时 点击事件处理
     */
    @Override
    public void toggleNetError(boolean on, View.OnClickListener onFailedClickListener) {
        if (loadingHelper == null) {
            return;
        }
        if (on) {
            // Unlike loading and empty, this state takes no tip text, only the click listener.
            loadingHelper.showNetworkError(onFailedClickListener);
        } else {
            loadingHelper.hidePlaceholder();
        }
    }

    /**
     * 设置状态透明
     *
     * @param on true or false
     */
    protected void setTranslucentStatus(boolean on) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Only the FLAG_TRANSLUCENT_STATUS bit changes; for example, on=false applies flags &
            // ~bits, which clears that one bit and leaves every other window flag as it was.
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            // The changed params take effect only once they are written back to the window.
            win.setAttributes(winParams);
        }
    }

    /**
     * 网络变化
     *
     * @param netType 网络变化
     */
    protected void onNetTypeChanged(NetType netType) {

    }

    /**
     * 网络断开
     */
    protected void onNetDisconnected() {

    }

    /**
     * 展示Toast
     *
     * @param message 提示
     */
    public void showToast(String message) {
        // The String and resource-id variants call different ToastProxy methods; how each toast
        // looks is decided there.
        ToastProxy.showCenterToast(message);
    }

    protected void showToast(int resId) {
        ToastProxy.showTextResource(resId);
    }

    public void showLongToast(String message) {
        ToastProxy.showToast(message);
    }


    public void showLongToast(int resId) {
        ToastProxy.showResourceToast(resId);
    }


    public void showCustomToast(String text) {

        ToastProxy.showToast2(text);
    }

    public void openActivity(Class<?> cls) {

        openActivity(cls, null);
    }

    /**
     * Extras are copied into the intent only when a bundle is given; with null, the activity is
     * simply started.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {

        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {

        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {

        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void finish() {
        // Removes the activity from AppManager as soon as finish is called, before onDestroy runs.
        super.finish();
        AppManager.getInstance().removeActivity(this);
    }

    public void openActivityAndFinish(Class<?> cls) {

        openActivityAndFinish(cls, null);
    }

    protected void openActivityAndFinish(Class<?> cls, Bundle bundle) {

        // The new activity is started before this one finishes.
        openActivity(cls, bundle);
        finish();
    }

    /**
     * EventBus 事件接收，非空时交给 handleEvent 处理
     *
     * @param event 消息
     */
    @Subscribe
    public void onEvent(Event<?> event) {
        // Events only arrive here if onCreate registered with EventBus, that is, if
        // isEventBusEnabled returned true.
        if (event != null) {
            handleEvent(event);
        }

    }

    /**
     * 处理Event
     *
     * @param event 需要处理的Event
     */
    protected abstract void handleEvent(Event<?> event);

    @Override
    public void setContentView(int layoutResID) {
        // Both overloads apply the flags and rebuild the loading helper after the view is
        // attached, so getLoadingTarget can find views inside it.
        super.setContentView(layoutResID);
        applyNotchFlags();
        initLoadingHelper();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyNotchFlags();
        initLoadingHelper();
    }
}
