/*
 * Base activity for view-binding screens. Each setContentView looks up the shared toolbar views,
 * wires the back and right-click handlers, and attaches a TitlePaddingListener so the title view
 * is padded below the status bar after layout. onCreate tints the system bars through ImmersionBar
 * using overridable hooks. When trackPage is set, onResume and onPause report page appear and
 * disappear to the MAN page-hit helper. onStop cancels HTTP requests through HttpClient. The state
 * callbacks map to the superclass toggle methods, a lazily built loading dialog and retry clicks
 * routed to onRetry, and touches that end outside the focused EditText hide the soft keyboard.
 */
package com.melvidex.everyenjoy.activity.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.dialog.LoadingDialog;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VB is the binding type passed through to BaseAppCompatActivity; the StateCallbacks methods below
 * forward to the superclass toggle methods.
 */
public abstract class NewBaseActivity<VB extends ViewBinding> extends BaseAppCompatActivity<VB> implements StateCallbacks {
    protected Toolbar toolbar;
    protected View leftLayout;
    protected TextView titleText;
    protected TextView rightText;
    protected ImageView rightImage;
    protected View rightLayout;
    protected TextView leftText;
    protected ImageView leftImage;
    protected LoadingDialog loadingDialog;
    /**
     * When false, onResume and onPause skip page tracking and reportPlotInfo; a subclass must
     * change it before onResume runs.
     */
    protected boolean trackPage = true;
    /**
     * Assigned only when the layout has a toolbar, so setBottomViewVisible needs a layout that
     * includes both the toolbar and this view.
     */
    private View bottomView;

    /**
     * Runs after every setContentView. If the new layout has no toolbar, the left and right fields
     * keep their earlier values (null on the first call), but titleText is still looked up and
     * title padding is still scheduled.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.new_toolbar_parent);
        if (toolbar != null) {
            toolbar.setBackgroundColor(getToolbarBackgroundColor());
        }
        if (toolbar != null) {
            leftLayout = findViewById(R.id.new_toolbar_left_layout);
            leftLayout.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole softInputMode value is compared, so a mode that also carries
                    // adjust flags does not match and takes the onBackPressed path.
                    if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                        hideKeyboardAndFinish();
                    } else {
                        onBackPressed();
                    }
                }
            }));
            rightLayout = findViewById(R.id.new_toolbar_right_layout);
            rightText = findViewById(R.id.new_toolbar_right_text);
            rightImage = findViewById(R.id.new_toolbar_right_image);
            leftText = findViewById(R.id.new_toolbar_left_text);
            leftImage = findViewById(R.id.new_toolbar_left_image);

            rightLayout.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            }));
            bottomView = findViewById(R.id.new_toolbar_bottom_view);
        }
        titleText = findViewById(R.id.new_toolbar_title);
        // onAttachedToWindow calls this as well, and each call adds its own one-shot layout
        // listener.
        setupTitlePadding();
    }

    /**
     * Does nothing when getTitleView returns null, which by default means the layout has no
     * toolbar.
     */
    private void setupTitlePadding() {
        View view = getTitleView();
        if (view == null) {
            return;
        }

        ViewTreeObserver observer = view.getViewTreeObserver();
        // The listener removes itself on the first layout pass, so each registration applies the
        // padding at most once, after the view has been measured.
        observer.addOnGlobalLayoutListener(new TitlePaddingListener(this, view));
    }

