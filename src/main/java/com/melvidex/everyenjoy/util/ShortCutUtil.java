/*
 * Manages home-screen shortcuts and the flow that ends in a door-opening shortcut. addShortcut and
 * removeShortcut send the launcher install and uninstall broadcasts. createOpenDoorShortCut reads
 * the default plot, asks the server whether it is bound, then looks in Realm for door rights still
 * valid today. If there are none and the network is up, requestDoorAuto fetches them, refreshAuth
 * replaces the stored rows and the check runs again. createShortcut ends the chain with a confirm
 * dialog, or a notice when the shortcut already exists.
 */
package com.melvidex.everyenjoy.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.BindingCarInfo;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.door.DoorResult;
import com.xys.shortcut_lib.ShortcutReceiver;
import com.xys.shortcut_lib.d_2;
import com.xys.shortcut_lib.e_2;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressWarnings("deprecation")
public class ShortCutUtil {
    /**
     * These are the legacy launcher broadcast actions, and the two methods below set their extras
     * for them.
     */
    public static final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String ACTION_REMOVE_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    /*添加快捷方式*/
    public static void addShortcut(String title, Context context, Class mClass) {
        // Uses the app's icon drawable when no icon is given.
        addShortcut(title, context, mClass, R.drawable.icon);
    }

