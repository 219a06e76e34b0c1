/*
 * Hosts a web page in a BrowserLayout under a custom toolbar, with the title, URL and bottom-bar
 * flag read from launch extras. Each setContentView call looks up and wires the toolbar views,
 * then registers a TitlePaddingListener on getTitleView's layout. initViews later runs the
 * onBrowserInit hook, sets the title and loads the URL. The StateCallbacks methods here delegate
 * to the base class's state toggles or to a lazily created LoadingDialog. Touches outside a
 * focused EditText hide the soft keyboard, and the back and left-button paths can hide it before
 * finishing.
 */
package com.melvidex.everyenjoy.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.databinding.ActivityNewBaseWebBinding;
import com.melvidex.everyenjoy.dialog.LoadingDialog;
import com.melvidex.everyenjoy.library.base.activity.BaseSwipeBackCompatActivity;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.SystemUtils;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Subclasses customise behaviour through overridable hooks such as onBrowserInit,
 * onToolbarRightClick, getTitleView and the colour getters.
 */
public abstract class NewBaseWebActivity extends BaseSwipeBackCompatActivity<ActivityNewBaseWebBinding> implements StateCallbacks {

    // 用来跳转的key
    public static final String KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String KEY_URL = "BUNDLE_KEY_URL";
    public static final String KEY_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";

    /**
     * url and title stay null until handleExtras fills them from the launch Bundle.
     */
    protected String url = null;
    protected String title = null;
    protected boolean showBottomBar = true;
    protected BrowserLayout browserLayout = null;

