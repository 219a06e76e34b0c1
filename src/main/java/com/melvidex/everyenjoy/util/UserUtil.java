/*
 * Keeps the signed-in user's state in preferences, local databases and Realm, and runs the sign-in
 * setup chain against the shop server. After login, saveUserToDB stores the user and token.
 * getUserPlots then fetches the user's gardens, and saveUserPlotsToDB rewrites them on a worker
 * thread and caches a user type. getReceiptAddress, getRegistrationID and
 * pushRegistrationIDToServer run next in turn, the last step calling the shared OnSaveListener.
 * The cached type is one of three tourist/user-tourist/user strings and gates onlyOpenDoor and
 * postUserRecord, while clearUserData and logout undo the stored state.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.SystemUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.ShortcutHelper;
import com.melvidex.everyenjoy.model.DeliverAddress;
import com.melvidex.everyenjoy.model.PlotsListResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.staff.StaffFlag;

import io.realm.Realm;

import java.util.List;

import okhttp3.FormBody;

public class UserUtil {

    /**
     * Removes every staff key that saveStaffInfo writes, so isStaff reads as unset.
     */
    public static void clearStaffInfo() {
        PreferenceUtils.remove("isStaff");
        PreferenceUtils.remove("staff.avatar");
        PreferenceUtils.remove("staff.id");
        PreferenceUtils.remove("staff.mobile");
        PreferenceUtils.remove("staff.name");
        PreferenceUtils.remove("staff.note");
    }

    /**
     * 清空用户数据（登出时使用）
     */
    public static void clearUserData(Context context) {
        // Shortcuts and plots are cleared first, then user rows and Realm doors, then staff keys,
        // then the preference tokens and the HTTP token, so later requests carry neither cookie
        // nor token. A userId of 0 is the signed-out marker checked throughout this class.
        ShortcutHelper.removeShortcuts("zlj_open_door", "zlj_take_lift");
        clearUserPlot(context);
        clearUserInfo();
        clearStaffInfo();
        PreferenceUtils.putBoolean("key.clause.read", false);
        PreferenceUtils.putInt("userId", 0);
        PreferenceUtils.putString("fsToken", "");
        PreferenceUtils.putString("Cookie", "");
        PreferenceUtils.putString("imToken", "");
        HttpClient.clearToken();
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", ""); // 退出登录时清除埋点账号信息
    }

    public static void clearUserInfo() {
        // Deletes user rows one by one from the default database, then empties DoorModel
        // asynchronously.
        DbManager dbManager = DbHelper.getDefaultDatabase();
        List<UserBean> users = dbManager.findAll(UserBean.class);
        for (int i = 0; i < users.size(); i++) {
            dbManager.delete(users.get(i));
        }
        Realm realm = Realm.getDefaultInstance();
        // The Realm instance stays open until the async transaction finishes and is closed in both
        // the success and the error callback.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                realm.delete(DoorModel.class);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
            }
        });


    }

    private static void clearUserPlot(Context context) {
        // Plots live in their own named database, separate from the user rows.
        DbManager dbManager = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
        List<PlotsResult> plotsList = dbManager.findAll(PlotsResult.class);
        try {
            for (int i = 0; i < plotsList.size(); i++) {
                dbManager.delete(plotsList.get(i));
            }
        } catch (SQLiteException e) {
            dbManager.dropTable(PlotsResult.class);
        }
        // The selected garden id is removed together with the plots.
        PreferenceUtils.remove("key.garden.id");
    }

    /**
     * Fetches the default delivery address and stores it app-wide. On failure a placeholder
     * holding the error code and message is stored instead, so later readers find an object either
     * way. Both paths then continue to push registration, or call the listener directly when push
     * is disabled.
     */
    public static void getReceiptAddress(final Context context, final OnSaveListener listener) {
        HttpClient.get(context).addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/deliverAddress/default")
                .tag(context)
                .build()
                .execute(new BaseCallback<DeliverAddress>(context, false) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, DeliverAddress response) {
                        DeliverAddress deliverAddress = new DeliverAddress();
                        deliverAddress.setErrCode(errCode);
                        deliverAddress.setErrMsg(errMsg);
                        EveryEnjoyApplication.setDeliverAddress(deliverAddress);
                        if (!SystemUtils.isPushDisabled()) {
                            getRegistrationID(context, listener);
                        } else {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(DeliverAddress response, int id) {
                        EveryEnjoyApplication.setDeliverAddress(response);
                        if (!SystemUtils.isPushDisabled()) {
                            getRegistrationID(context, listener);
                        } else {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * 获取推送注册ID，并上传给服务器
     */
    public static void getRegistrationID(Context context, OnSaveListener listener) {
        // Reads the push id saved under JpushId. Without one, the chain ends with onSuccess rather
        // than onFailed, and only when a listener was given.
        String RegistrationID = PreferenceUtils.getString("JpushId");
        if (!StringUtil.isEmpty(RegistrationID)) {
            pushRegistrationIDToServer(RegistrationID, listener, context);
        } else {
            if (listener != null) {
                LogUtils.info("RegistrationId is null");
                listener.onSuccess();
            }
        }
    }

    /**
     * On failure the listener is dereferenced without a null check, so callers must pass one. On
     * success the list goes to saveUserPlotsToDB, which continues the chain.
     */
    public static void getUserPlots(final Context context, final OnSaveListener onSaveListener) {
        LogUtils.debug("获取小区列表-----url ---> https://shop.example/aapi/self/gardens");
        HttpClient.get(context).addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/self/gardens")
                .tag(context)
                .build()
                .execute(new BaseCallback<PlotsListResult>(context) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, PlotsListResult response) {
                        super.onFailed(errCode, errMsg, response);
                        onSaveListener.onFailed();
                    }

                    @Override
                    public void onSuccess(PlotsListResult response, int id) {
                        saveUserPlotsToDB(response, context, onSaveListener);
                    }
                });
    }

    /**
     * 初始化用户的类型
     *
     * @param context context
     */
    public static void initUserType(Context context, OnSaveListener listener) {
        // Signed-out users become tourists, and the method returns without calling the listener or
        // fetching an address.
        if (PreferenceUtils.getInt("userId") == 0) {
            ACacheUtil.saveUserType("USERTYPE_TOURIST");
            return;
        } else {
            DbManager dbManager = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
            // Signed-in users count as full users only when a default plot is stored; otherwise
            // they are user-tourists.
            List<PlotsResult> plotsResultList = dbManager.findByWhere(PlotsResult.class, "isDefault=1");
            if (plotsResultList.size() < 1) {
                ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
            } else {
                ACacheUtil.saveUserType("USERTYPE_USER");
            }
        }
        getReceiptAddress(context, listener);
    }

    public static boolean isSignUser(Context context) {
        // Counting as signed in needs all three: a non-zero userId, a non-empty HTTP token, and a
        // user row with that id in the default database.
        if (PreferenceUtils.getInt("userId") == 0 || TextUtils.isEmpty(HttpClient.getToken())) {
            return false;
        }
        DbManager dbManager = DbHelper.openDatabase(context, false);
        int id = PreferenceUtils.getInt("userId");
        List<UserBean> list = dbManager.findByWhere(UserBean.class, "id=" + id);
        return list.size() >= 1;
    }

    /**
     * Forced sign-out. Modules are deleted even with a null context, but clearing user data and
     * opening the login screen need one. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start
     * the login activity.
     */
    public static void logout(Context context) {
        ToastProxy.show("登录超时，请重新登录！");
        ModuleUtil.deleteAllModules();
        if (context != null) {
            UserUtil.clearUserData(context);
            context.startActivity(new Intent(context, NewLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * 只开门
     */
    public static boolean onlyOpenDoor(Context context) {
        PlotsResult result;
        String typeJsonStr = ACacheUtil.getUserType();
        // Tourists, and users whose database holds no default plot, get a new placeholder
        // PlotsResult with id 0. The method returns true only when the chosen plot's onlyOpenDoor
        // value is 2.
        if ("USERTYPE_TOURIST".equals(typeJsonStr) || "USERTYPE_USERTOURIST".equals(typeJsonStr)) {
            result = new PlotsResult();
            result.setAdFlag("0");
            result.setId(0);
        } else {
            DbManager dbManager = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
            List<PlotsResult> plotsResultList = dbManager.findByWhere(PlotsResult.class, "isDefault=1");
            if (plotsResultList == null || plotsResultList.size() <= 0) {
                result = new PlotsResult();
                result.setAdFlag("0");
                result.setId(0);
            } else {
                result = plotsResultList.get(0);
            }
        }
        int onlyOpenDoor = result.getOnlyOpenDoor();
        return onlyOpenDoor == 2;
    }

    /**
     * Records a visit for the default plot's garden and room. Tourist types and users with no
     * default plot send nothing. The POST passes a null callback, so its result is not handled
     * here.
     */
    public static void postUserRecord(Context context, Object tag) {
        String typeJsonStr = ACacheUtil.getUserType();
        if ("USERTYPE_TOURIST".equals(typeJsonStr) || "USERTYPE_USERTOURIST".equals(typeJsonStr)) {
            return;
        }
        DbManager dbManager = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
        List<PlotsResult> PlotsResultList = dbManager.findByWhere(PlotsResult.class, "isDefault=1");
        if (PlotsResultList == null || PlotsResultList.size() == 0) {
            return;
        }
        HttpClient.post(tag).addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/userRecord")
                .addParams("gardenId", String.valueOf(PlotsResultList.get(0).getId()))
                .addParams("roomId", String.valueOf(PlotsResultList.get(0).getRoomId()))
                .addParams("phoneType", "1")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt("userId")))
                .build()
                .execute(null);
    }

    /**
     * A missing push id or a userId of 0 reports onFailed at once. Otherwise the id is sent as a
     * PUT form to a path ending in the userId, and the server's answer maps to onSuccess or
     * onFailed.
     */
    public static void pushRegistrationIDToServer(String RegistrationID, final OnSaveListener listener, Context tag) {
        if (StringUtil.isEmpty(RegistrationID) || PreferenceUtils.getInt("userId") == 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        FormBody requestBody = new FormBody.Builder()
                .add("jpushId", RegistrationID)
                .add("userType", "1")
                .add("openIdType", SystemUtils.useAltOpenIdType() ? "5" : "2")
                .build();

        LogUtils.debug("RegistrationID - >" + RegistrationID);

        HttpClient.put(tag)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/jpush/" + PreferenceUtils.getInt("userId"))
                .requestBody(requestBody)
                .build()
                .execute(new BaseCallback<HttpResponse>(tag, false, null) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, HttpResponse response) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * A null flag stores isStaff false and leaves any earlier staff fields in place;
     * clearStaffInfo is what removes them.
     */
    public static void saveStaffInfo(StaffFlag staffFlag) {
        PreferenceUtils.putBoolean("isStaff", staffFlag != null);
        if (staffFlag != null) {
            PreferenceUtils.putString("staff.avatar", staffFlag.avatarUri);
            PreferenceUtils.putInt("staff.id", staffFlag.id);
            PreferenceUtils.putString("staff.mobile", staffFlag.mobile);
            PreferenceUtils.putString("staff.name", staffFlag.idNo);
            PreferenceUtils.putString("staff.note", staffFlag.note);
        }
    }

    /**
     * The database work runs on a new thread. The chain then continues on the main thread through
     * a Handler after 100 ms, where getReceiptAddress is called.
     */
    public static void saveUserPlotsToDB(final PlotsListResult response, final Context context, final OnSaveListener listener) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                LogUtils.info("将小区列表写入数据库");
                DbManager dbManager = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
                List<PlotsResult> plotsList = dbManager.findAll(PlotsResult.class);
                // An empty server list keeps the stored plots and only marks the user as a
                // user-tourist.
                if (response.getList().size() > 0) {
                    try {
                        if (plotsList.size() > 0) {
                            for (int i = 0; i < plotsList.size(); i++) {
                                dbManager.delete(plotsList.get(i));
                            }
                        }
                    } catch (SQLiteException e) {
                        dbManager.dropTable(PlotsResult.class);
                    }
                    List<PlotsResult> pList = response.getList();
                    for (int i = 0; i < pList.size(); i++) {


                        // A default plot stays default only while its garden is valid
                        // (isGardenValid 0), which also stores key.garden.id; otherwise it is
                        // saved as non-default. For example, a single default plot with
                        // isGardenValid 1 leaves no isDefault=1 row and yields user-tourist.
                        if (pList.get(i).getIsDefault() == 1) {
                            if (pList.get(i).getIsGardenValid() == 0) { //没有过期 校验
                                PreferenceUtils.putInt("key.garden.id", pList.get(i).getId());
                            } else {
                                pList.get(i).setIsDefault(0); //设置为非默认后写入db
                            }
                        }
                        dbManager.save(pList.get(i));
                    }
                    // The user type is read back from the database after saving, so it reflects
                    // the demotions above rather than the raw response.
                    List<PlotsResult> list = dbManager.findByWhere(PlotsResult.class, "isDefault=1");
                    if (list.size() < 1) {
                        ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
                    } else {
                        ACacheUtil.saveUserType("USERTYPE_USER");
                    }
                } else {
                    ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.info("UserUtil getReceiptAddress");
                        getReceiptAddress(context, listener);
                    }
                }, 100);
            }
        }.start();
    }


    public static void saveUserToDB(UserBean response, OnSaveListener listener) {

        // Logs only whether the cookie and token are set, never their values.
        LogUtils.debug("Cookie " + (TextUtils.isEmpty(PreferenceUtils.getString("Cookie")) ? "empty" : "***"));
        // The id and token are stored before the row is saved, so later requests carry the token
        // even if saving fails.
        PreferenceUtils.putInt("userId", response.getId());
        LogUtils.info("token : " + (TextUtils.isEmpty(response.getToken()) ? "empty" : "***"));
        HttpClient.setToken(response.getToken());

        PreferenceUtils.putString("userMobile", response.getMobile());

        DbManager dbManager = DbHelper.getDefaultDatabase();

        int id = response.getId();
        List<UserBean> users = dbManager.findByWhere(UserBean.class, "id=" + id);
        // Any existing row for this id is removed first, so the table holds one row per user.
        if (users.size() > 0) {
            dbManager.deleteByWhere(UserBean.class, "id=" + id);
        }

        //头像转为非空字符串后保存
        response.setAvatarUri("" + response.getAvatarUri());
        dbManager.save(response);

        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Callback for the setup chain. Only onSuccess must be implemented; failures are ignored
     * unless onFailed is overridden.
     */
    public static abstract class OnSaveListener {

        public abstract void onSuccess();

        /**
         * 默认不处理失败
         */
        public void onFailed() {

        }
    }
}