    public static void addShortcut(String title, Context context, Class mClass, @DrawableRes int iconResId) {
        Intent addShortcut = new Intent(ACTION_ADD_SHORTCUT);
        //快捷方式名称
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        //图标
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, iconResId);
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        addShortcut.putExtra("duplicate", false);  //设置是否重复创建
        // An explicit MAIN plus LAUNCHER intent for mClass; this is what the shortcut starts when
        // tapped.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.setClass(context, mClass);  //设置要启动的Activity
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent); //设置点击后启动的intent
        context.sendBroadcast(addShortcut);
    }

    /*移除快捷方式*/
    public static void removeShortcut(String title, Context context, Class mClass) {
        // The launcher package is only logged and does not change the broadcast.
        LogUtils.logInfo("packageName : " + ShortCutUtil.getLauncherPackageName(context));
        Intent removeShortcut = new Intent(ACTION_REMOVE_SHORTCUT);
        removeShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        // Built the same way as in addShortcut (same class, MAIN, LAUNCHER) and sent with the same
        // title, so it describes the shortcut that was added.
        Intent launcherIntent = new Intent(context, mClass);
        launcherIntent.setAction(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        removeShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
        context.sendBroadcast(removeShortcut);
    }

    public static String getLauncherPackageName(Context context) {
        // 获取系统的Launcher应用
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        // Returns an empty string when the home intent resolves to no concrete activity.
        if (resolveInfo.activityInfo == null) {
            return "";
        }
        // Resolution returns the "android" package when no single default home is chosen, so that
        // case is treated like no launcher.
        if (resolveInfo.activityInfo.packageName.equals("android")) {
            return "";
        }
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * 创建开门的快捷方式
     */
    public static void createOpenDoorShortCut(final NewBaseActivity activity) {
        List<PlotsResult> results = DbHelper.openNamedDatabase(activity, AppConstants.PlotsTable)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        // Unlike ShakePreUtil, a missing or empty result here shows a toast before returning.
        if (results == null || results.size() == 0) {
            activity.showToast("获取小区失败");
            return;
        }
        int pid = results.get(0).getId();
        HttpClient.get(activity).url("https://api.example/aapi/garden/check/?gardenid=" + pid + "&type=2").tag(activity)
                .build().execute(new BaseCallback<BindingCarInfo>(activity, true) {
            @Override
            public void onSuccess(BindingCarInfo info, int id) {
                if ("0".equals(info.getBindflag())) {
                    // A bound plot has three outcomes. Rights valid today go straight to
                    // createShortcut. Without them, rights are fetched when the network is up;
                    // otherwise a toast asks the user to sync.
                    if (checkDoor(activity)) {
                        createShortcut(activity);
                    } else {
                        if (NetworkUtil.isNetworkAvailable(activity)) {
                            requestDoorAuto(activity);
                        } else {
                            activity.showToast("暂无权限，请联网同步");
                        }
                    }
                } else {
                    ToastProxy.showToast("温馨提示！芝麻开门敬请期待！");
                }
            }
        });
    }

    private static void createShortcut(final NewBaseActivity activity) {
        // The same title and getShortCutIntent intent go to both d_2.e and e_2.a, so the check and
        // the creation name one shortcut. A false result asks the user to confirm creation, and a
        // true result only shows an information dialog.
        if (!d_2.e(activity, "一键开门", getShortCutIntent(activity))) {
            new AlertDialog.Builder(activity)
                    .setTitle("确认创建开门快捷方式？")
                    .setMessage("若未创建成功，请在[设置]中，为示例应用开启创建快捷方式的相应权限")
                    .setPositiveButton("创建", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            e_2.a(activity, getShortCutIntent(activity), "一键开门", false,
                                    BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_short_cut),
                                    "zlj_open_door", ShortcutReceiver.class);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("不创建", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("快捷方式已创建")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    // 检查权限
    private static boolean checkDoor(Context context) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Counts the current user's stored rights whose endDate is at or after today's local
            // midnight. One such row is enough for true.
            return realm.where(DoorModel.class)
                    .equalTo("userId", PreferenceUtils.getInt2("userId"))
                    .greaterThanOrEqualTo("endDate", getToDay()).count() > 0;
        } finally {
            // Closed in finally, so the instance is released even when the query throws.
            realm.close();
        }
    }

    private static long getToDay() {
        // The deprecated Date constructor takes years since 1900 and a zero-based month, which
        // Calendar.MONTH already is. The result is today's local midnight in milliseconds.
        // Example: a right ending at any time today has an endDate at or above this value and
        // still passes checkDoor.
        @SuppressWarnings("deprecation") Date date = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        LogUtils.logInfo("getToDay date year : " + date.getYear());
        LogUtils.logInfo("getToDay : " + date.getTime());
        return date.getTime();
    }

    // 重新获取门禁权限
    private static void requestDoorAuto(final NewBaseActivity activity) {
        // onEmpty here is matched by onDismiss in both onError and onResponse.
        activity.onEmpty();
        // Sends the stored Cookie preference as a header, along with the current userId and
        // type=1.
        HttpClient.get(activity).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/doorDeviceRight")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("type", "1")
                .build()
                .execute(new StringCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.onDismiss();
                        e.printStackTrace();
                        activity.showToast("请求超时");
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text; onResponse parses it as JSON.
                        return response.body().string();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        activity.onDismiss();
                        LogUtils.logInfo("door auth : " + response);
                        DoorResult result = JsonUtil.fromJson(response, DoorResult.class);
                        LogUtils.logInfo("errCode : " + result.getErrCode());
                        // errCode 0 passes the returned doors to refreshAuth. Any other code shows
                        // the server's errMsg, or a default text when errMsg is empty.
                        if (result.getErrCode() == 0) {
                            refreshAuth(activity, result.doors);
                        } else {
                            activity.showToast(TextUtils.isEmpty(result.getErrMsg()) ? "获取权限失败" : result.getErrMsg());
                        }
                    }
                });
    }

    private static Intent getShortCutIntent(NewBaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(activity, ThirdOpenDoorActivity.class);
        intent.putExtra("isShortCut", true);
        // setAction replaces the ACTION_MAIN passed to the constructor, so the shortcut carries
        // this custom action with the explicit class, the isShortCut extra and the LAUNCHER
        // category.
        intent.setAction("com.zlj.opendoor");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    // 判断该名字的快捷方式是否已经存在
    public static boolean hasInstallShortcut(String title, Context context) {
        boolean hasInstall = false;
        // Queries only the launcher2 favorites provider. Where that provider doesn't exist, query
        // returns null and the method returns false.
        final String uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
        final Uri CONTENT_URI = Uri.parse(uriStr);
        ContentResolver cResolver = context
                .getContentResolver();
        String[] CURSOR_ITEM = new String[]{
                "title", "iconResource"};
        Cursor c = cResolver.query(CONTENT_URI, CURSOR_ITEM, "title=?",
                new String[]{title}, null);
        // One row whose title exactly equals the argument is enough.
        if (c != null && c.getCount() > 0)
            hasInstall = true;
        if (c != null) {
            c.close();
        }
        return hasInstall;
    }

    private static void refreshAuth(final NewBaseActivity activity, final List<DoorModel> doors) {
        final Realm realm = Realm.getDefaultInstance();
        // Runs asynchronously. The instance opened above is closed on both success and error, so
        // each call holds it only until the transaction ends. The rights are checked once the
        // rows are replaced.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every DoorModel row, not just the current user's, before the insert, so
                // the table holds only the latest server list.
                realm.delete(DoorModel.class);
                realm.insert(doors);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
                // checkDoor opens its own instance and reads the rows just committed.
                if (checkDoor(activity)) {
                    createShortcut(activity);
                } else {
                    activity.showToast("权限不足");
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(@NonNull Throwable error) {
                realm.close();
                error.printStackTrace();
                // A failed write shows the same text as missing rights.
                activity.showToast("权限不足");
            }
        });
    }

}