    // 标题引用
    protected Toolbar toolbar;
    protected View leftLayout, rightLayout;
    protected TextView rightText, leftText, titleView;
    protected ImageView rightImage, leftImage;
    protected boolean statusBarEnabled = true;
    private LoadingDialog loadingDialog;
    private View bottomView;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event eventCenter) {

    }

    /**
     * Returns a colour resource ID that onCreate passes to ImmersionBar, unlike
     * getToolbarBackgroundColor, which returns an already resolved colour value.
     */
    protected int getStatusBarColor() {
        return android.R.color.white;
    }

    /**
     * Checked only in onCreate; returning false skips ImmersionBar setup there, but
     * onConfigurationChanged still initialises ImmersionBar.
     */
    protected boolean shouldUseImmersionBar() {
        return true;
    }

    /**
     * Called from the right toolbar layout's click listener, which exists only when initToolbar
     * found the toolbar.
     */
    protected void onToolbarRightClick() {

    }

    @Override
    protected void onNetDisconnected() {

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing key yields null strings and false, so showBottomBar becomes false unless the
        // extra is present and true, replacing the field's default of true.
        title = bundle.getString(KEY_TITLE);
        url = bundle.getString(KEY_URL);
        showBottomBar = bundle.getBoolean(KEY_SHOW_BOTTOM_BAR);
    }

    @Override
    protected void initViews() {
        browserLayout = findViewById(R.id.activity_new_base_web_browser);

        // Runs after browserLayout is found but before the title and URL are applied, so overrides
        // can configure the browser before the first load.
        onBrowserInit();

        // Falls back to "详情" when SystemUtils.isEmpty reports the title empty. setTitleText does
        // nothing if initToolbar has not yet set titleView.
        if (!SystemUtils.isEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleText("详情");
        }
        if (!SystemUtils.isEmpty(url)) {
            // The URL goes through UrlUtil.urlAppendUserId before loading. No page is loaded when
            // url is empty.
            browserLayout.loadUrl(UrlUtil.urlAppendUserId(this.url));
        }

        if (!showBottomBar) {
            browserLayout.hide();
        } else {
            browserLayout.show();
        }
    }

    @Override
    public void onRetry() {

        toggleNetError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onError2(String msg) {
        // onWarning also routes here, so warnings appear in the empty-state view with their
        // message.
        toggleEmpty(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void showErrorView(String msg) {

        toggleError(true, msg);

    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setBottomBarVisible(boolean able) {
        // Requires bottomView, which initToolbar assigns only when the toolbar view exists.
        bottomView.setVisibility(able ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onWarning(String s) {
        onError2(s);
    }

    @Override
    public void showStateMessage(String msg) {
        toggleError(true, null);
    }

    @Override
    public void onDismiss() {
        // 隐藏进度条
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onEmpty() {
        // 显示进度条
        if (loadingDialog == null) {
            // Created once on first use and then reused. The isShowing check below keeps repeated
            // calls from showing it twice.
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    @Override
    public void showLoading() {
        toggleLoading(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void hideLoading() {
        toggleLoading(false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void restore() {

        hideState();

    }

    @Override
    public void onReload() {
        toggleError(false, null);
    }

    protected void showNetworkErrorDialog() {
        // Not cancelable, so the user must either open settings or leave the page.
        new MaterialDialog.Builder(this).content("当前无网络连接，是否设置？")
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        dialog.dismiss();
                        Intent intent;
                        // Above API 16 the public settings action is used; older systems get an
                        // explicit component in the settings app.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        else {
                            intent = new Intent();
                            intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
                        }
                        startActivity(intent);

                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                dialog.dismiss();
                // Declining closes this activity, not just the dialog.
                finish();

            }
        }).show();
    }

    /**
     * When this returns false it has already shown the dialog, so callers only need to stop their
     * work.
     */
    protected boolean checkNetworkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(this)) {

            showNetworkErrorDialog();

            return false;
        }
        return true;
    }

    /**
     * On each side, the icon and the text are mutually exclusive: showing one hides the other and
     * reveals the side layout. Every view is null-checked because initToolbar looks them up only
     * when the toolbar exists.
     */
    public void showLeftIcon(@DrawableRes int imgId) {
        if (leftImage != null) {
            leftImage.setImageResource(imgId);
            leftImage.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            leftText.setVisibility(View.GONE);
        }
        if (leftLayout != null) {
            leftLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showLeftText(String text) {
        if (leftText != null) {
            leftText.setText(text);
            leftText.setVisibility(View.VISIBLE);
        }
        if (leftImage != null) {
            leftImage.setVisibility(View.GONE);
        }
        if (leftLayout != null) {
            leftLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showRightIcon(@DrawableRes int imgId) {
        if (rightImage != null) {
            rightImage.setImageResource(imgId);
            rightImage.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showRightText(String text) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
        if (rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        // Everything inside the two toolbar checks depends on this lookup; titleView is still
        // looked up after them even if it fails.
        toolbar = ((Toolbar) findViewById(R.id.new_toolbar_parent));
        if (toolbar != null) {
            toolbar.setBackgroundColor(getToolbarBackgroundColor());
        }
        if (toolbar != null) {
            leftLayout = findViewById(R.id.new_toolbar_left_layout);
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the whole softInputMode value, so only a mode of exactly
                    // SOFT_INPUT_STATE_HIDDEN hides the keyboard and finishes. A mode combined
                    // with an adjust flag goes to onBackPressed.
                    if (getWindow().getAttributes().softInputMode ==
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                        hideKeyboardAndFinish();
                    } else {
                        onBackPressed();
                    }
                }
            });

            rightLayout = findViewById(R.id.new_toolbar_right_layout);
            rightText = ((TextView) findViewById(R.id.new_toolbar_right_text));
            rightImage = ((ImageView) findViewById(R.id.new_toolbar_right_image));

            leftText = ((TextView) findViewById(R.id.new_toolbar_left_text));
            leftImage = ((ImageView) findViewById(R.id.new_toolbar_left_image));

            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolbarRightClick();
                }
            });
            bottomView = findViewById(R.id.new_toolbar_bottom_view);
        }

        titleView = (TextView) findViewById(R.id.new_toolbar_title);
        addTitlePadding();
    }

    /**
     * Called from both initToolbar and onAttachedToWindow, and each call registers a new listener
     * on the view's tree observer.
     */
    private void addTitlePadding() {
        final View tempView = getTitleView();
        if (tempView == null) {
            return;
        }
        tempView.getViewTreeObserver().addOnGlobalLayoutListener(new TitlePaddingListener(this, tempView));
    }

    /**
     * Override this to pad a different view; returning null turns off the padding registration.
     */
    protected View getTitleView() {
        return toolbar;
    }

    public boolean isTitlePaddingEnabled() {
        return true;
    }

    protected int getToolbarBackgroundColor() {
        return getResources().getColor(android.R.color.white);
    }

    /**
     * Uses the top edge of the visible display frame; for example, a frame of (0, 72, 1080, 2340)
     * gives 72. TitlePaddingTask calls this through package access.
     */
    protected int getStatusBarHeight() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    public void onBrowserInit() {
    }

    public void setTitleText(String title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * Requires initViews to have assigned browserLayout.
     */
    protected WebView getWebView() {
        return browserLayout.getWebView();
    }

    public void setTitleChangedListener(BrowserLayout.TitleChangedListener listener) {
        // Before initViews browserLayout is null, and the listener is dropped.
        if (browserLayout != null)
            browserLayout.setTitleChangedListener(listener);
    }

    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isSoftInputActive() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both conditions are needed: focus must be an EditText, and the input method must report
        // it as active.
        if (inputMethodManager != null && getCurrentFocus() instanceof EditText && inputMethodManager.isActive(getCurrentFocus())) {
            return true;
        }

        return false;
    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean result = false;

        // A null or non-EditText view yields false, which lets dispatchTouchEvent call
        // v.getWindowToken without a null check.
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight(), right = left
                    + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge counts as outside. For an
            // EditText at (100, 200) sized 300x50, a touch at (150, 220) gives false and a touch
            // at (50, 220) gives true.
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

    public void hideKeyboardAndFinish() {

        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only for an active focused EditText, but finish runs in every
        // case.
        if (getCurrentFocus() != null && inputMethodManager != null
                && getCurrentFocus() instanceof EditText
                && inputMethodManager.isActive(getCurrentFocus())) {

            hideSoftInput(getCurrentFocus().getWindowToken());

        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = null;
        // Only the first touch of a gesture is checked, and a null focus is handled by
        // isTouchOutsideEditText.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // ---得到当前焦点---
            v = getCurrentFocus(); // 得到当前页面的焦点,ps:有输入框的页面焦点一般为EditText

            if (isTouchOutsideEditText(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }

        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    public void onBackPressed() {
        // With no active EditText input the activity finishes directly; otherwise the default back
        // handling runs.
        if (!isSoftInputActive()) {
            hideKeyboardAndFinish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Both overloads call initToolbar only after the content is set, so its findViewById
        // lookups can find the toolbar views.
        initToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        initToolbar();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldUseImmersionBar()) {
            // The dark status-bar font suits the default white colour from getStatusBarColor.
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-initialises ImmersionBar with default builder settings, without getStatusBarColor,
        // regardless of shouldUseImmersionBar.
        ImmersionBar.with(this).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A second registration point, used once the window exists.
        addTitlePadding();
    }
}
