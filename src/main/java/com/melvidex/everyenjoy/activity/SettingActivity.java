/*
 * Settings screen that routes each tapped row to a version check, a web page, another screen, a
 * confirmation dialog or a toggle, and keeps two switch states in preferences. Confirmed dialogs
 * call back into handlers such as logout, cache clearing and upgrade, which end in a toast, a
 * restart or a new screen. The door-shortcut path starts in checkBindingCar. It then uses either
 * the local Realm permission check or a server fetch that replaces the stored door rows before
 * checking again, and ends at the shortcut dialog. Cache clearing runs on a worker thread and
 * reports back through the main-thread handler, which resets the size label.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.mini.MiniManageActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivitySettingBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.BindingCarInfo;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.Version;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.door.DoorResult;
import com.melvidex.everyenjoy.update.AppVersion;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.ShortCutUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.bumptech.glide.Glide;
import com.xys.shortcut_lib.ShortcutReceiver;
import com.xys.shortcut_lib.d_2;
import com.xys.shortcut_lib.e_2;

import io.realm.Realm;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：设置
 */
public class SettingActivity extends NewBaseActivity<ActivitySettingBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Label showing the Glide photo cache size; assigned in bindViews and reset to "0.00M" by the
     * handler after a clear.
     */
    TextView                 cacheSizeView;
    /**
     * Glide instance taken in initViews; clearCache uses it from a worker thread, so initViews
     * must have run before a clear is confirmed.
     */
    private Glide            glide;
    private Switch           simpleModeSwitch;
    /**
     * Bound to the main looper so the label and toast updates run on the UI thread even though the
     * message is sent from the cache-clearing worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What 100 is the only message sent, by clearCache once the disk cache is gone;
                // any other what value is ignored.
                case 100:
                    cacheSizeView.setText("0.00M");
                    showCustomToast("清除缓存成功！");
                    break;
            }
        }
    };

    /**
     * Runs after the logout dialog is confirmed: it clears stored modules and user data, starts
     * the login screen and only then asks AppManager to finish all activities.
     */
    private void logout() {
        showCustomToast("退出登录成功！");
        ModuleUtil.deleteAllModules();
        UserUtil.clearUserData(this);
        openActivity(NewLoginActivity.class);
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Replaces every stored DoorModel row with the server list in one asynchronous Realm
     * transaction. Both the success and the error callback close the Realm opened here and then
     * rerun the permission check. A failed write therefore still ends in either the shortcut
     * dialog or the "权限不足" toast, depending on whatever rows remain.
     */
    private void saveDoors(Context context, final List<DoorModel> doors) {
        final Realm realm = Realm.getDefaultInstance();

        // the transaction runs on a background thread and must use the Realm it is given
        Realm.Transaction transaction = transactionRealm -> {
            transactionRealm.delete(DoorModel.class);
            transactionRealm.insert(doors);
        };

        // The Realm opened above is closed only inside the callbacks, because this call returns
        // before the write finishes.
        realm.executeTransactionAsync(transaction, () -> {
            realm.close();
            checkDoorPermissionAndShowShortcut(context);
        }, error -> {
            realm.close();
            error.printStackTrace();
            checkDoorPermissionAndShowShortcut(context);
        });
    }

    /**
     * Shows the shortcut dialog when a current door right exists for the user, otherwise a "权限不足"
     * toast.
     */
    private void checkDoorPermissionAndShowShortcut(Context context) {
        if (hasDoorPermission(context)) {
            showShortcutDialog();
        } else {
            showToast("权限不足");
        }
    }

    /**
     * Fetches the user's door rights with the stored cookie and userId; type is fixed at "1". A
     * network error hides the loader and shows a timeout toast. A reply with errCode 0 hands its
     * door list to saveDoors, and any other code shows the server message, or a fallback text when
     * that message is empty.
     */
    private void requestDoorAuth() {
        showLoading();

        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/doorDeviceRight")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("type", "1")
                .build()
                .execute(new StringCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoading();
                        e.printStackTrace();
                        showToast("请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoading();

                        LogUtils.logInfo("door auth : " + response);

                        DoorResult result = JsonUtil.fromJson(response, DoorResult.class);
                        LogUtils.logInfo("errCode : " + result.getErrCode());

                        if (result.getErrCode() == 0) {
                            saveDoors(SettingActivity.this, result.doors);
                        } else {
                            showToast(TextUtils.isEmpty(result.getErrMsg()) ? "获取权限失败" : result.getErrMsg());
                        }
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }
                });
    }

    /**
     * Clearing starts only on the positive button; cancelling does nothing.
     */
    private void showClearCacheDialog() {
        new MaterialDialog.Builder(this).title("提示：").content("你确定要清除所有缓存数据吗？").positiveText("确定").negativeText("取消").onPositive((dialog, action) -> onClearCacheConfirmed(dialog, action)).show();
    }

    private void showLogoutDialog() {
        new MaterialDialog.Builder(this).content("退出登录？").positiveText("确定").negativeText("取消").onPositive((dialog, action) -> onLogoutConfirmed(dialog, action)).show();
    }

    /**
     * Confirming only shows a message string; no request is made from here.
     */
    private void showUnsubscribeDialog() {
        new MaterialDialog.Builder(this).title(R.string.mine_setting_unsubscribe_tilte).content(R.string.mine_setting_unsubscribe_content).positiveText("注销").negativeText("取消").onPositive((dialog, action) -> onUnsubscribeConfirmed(dialog, action)).show();
    }

    /**
     * Title and body come from the version's tips; the negative handler is empty, so declining
     * just closes the dialog.
     */
    private void showUpgradeDialog(final Version version) {
        new MaterialDialog.Builder(this).title(version.getTips().getTitle()).content(version.getTips().getContent() + ", 是否更新？").positiveText("确定").negativeText("取消").onPositive((dialog, action) -> onUpgradeConfirmed(version, dialog, action)).onNegative((dialog, which) -> {
        }).show();
    }

    /**
     * Opens the address with whatever app handles ACTION_VIEW for it.
     */
    private void openUrl(String str) {
        Uri uri = Uri.parse(str);
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * Reports the simple-mode switch to the server as mode "1" or "0". Both callback overrides are
     * empty, so the result is not shown, and onCheckedChanged writes the local preference whatever
     * the reply is.
     */
    private void updateHeartMode(boolean isOpen) {
        HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie")).url("https://app.example/aapi/user/setting/updateHeartMode").addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId"))).addParams("mode", isOpen ? "1" : "0").build().execute(new BaseCallback<HttpResponse>(this, this) {
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onSuccess(HttpResponse httpResponse, int id) {
            }
        });
    }

    /**
     * Wires every settings row to onClick and loads the two switch states from preferences.
     */
    private void bindViews() {
        cacheSizeView = getBinding().tvCache;
        simpleModeSwitch = getBinding().switchSimpleMode;
        getBinding().layoutCheckoutVersion.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutAboutUs.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutClearCache.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().btnLogout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutHelp.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutCreateShortcut.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutOpenDoorQuestion.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutDoorAuthority.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutLiftAuthority.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().activitySettingClause.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().activitySettingPrivacyPolicy.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().activitySettingMini.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutVersionHistory.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutUnsubscribe.setOnClickListener(new SafeClickListener(this::onClick));
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not fire onCheckedChanged, the server update or the restart dialog.
        simpleModeSwitch.setChecked(PreferenceUtils.getBoolean3("SP_KEY_IS_SIMPLE_MODE"));
        simpleModeSwitch.setOnCheckedChangeListener(this);
        // Quick-open mode reads as on when it was never stored, while simple mode uses getBoolean3
        // with no explicit default.
        getBinding().switchQuickOpenMode.setChecked(PreferenceUtils.getBoolean2("SP_KEY_IS_QUICK_OPEN_MODE", true));
        getBinding().switchQuickOpenMode.setOnCheckedChangeListener(this);
    }

    /**
     * True when at least one stored door row belongs to the current userId and its endDate is at
     * or after the start of today, so a right ending today still counts. The Realm is closed in
     * finally, also when the query throws.
     */
    private boolean hasDoorPermission(Context context) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(DoorModel.class).equalTo("userId", PreferenceUtils.getInt2("userId")).greaterThanOrEqualTo("endDate", getTodayMillis()).count() > 0;
        } finally {
            realm.close();
        }
    }

    /**
     * Sends the installed versionCode and reads upgradeLevel from the reply: 0 shows an up-to-date
     * toast, 1 or 2 shows the confirm dialog, 3 opens the address at once without asking, and any
     * other value does nothing.
     */
    private void checkVersion() {
        showLoading();

        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie")).url("https://app.example/aapi/upgrade")
                .addParams("appId", "1")
                .addParams("platform", "1")
                .addParams("versionCode", String.valueOf(AppVersion.getVersionCode(this))).build()
                .execute(new BaseCallback<Version>(this, this) {
                    public void onSuccess(Version version, int id) {
                        if (version.getUpgradeLevel() == 0) {
                            showCustomToast("已经是最新版本！");
                        } else if (version.getUpgradeLevel() == 1 || version.getUpgradeLevel() == 2) {
                            showUpgradeDialog(version);
                        } else if (version.getUpgradeLevel() == 3) {
                            openUrl(version.getUri());
                        }
                    }
                });
    }

    /**
     * Formats with two decimals and DecimalFormat's default half-even rounding, for example 3.0009
     * becomes "3.00" and 0.5 becomes "0.50".
     */
    public static String doubleto2(double resourceCache) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(resourceCache);
    }

    /**
     * Glide rejects disk cache clearing on the main thread, so it runs on a new thread; the what
     * 100 message then updates the label back on the main thread.
     */
    private void clearCache() {
        new Thread() {
            public void run() {
                super.run();
                glide.clearDiskCache();
                handler.sendEmptyMessage(100);
            }

        }.start();
    }

    /**
     * When the check on the shortcut intent returns false, a confirm dialog offers to create the
     * shortcut; when it returns true, a dialog only says the shortcut already exists.
     */
    private void showShortcutDialog() {
        if (!d_2.e(this, "一键开门", buildShortcutIntent())) {
            new AlertDialog.Builder(this).setTitle("确认创建开门快捷方式？").setMessage("若未创建成功，请在[设置]中，为示例家园开启创建快捷方式的相应权限").setPositiveButton("创建", (dialog, which) -> createShortcut(dialog, which)).setNegativeButton("不创建", (dialog, which) -> {
                dialog.dismiss();
            }).show();
        } else {
            new AlertDialog.Builder(this).setMessage("快捷方式已创建").setPositiveButton("知道了", (dialog, which) -> {
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Explicit intent to ThirdOpenDoorActivity; setAction replaces the ACTION_MAIN given to the
     * constructor, and the launch carries isShortCut set to true.
     */
    private Intent buildShortcutIntent() {
        Intent shortCutIntent = new Intent(Intent.ACTION_MAIN);
        shortCutIntent.setClass(this, ThirdOpenDoorActivity.class);
        shortCutIntent.putExtra("isShortCut", true);
        shortCutIntent.setAction("com.zlj.opendoor");
        shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return shortCutIntent;
    }

    private Intent buildLauncherIntent() {
        Intent launcher = new Intent();
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setClass(this, ThirdOpenDoorActivity.class);
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launcher;
    }

    /**
     * Builds a Date from today's year, month and day only, so its time is midnight at the start of
     * today in the device's time zone; the deprecated constructor takes the year minus 1900. The
     * millis are the lower bound used by hasDoorPermission.
     */
    private long getTodayMillis() {
        Date date = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        LogUtils.logInfo("getToDay date year : " + date.getYear());
        LogUtils.logInfo("getToDay : " + date.getTime());
        return date.getTime();
    }

    /**
     * Returns null when the package lookup fails; initViews formats whatever comes back into the
     * version label.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Called from the positive button of the shortcut dialog; passes the shortcut intent, label,
     * icon bitmap, id "zlj_open_door" and the receiver class, then closes the dialog.
     */
    private void createShortcut(DialogInterface dialog, int which) {
        e_2.a(this, buildShortcutIntent(), "一键开门", false, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_short_cut), "zlj_open_door", ShortcutReceiver.class);
        dialog.dismiss();
    }

    /**
     * Only button of the non-cancelable restart dialog; opens WelcomeActivity and finishes all
     * tracked activities so the app starts over after the simple-mode change.
     */
    private void restartToWelcome(DialogInterface dialog, int which) {
        openActivity(WelcomeActivity.class);
        AppManager.getInstance().finishAllActivity();
    }

    //// MaterialDialog handler

    private void onClearCacheConfirmed(MaterialDialog dialog, DialogAction action) {
        clearCache();
    }

    private void onLogoutConfirmed(MaterialDialog dialog, DialogAction action) {
        logout();
    }

    private void onUnsubscribeConfirmed(MaterialDialog dialog, DialogAction action) {
        showToast(getResources().getString(R.string.mine_setting_unsubscribe_msg));
    }

    private void onUpgradeConfirmed(final Version version, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        LogUtils.logDebug("uri ------- > " + version.getUri());
        if (!StringUtil.isEmpty(version.getUri())) {
            if (version.getUri().startsWith("http://") || version.getUri().startsWith("https://")) {
                openUrl(version.getUri());
            }
        } else {
            showCustomToast("路径错误，url:" + version.getUri());
        }
    }

    /**
     * Reads the default plot (isDefault=1) from the user's plot database and asks the server about
     * it with type 2. A bindflag of "0" continues to the door check, and other values show a
     * not-yet-available toast. Without a local right it fetches rights when online, otherwise it
     * asks the user to go online to sync.
     */
    public void checkBindingCar() {
        final List<PlotsResult> allocPlot = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1");
        PlotsResult plotsResult = allocPlot.get(0);
        int gardenid = plotsResult.getId();

        HttpClient.get(this).url("https://app.example/aapi/garden/check/?gardenid=" + gardenid + "&type=2").tag(this).build().execute(new BaseCallback<BindingCarInfo>(this, true) {
            public void onSuccess(BindingCarInfo bindingCarInfo, int i) {
                if ("0".equals(bindingCarInfo.getBindflag())) {
                    if (hasDoorPermission(SettingActivity.this)) {
                        showShortcutDialog();
                    } else {
                        if (NetworkUtil.isNetworkAvailable(SettingActivity.this))
                            requestDoorAuth();
                        else
                            showToast("暂无权限，请联网同步");
                    }
                } else {
                    ToastProxy.show("温馨提示！芝麻开门敬请期待！");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        // Must run first because it assigns cacheSizeView, which this method writes at the end.
        bindViews();
        setToolbarTitle("设置");
        leftLayout.setVisibility(View.VISIBLE);
        glide = Glide.get(this);
        //设置版本名称
        getBinding().tvCurrentVersion.setText(String.format(Locale.getDefault(), "当前版本:v%s", getVersionName()));
        //获得缓存 初始化cacheSizeView
        File file = Glide.getPhotoCacheDir(this);
        // Sums the sizes of the entries directly inside the cache folder; a subfolder counts only
        // by its own length.
        long length = 0;
        if (file.exists()) {
            File[] list = file.listFiles();
            for (int i = 0; i < list.length; i++) {
                length = length + list[i].length();
            }
            LogUtils.logWarning("gldie Cache    " + length);
        }
        // Integer division turns bytes into whole kilobytes, rounding down; any non-zero result
        // gets one extra kilobyte, and dividing by 1024 then gives megabytes. Example: 3,145,728
        // bytes give 3072 KB, then 3073, then about 3.0009, shown as "3.00M"; 500 bytes give 0 KB
        // and "0.00M".
        double resourceCache = (length / (1024));
        if (resourceCache > 0) {
            resourceCache += 1;
        }
        cacheSizeView.setText(String.format(Locale.getDefault(),"%sM", doubleto2(resourceCache / 1024)));

        // The mini management row is shown only when the isStaff preference is true.
        findViewById(R.id.activity_setting_mini).setVisibility(!PreferenceUtils.getBoolean3("isStaff") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event center) {

    }

    /**
     * Simple mode sends the new value to the server, stores it and then forces a restart through a
     * dialog that cannot be dismissed; quick-open mode is only stored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_simple_mode) {
            updateHeartMode(isChecked);
            PreferenceUtils.putBoolean2("SP_KEY_IS_SIMPLE_MODE", isChecked);

            new AlertDialog.Builder(this).setTitle(R.string.dialog_restart_title).setMessage(R.string.dialog_restart_msg).setPositiveButton(R.string.dialog_restart_btn, (dialog, which) -> restartToWelcome(dialog, which)).setCancelable(false).show();

        } else if (buttonView.getId() == R.id.switch_quickOpen_mode) {
            PreferenceUtils.putBoolean2("SP_KEY_IS_QUICK_OPEN_MODE", isChecked);
        }
    }

    /**
     * Dispatches by view id. The about and help pages go to ZLJWebActivity with a title, an
     * address and isOrder true, while the terms, privacy and open-door pages go to WebActivity
     * with only an address.
     */
    public void onClick(View v) {
        Bundle      bundle;
        int         id = v.getId();
        if (id == R.id.layoutCheckoutVersion) {
            checkVersion();
        } else if (id == R.id.layoutAboutUs) {
            bundle = new Bundle();
            bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", "关于我们");
            bundle.putString("ZLJWeb.BUNDLE_KEY_URL", "https://app.example/page/index.html?action=aboutus");
            bundle.putBoolean("isOrder", true);
            openActivity(ZLJWebActivity.class, bundle);
        } else if (id == R.id.layoutHelp) {
            bundle = new Bundle();
            bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", "帮助中心");
            bundle.putString("ZLJWeb.BUNDLE_KEY_URL", "https://app.example/page/index.html?action=help");
            bundle.putBoolean("isOrder", true);
            openActivity(ZLJWebActivity.class, bundle);
        } else if (id == R.id.layoutClearCache) {
            showClearCacheDialog();
        } else if (id == R.id.btnLogout) {
            showLogoutDialog();
        } else if (id == R.id.layout_create_shortcut) {
            // This row goes through ShortCutUtil, not through the dialog path in this class.
            ShortCutUtil.createOpenDoorShortCut(this);
        } else if (id == R.id.layout_open_door_question) {
            Bundle bundles = new Bundle();
            bundles.putString("BUNDLE_KEY_URL", "https://note.youdao.com/s/LFc6YcDT");
            openActivity(WebActivity.class, bundles);
        } else if (id == R.id.layout_door_authority) {
            openActivity(DoorAuthorityActivity.class);
        } else if (id == R.id.layout_lift_authority) {
            openActivity(LiftAuthorityActivity.class);
        } else if (id == R.id.activity_setting_clause) {
            Bundle bundles = new Bundle();
            bundles.putString("BUNDLE_KEY_URL", "https://app.example/info/register_info.html");
            openActivity(WebActivity.class, bundles);
        } else if (id == R.id.activity_setting_mini) {
            openActivity(MiniManageActivity.class);
        } else if (id == R.id.activity_setting_privacy_policy) {
            Bundle bundles = new Bundle();
            bundles.putString("BUNDLE_KEY_URL", "https://app.example/info/privacy_policy.html");
            openActivity(WebActivity.class, bundles);
        } else if (id == R.id.layout_version_history) {
            openActivity(TutorialListActivity.class);
        } else if (id == R.id.layoutUnsubscribe) {
            showUnsubscribeDialog();
        }
    }
}