    /**
     * True only when the focused view is an EditText that the input method reports as active; a
     * null focus fails the instanceof check.
     */
    private boolean isKeyboardShowing() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && getCurrentFocus() instanceof EditText && imm.isActive(getCurrentFocus());
    }

    @Override
    public void showLoading() {
        // Shows the loading state with no message; clicks on the state view call onRetry.
        toggleLoading(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Clears the loading state; the message and retry listener are passed to toggleLoading
        // along with false.
        toggleLoading(false, "暂无数据", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * 点击EditText以外，收起键盘
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the event point lies outside its window
        // bounds. A null or non-EditText view gives false. Edges count as outside: with left 0 and
        // width 100, x = 0 or x = 100 returns true.
        boolean touchOutsideEditText = false;
        if (v != null && (v instanceof EditText)) {
            // Fills position with the view's top-left corner in window coordinates, which are then
            // compared with the event's x and y.
            int position[] = {0, 0};
            v.getLocationInWindow(position);
            int left = position[0];
            int top = position[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // click EditText
            } else {
                touchOutsideEditText = true;
            }
        }
        return touchOutsideEditText;
    }

    /**
     * Returns a resolved color value, unlike getStatusBarColor and getNavigationBarColor, which
     * return color resource ids for ImmersionBar.
     */
    protected int getToolbarBackgroundColor() {
        return getResources().getColor(android.R.color.white);
    }

    @Override
    public void showStateMessage(String message) {
        // toggleError receives null whatever message is passed in.
        toggleError(true, null);
    }

    public void hideKeyboardAndFinish() {
        InputMethodManager inputMethodManager;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when an active EditText has focus; finish runs in every
        // case.
        if (getCurrentFocus() != null && inputMethodManager != null && getCurrentFocus() instanceof EditText && inputMethodManager.isActive(getCurrentFocus())) {
            hideSoftInput(getCurrentFocus().getWindowToken());
        }
        finish();
    }

    /**
     * Hook for clicks on the toolbar's right layout; empty by default.
     */
    protected void onRightClick() {
    }

    public void onViewReady() {
    }

    /**
     * A color resource id, not a color value, read once in onCreate.
     */
    protected int getNavigationBarColor() {
        return android.R.color.white;
    }

    protected boolean isNavigationBarDarkIcon() {
        return true;
    }

    protected int getStatusBarColor() {
        return android.R.color.white;
    }

    protected boolean isStatusBarDarkFont() {
        return true;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void setBottomViewVisible(boolean isVisible) {
        // Throws a NullPointerException if initToolbar did not find the bottom view.
        bottomView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEmpty() {
        // The dialog is created once and reused; onDismiss hides this same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        // Showing a dialog on a finishing or destroyed activity's window fails, so those cases and
        // an already visible dialog are skipped.
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    /**
     * Pushes the current plot's ids and names to the MAN page-hit helper as page properties.
     * Nothing is sent when the stored userId is 0. If the application has no current plot, the
     * first isDefault=1 row of the plots table becomes the current plot, and nothing is reported
     * when that table has no such row.
     */
    protected void reportPlotInfo() {
        if (PreferenceUtils.getInt2("userId") == 0) {
            return;
        }
        if (((EveryEnjoyApplication) getApplication()).getCurrentPlot() == null) {
            DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
            List<PlotsResult> plotsResults = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=1");
            if (plotsResults.size() == 0) {
                return;
            } else {
                ((EveryEnjoyApplication) getApplication()).setCurrentPlot(plotsResults.get(0));
            }
        }
        PlotsResult plotsResult = ((EveryEnjoyApplication) getApplication()).getCurrentPlot();
        Map<String, String> properties = new HashMap();
        properties.put("mobile", PreferenceUtils.getString2("userMobile"));
        // Numeric ids go through String.valueOf because the property map holds only strings.
        properties.put("gardenId", String.valueOf(plotsResult.getId()));
        properties.put("gardenName", plotsResult.getName());
        properties.put("unitId", String.valueOf(plotsResult.getUnitId()));
        properties.put("unitName", plotsResult.getUnitName());
        properties.put("roomId", String.valueOf(plotsResult.getRoomId()));
        properties.put("roomName", plotsResult.getRoomName());
        MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(properties);
    }

    /**
     * Shows the image and hides the text in the left slot, then makes the slot visible; any view
     * still null, for example before a toolbar layout is set, is skipped.
     */
    public void showLeftIcon(@DrawableRes int iconResId) {
        if (leftImage != null) {
            leftImage.setImageResource(iconResId);
            leftImage.setVisibility(View.VISIBLE);
        }
        if (leftText != null) {
            leftText.setVisibility(View.GONE);
        }
        if (null != leftLayout) {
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
        if (null != leftLayout) {
            leftLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the network error state; retry clicks call onRetry.
     */
    public void onNotEmpty() {
        toggleNetError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * Right-side counterpart of showLeftIcon; the right layout's clicks reach onRightClick.
     */
    public void showRightIcon(@DrawableRes int iconResId) {
        if (rightImage != null) {
            rightImage.setImageResource(iconResId);
            rightImage.setVisibility(View.VISIBLE);
        }
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
        if (null != rightLayout) {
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
        if (null != rightLayout) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pads only the top of rootView, using the value getStatusBarHeight returns at this moment
     * rather than the statuBarHeight argument.
     */
    protected void setTitlePadding(View rootView, int statuBarHeight) {
        rootView.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    public void setToolbarTitle(CharSequence title) {
        // Does nothing until a layout containing the title view has been set.
        if (null == titleText) return;
        titleText.setText(title);
    }

    protected void showNetworkSettingDialog() {
        // The dialog cannot be cancelled, so the user must choose: the positive button opens the
        // wireless settings, and the negative button closes the dialog and finishes the activity.
        new MaterialDialog.Builder(this)
                .content("当前无网络连接，是否设置？")
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        Intent intent = null;
                        // 判断手机系统的版本
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            // Above API 16 the public settings action is used; on API 16 and
                            // below, the settings activity is addressed by component name.
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                        }
                        startActivity(intent);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * The message is shown through the loading state via toggleLoading(true, ...), not through the
     * error state.
     */
    public void showErrorMessage(String message) {
        toggleLoading(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_UP, so a drag that ends outside the EditText also hides
        // the keyboard; the event always goes on to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                IBinder token = v != null ? v.getWindowToken() : null;
                hideSoftInput(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError2(String message) {
        // Shows the empty state with the message; onWarning also ends here.
        toggleEmpty(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers one more one-shot padding listener once the window is attached, in addition to
        // the one added by setContentView.
        setupTitlePadding();
    }

    /**
     * 回退时判断是否收起键盘
     */
    @Override
    public void onBackPressed() {
        // With an active EditText focused, the back press goes to the superclass handler;
        // otherwise hideKeyboardAndFinish finishes the activity directly.
        boolean isKeyboardShowing = isKeyboardShowing();
        if (isKeyboardShowing) {
            super.onBackPressed();
        } else {
            hideKeyboardAndFinish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The color and icon hooks are read once, here, at creation.
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarDarkFont(isStatusBarDarkFont(), 0.5f)
                    .navigationBarColor(getNavigationBarColor())
                    .navigationBarDarkIcon(isNavigationBarDarkIcon(), 0.5f)
                    .init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-initializes ImmersionBar for this activity after each configuration change.
        ImmersionBar.with(this).init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to onBackPressed; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with pageAppear in onResume; both depend on trackPage.
        if (trackPage)
            MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (trackPage) {
            MANServiceProvider.getService().getMANPageHitHelper().pageAppear(this);
            // Page properties are refreshed each time the page is reported as appearing.
            reportPlotInfo();
        }
    }

    @Override
    protected void onStop() {
        // Called before super.onStop, so requests are cancelled each time the activity stops, not
        // only when it is destroyed.
        HttpClient.getInstance().cancel(this);
        super.onStop();
    }

    @Override
    public void onReload() {
        // Reloading only hides the error state; fetching data again is left to subclasses.
        toggleError(false, null);
    }

    public boolean checkNetworkConnected() {
        // When this returns false, the network settings dialog is already showing.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkSettingDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onDismiss() {
        // Does nothing if onEmpty never created the dialog or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void restore() {
        hideState();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The toolbar lookup must come after super.setContentView because findViewById sees only
        // the inflated layout.
        super.setContentView(layoutResID);
        initToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sends the title to the toolbar's title text; super.setTitle is not called.
        setToolbarTitle(title);
    }

    @Override
    public void onWarning(String message) {
        onError2(message);
    }

    /**
     * Subclasses return false to skip the delayed top padding of the title view.
     */
    public boolean isTitlePaddingEnabled() {
        return true;
    }

    /**
     * Uses the top of the decor view's visible display frame, for example 0 when nothing covers
     * the top of the window.
     */
    protected int getStatusBarHeight() {
        Rect r = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        return r.top;

    }

    /**
     * The view that receives the status-bar top padding; an override returning null turns the
     * padding off.
     */
    protected View getTitleView() {
        return toolbar;
    }

    /**
     * A null token does nothing. HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with
     * SHOW_FORCED.
     */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void setContentView(View v) {
        // Same toolbar setup as the layout-id overload.
        super.setContentView(v);
        initToolbar();
    }
}
