/*
 * Stores the home-screen module list in Realm and turns a tapped module into a screen, a web page
 * or a server request. One static Realm instance is opened lazily by getDefaultRealm and shared by
 * the queries and writes here. Queries run asynchronously and hand unmanaged copies to an
 * OnModuleDataListener. The home row holds at most three modules with a non-zero homeTime, newest
 * first: getHomeModuleData asks getSelectedModule, which tops the row up from defaults or
 * unselected modules and saves the result through saveHomeModules before it answers. onModuleClick
 * dispatches on the module key, and some keys first read the default plot from a local database
 * and then call the server.
 */
package com.melvidex.everyenjoy.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.LiftActivity;
import com.melvidex.everyenjoy.activity.ModuleManagementActivity;
import com.melvidex.everyenjoy.activity.NetOpenDoorActivity;
import com.melvidex.everyenjoy.activity.NewNearServerActivity;
import com.melvidex.everyenjoy.activity.PlotNoticeActivity;
import com.melvidex.everyenjoy.activity.SmartHomeActivity;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.WebActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.inspect.InspectListActivity;
import com.melvidex.everyenjoy.activity.lend.LendOrReturnActivity;
import com.melvidex.everyenjoy.activity.praise.PraiseActivity;
import com.melvidex.everyenjoy.activity.property.PropertyRepairsActivity;
import com.melvidex.everyenjoy.activity.scan.CodeScannerActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.model.BindingCarInfo;
import com.melvidex.everyenjoy.model.CloudResult;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.QuestionResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.model.xl.XLKey;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;
import com.melvidex.everyenjoy.util.xl.XlAuthUtil;

import io.realm.OrderedRealmCollectionSnapshot;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ModuleUtil {

    /**
     * Shared instance behind getDefaultRealm. It is null or closed until first use, and closeRealm
     * and isModuleEmpty close it again. Realm instances are confined to the thread that opened
     * them, so this one belongs to the thread that last reopened it.
     */
    private static Realm realm;

    /**
     * Closes the shared instance only if it is open, so repeated calls are harmless. The next
     * getDefaultRealm call opens a new default instance.
     */
    public static void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * Returns the rows as unmanaged objects in a new ArrayList, which the caller may change. If
     * the given Realm is already closed, the shared default instance does the copy instead.
     */
    public static <T extends RealmModel> List<T> copyFromRealm(Realm r, RealmResults<T> data) {
        List<T> results = new ArrayList<>();
        if (r.isClosed()) {
            results.addAll((r = getDefaultRealm()).copyFromRealm(data));
        } else {
            results.addAll(r.copyFromRealm(data));
        }
        return results;
    }

    /**
     * Single-object form of the copy above. It uses the same fallback to the shared instance when
     * the given Realm is closed.
     */
    public static <T extends RealmModel> T copyFromRealm(Realm r, T data) {
        if (r.isClosed()) {
            r = getDefaultRealm();
        }
        return r.copyFromRealm(data);
    }

    /**
     * Deletes every ModuleBean row on Realm's background thread. No callback is passed, so callers
     * get no signal when the delete finishes or fails.
     */
    public static void deleteAllModules() {
        getDefaultRealm().executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.where(ModuleBean.class).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Loads every module, whatever its homeTime or garden, and delivers unmanaged copies to
     * onSearched. findAllAsync needs a thread with a Looper, and the result arrives through the
     * change listener once the query completes.
     */
    public static void getAllModuleData(@NonNull final OnModuleDataListener listener) {
        final Realm r = getDefaultRealm();
        final RealmResults<ModuleBean> beans = r.where(ModuleBean.class).findAllAsync();
        beans.addChangeListener(new RealmChangeListener<RealmResults<ModuleBean>>() {
            @Override
            public void onChange(@NonNull RealmResults<ModuleBean> moduleBeans) {
                // 一次性监听，获取结果之后立刻移除监听
                beans.removeAllChangeListeners();
                // The copy lets the listener keep the list after the shared Realm is closed.
                listener.onSearched(copyFromRealm(r,moduleBeans));
            }
        });
    }


    /**
     * Lazily opens the default Realm, or reopens it when closeRealm or isModuleEmpty has closed
     * it. Callers always get an open instance for the current thread.
     */
    private static Realm getDefaultRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }

        return realm;
    }

    /**
     * Fallback used when no module is selected. It takes the first three modules by homeTime
     * descending, with orderBy ascending as the tie-break, and has no garden filter. It then saves
     * them as the home row, so later calls find them selected.
     */
    public static void getDefaultSelectedModules(@NonNull final OnModuleDataListener listener) {
        final Realm r = getDefaultRealm();

        final RealmResults<ModuleBean> results = r.where(ModuleBean.class).sort("homeTime",Sort.DESCENDING,"orderBy",Sort.ASCENDING).limit(3L).findAllAsync();
        LogUtils.logInfo("ModuleUtil", "getDefaultSelectedModules");
        results.addChangeListener(new RealmChangeListener<RealmResults<ModuleBean>>() {
            @Override
            public void onChange(@NonNull RealmResults<ModuleBean> moduleBeans) {
                // 一次性监听，获取结果之后立刻移除监听
                results.removeAllChangeListeners();
                LogUtils.logInfo("ModuleUtil", "getDefaultSelectedModules callback");
                // The copy is plain ArrayList data. saveHomeModules sets homeTime on these same
                // objects, so the listener receives them already stamped.
                List<ModuleBean> list = copyFromRealm(r,moduleBeans);
                LogUtils.logInfo("ModuleUtil", "saveHomeModules before");
                // The listener is answered on both success and failure, so the home row still
                // shows even when the save transaction fails.
                saveHomeModules(list,new OnModuleDataListener() {
                    @Override
                    public void onSaved() {
                        super.onSaved();
                        listener.onSearched(list);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        listener.onSearched(list);
                    }
                });
            }
        });

    }

    /**
     * Adds a sentinel module with key 1024, which onModuleClick treats as the entry to module
     * management. Every path through getSelectedModule yields at most three modules, so the
     * sentinel lands after them. For example, two selected modules plus one topped-up module plus
     * the sentinel gives four items.
     */
    public static void getHomeModuleData(final OnModuleDataListener listener) {
        LogUtils.logInfo("ModuleUtil", "getHomeModuleData");
        getSelectedModule(new OnModuleDataListener() {
            @Override
            public void onSearched(List<ModuleBean> moduleBeans) {
                super.onSearched(moduleBeans);
                LogUtils.logInfo("ModuleUtil", "getHomeModuleData onSearched");
                if (moduleBeans.size() <= 3) {
                    ModuleBean moreModule = new ModuleBean();
                    moreModule.setKey(1024);
                    moduleBeans.add(moreModule);
                }
                listener.onSearched(moduleBeans);
            }
        });
    }

    /**
     * Appends up to count unselected modules (homeTime 0, ordered by orderBy) to currentList. It
     * then saves the combined list as the new home row. Because currentList comes first, the
     * already-selected modules keep the newest stamps and stay in front.
     */
    private static void getMoreModules(final List<ModuleBean> currentList, int count, @NonNull final OnModuleDataListener listener) {
        final Realm r = getDefaultRealm();
        final RealmResults<ModuleBean> results = r.where(ModuleBean.class)
                .equalTo("homeTime",0)
                .sort("orderBy",Sort.ASCENDING)
                .limit(count)
                .findAllAsync();
        results.addChangeListener(new RealmChangeListener<RealmResults<ModuleBean>>() {
            @Override
            public void onChange(@NonNull RealmResults<ModuleBean> moduleBeans) {
                // 一次性监听，获取结果之后立刻移除监听
                results.removeAllChangeListeners();
                // With one selected module A and count 2, this adds B and C. saveHomeModules then
                // stamps A, B and C with time, time-1 and time-2.
                final List<ModuleBean> list = copyFromRealm(r,moduleBeans);
                currentList.addAll(list);
                saveHomeModules(currentList,new OnModuleDataListener() {
                    @Override
                    public void onSaved() {
                        super.onSaved();
                        listener.onSearched(currentList);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        listener.onSearched(currentList);
                    }
                });
            }
        });
    }

    /**
     * Picks the home row for the garden stored under "key.garden.id". The read runs inside an
     * async transaction, so the results list is filled on Realm's background thread and read in
     * onSuccess. Three hits are returned as they are. Zero hits fall back to
     * getDefaultSelectedModules. One or two hits are topped up to three by getMoreModules.
     */
    public static void getSelectedModule(final OnModuleDataListener listener) {
        final Realm r = getDefaultRealm();
        final List<ModuleBean> results = new ArrayList<>();
        r.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm r) {
                // 查询用户当前小区中选中的模块
                RealmResults<ModuleBean> datas = r.where(ModuleBean.class)
                        .equalTo("gardenId", PreferenceUtils.getInt2("key.garden.id"))
                        .notEqualTo("homeTime", 0)
                        .sort("homeTime", Sort.DESCENDING)
                        .limit(3L)
                        .findAll();
                // Copies are needed because datas belongs to the transaction's Realm, which cannot
                // be used once the transaction ends.
                results.addAll(copyFromRealm(r, datas));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // 模块已选中 直接返回
                if (results.size() >= 3) {
                    listener.onSearched(results);
                } else if (results.size() == 0) {
                    getDefaultSelectedModules(new OnModuleDataListener() {
                        @Override
                        public void onSearched(List<ModuleBean> moduleBeans) {
                            super.onSearched(moduleBeans);
                            listener.onSearched(moduleBeans);
                        }
                    });
                } else {
                    // 查询本地更多模块
                    getMoreModules(results, 3 - results.size(), new OnModuleDataListener() {
                        @Override
                        public void onSearched(List<ModuleBean> moduleBeans) {
                            super.onSearched(moduleBeans);
                            listener.onSearched(moduleBeans);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取所有未选中的模块
     */
    public static void getUnSelectedModule(@NonNull final OnModuleDataListener listener) {
        // Returns modules with homeTime 0, which the home row does not use, across all gardens and
        // in query order.
        final Realm r = getDefaultRealm();
        final RealmResults<ModuleBean> datas = r.where(ModuleBean.class).equalTo("homeTime", 0).findAllAsync();
        datas.addChangeListener(new RealmChangeListener<RealmResults<ModuleBean>>() {
            @Override
            public void onChange(@NonNull RealmResults<ModuleBean> moduleBeans) {
                // 一次性监听，获取结果之后立刻移除监听
                datas.removeAllChangeListeners();
                listener.onSearched(copyFromRealm(r, moduleBeans));
            }
        });
    }

    /**
     * Counts modules synchronously on the calling thread, then closes the shared instance. Any
     * other code still holding that instance sees it closed afterwards, and getDefaultRealm opens
     * a new one on next use.
     */
    private static boolean isModuleEmpty() {
        long count = getDefaultRealm().where(ModuleBean.class).count();
        closeRealm();
        return count == 0;
    }

    /**
     * Modules whose realmGet$isShow is not 1 only show a notice dialog, except the 1024 sentinel,
     * which bypasses this check. Open modules get a Bundle carrying their label as the title and
     * are routed by key. Keys without a case, such as 12 or 14, go to the web page when a URL is
     * set and to a coming-soon toast otherwise.
     */
    public static void onModuleClick(NewBaseActivity activity, ModuleBean model) {
        if (model.realmGet$isShow() != 1 && model.getKey() != 1024) {
            new AlertDialog.Builder(activity)
                    .setMessage("此功能暂未开放，请升级优邻服务以享受更多尊席服务！")
                    .show();
            return;
        }

        Bundle bundle = new Bundle();
        String name = model.getLabel();
        bundle.putString("BUNDLE_KEY_TITLE", name);
        switch (model.getKey()) {
            case 1024: {
                // Module management opens only when at least one module row is stored. With an
                // empty table the tap does nothing.
                if (!isModuleEmpty()) {
                    activity.openActivity(ModuleManagementActivity.class);
                }
                break;
            }
            case 1: {
                activity.openActivity(PropertyRepairsActivity.class, bundle);
                break;
            }

            case 2: {
                activity.openActivity(NewNearServerActivity.class, bundle);
                break;
            }
            case 3: {
                // Opens the door screen directly, without openDoor's location permission and
                // Bluetooth checks.
                activity.openActivity(ThirdOpenDoorActivity.class);
                break;
            }
            case 4: {
                // 电梯开门
                BleUtil.stopScan();
                activity.openActivity(LiftActivity.class);
                break;
            }
            case 5: {
                // 物业通告
                //清除通知红点
                if (PreferenceUtils.getInt2("JPushType1") == 1 || PreferenceUtils.getInt2("JPushType1") == 2) {
                    PreferenceUtils.remove2("JPushType1");
                }
                PreferenceUtils.putBoolean("home_key_notice", false);

                activity.openActivity(PlotNoticeActivity.class, bundle);
                break;
            }
            case 6: {
                // 我要表扬
                activity.openActivity(PraiseActivity.class, bundle);
                break;
            }
            case 7: {
                toMyCloud(activity);
                break;
            }
            case 8: {
                // 房屋验收
                activity.openActivity(InspectListActivity.class, bundle);
                break;
            }
            case 9: {
                // 在线问卷
                if (StringUtil.isEmpty(name)) {
                    name = activity.getString(R.string.module_label_10);
                }
                requestQuestion(activity, name);
                break;
            }
            case 10: {
                // 租借物品
                activity.openActivity(LendOrReturnActivity.class, bundle);

                break;
            }
            case 11: {
                // 二维码
                activity.openActivity(CodeScannerActivity.class, bundle);

                break;
            }
            case 13: {
                toUni(activity);
                break;
            }
            case 15: {
                activity.openActivity(NetOpenDoorActivity.class, bundle);
                break;
            }
            default: {
                if (!TextUtils.isEmpty(model.getUrl())) {
                    toWeb(activity, model.getUrl(), model.getLabel());
                } else
                    activity.showToast("即将上线，敬请期待");
            }
        }
    }

    /**
     * The fragment's host must be a NewBaseActivity or the cast throws. A detached fragment passes
     * null on to onModuleClick.
     */
    public static void onModuleClick(BaseFragment fragment, ModuleBean model) {
        onModuleClick((NewBaseActivity) fragment.getActivity(), model);
    }

    /**
     * Asks for coarse and fine location through Acp. Once the permissions are granted, the door
     * screen opens only if Bluetooth is supported and switched on; otherwise a long toast is
     * shown. A denial does nothing.
     */
    private static void openDoor(final NewBaseActivity context) {
        Acp.getInstance(context)
                .request(
                        new AcpOptions.Builder()
                                .o(true)
                                .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                .n("为了正常使用开门相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                                .i("关闭")
                                .l(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
                                .h()
                        , new AcpListener() {

                            @Override
                            public void onGranted() {
                                if (BleUtil.initAndCheckSupport(context.getApplication()) && BleUtil.isBleEnabled(context)) {
                                    context.openActivity(ThirdOpenDoorActivity.class);
                                } else {
                                    context.showLongToast(R.string.bluetooth_enable_false);
                                }
                            }


                            @Override
                            public void onDenied(List<String> permissions) {
                            }
                        });
    }


    /**
     * Replaces the stored module table with moduleBeans while keeping the homeTime of modules that
     * were already on the home row. An empty or null list clears the table synchronously on the
     * calling thread and then calls listener.onSaved, so listener must be non-null on that path.
     */
    public static void refreshModules(final List<ModuleBean> moduleBeans, final OnModuleDataListener listener) {
        final Realm r = getDefaultRealm();
        if (moduleBeans == null || moduleBeans.size() == 0) {
            r.beginTransaction();
            r.delete(ModuleBean.class);
            r.commitTransaction();
            listener.onSaved();
        } else {
            r.executeTransactionAsync(new Realm.Transaction() {
                         @Override
                         public void execute(Realm realm) {
                             // The old rows are copied before the delete because managed objects
                             // become invalid once their rows are removed.
                             List<ModuleBean> originBeans =  realm.copyFromRealm(realm.where(ModuleBean.class).findAll());
                             realm.delete(ModuleBean.class);

                             for (int i = 0; i < originBeans.size(); i++) {
                                 ModuleBean item = originBeans.get(i);
                                 // The match uses ModuleBean's equals. Only old rows with homeTime
                                 // above zero pass their stamp on, so a home module at 1000 keeps
                                 // 1000 in the incoming list while unselected ones keep the
                                 // incoming value. The incoming objects are changed on Realm's
                                 // background thread.
                                 if (moduleBeans.contains(item)) {
                                     if (item != null && item.getHomeTime() > 0) {
                                         int index = moduleBeans.indexOf(item);
                                         moduleBeans.get(index).setHomeTime(item.getHomeTime());
                                     }
                                 }
                             }
                         }
                     }
                    , new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // The shared instance stays open here. saveModules reuses it
                            // through getDefaultRealm.
                            saveModules(moduleBeans, listener);
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            if (listener != null) {
                                listener.onFailed(error);
                            }
                            error.printStackTrace();
                        }
                    }
            );

        }

    }

    /**
     * Uses the first plot marked isDefault=1 as gardenId and sends the saved Cookie preference. A
     * non-empty targetUri opens with TITLE as the page title. An empty one, or having no default
     * plot, shows the coming-soon toast.
     */
    private static void requestQuestion(final NewBaseActivity context, final String TITLE) {
        // Inside the callbacks below, context is BaseCallback's own Context field.
        final NewBaseActivity activity = context;
        List<PlotsResult> results = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class,"isDefault=1");
        if (results.size() > 0) {

            HttpClient.with(context).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                    .url("https://server.example/aapi/questionnaire")
                    .addParams("gardenId", String.valueOf(results.get(0).getId()))
                    .build()
                    .execute(new BaseCallback<QuestionResult>(context, context) {
                        @Override
                        public void onSuccess(QuestionResult questionResult, int id) {
                            if (!TextUtils.isEmpty(questionResult.targetUri))
                                toWeb(context, questionResult.targetUri, TITLE);
                            else
                                activity.showToast("即将上线，敬请期待");
                        }
                    });
        } else {
            context.showToast("即将上线，敬请期待");
        }
    }

    /**
     * Makes moduleBeans the home row in one async transaction. It first resets homeTime to 0 on
     * every stored row that has one, then gives the new modules falling timestamps so that list
     * order becomes homeTime descending order. Null entries are skipped when stamping.
     */
    public static void saveHomeModules(final List<ModuleBean> moduleBeans, final OnModuleDataListener listener) {
        final Realm realm = getDefaultRealm();
        LogUtils.logInfo("ModuleUtil", "saveHomeModules");

        realm.executeTransactionAsync(new Realm.Transaction() {
                         @Override
                         public void execute(@NonNull Realm r) {
                             // A snapshot keeps the loop stable while rows leave the homeTime != 0
                             // query. With a live result, each setHomeTime(0) would shrink the
                             // collection and shift later indexes.
                             OrderedRealmCollectionSnapshot<ModuleBean> items = r.where(ModuleBean.class).notEqualTo("homeTime",0).findAll().createSnapshot();
                             for (int i= 0;i < items.size();i++) {
                                 if(items.get(i) != null){
                                     items.get(i).setHomeTime(0);
                                 }
                             }
                             long time = System.currentTimeMillis();
                             for (int i= 0;i < moduleBeans.size();i++){
                                 if(moduleBeans.get(i) != null){
                                     // With time 1000 and three modules, they get 1000, 999 and
                                     // 998. The first module therefore sorts first under homeTime
                                     // DESCENDING, and none of them is 0, so none reads as
                                     // unselected.
                                     moduleBeans.get(i).setHomeTime(time-i);
                                 }
                             }

                             // The caller's objects are inserted or updated by primary key, and
                             // rows missing from the list keep the homeTime of 0 set above.
                             r.insertOrUpdate(moduleBeans);

                             LogUtils.logInfo("ModuleUtil", "saveHomeModules Transaction");
                         }
                     }
                , new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        LogUtils.logInfo("ModuleUtil", "saveHomeModules onSaved");
                        if (listener != null) {
                            listener.onSaved();
                        }
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        LogUtils.logInfo("ModuleUtil", "saveHomeModules onFailed");
                        if (listener != null) {
                            listener.onFailed(error);
                        }
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Inserts or updates the modules as given, without touching homeTime. refreshModules calls it
     * after it has carried the old stamps over.
     */
    public static void saveModules(final List<ModuleBean> moduleBeans, final OnModuleDataListener listener) {
        final Realm realm = getDefaultRealm();

        realm.executeTransactionAsync(new Realm.Transaction() {
                         @Override
                         public void execute(Realm r) {
                             r.insertOrUpdate(moduleBeans);
                         }
                     }
                , new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSaved();
                        }
                    }
                }, new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable error) {
                        if (listener != null) {
                            listener.onFailed(error);
                        }
                        error.printStackTrace();
                    }
                }
        );
    }

    /**
     * Needs at least one default plot and a stored UserBean row for the saved userId. Without a
     * default plot a toast is shown, and without the user row no request is sent.
     */
    private static void toMyCloud(final NewBaseActivity context) {
        // Inside the callbacks below, context is BaseCallback's own Context field.
        final NewBaseActivity activity = context;
        // The first default plot supplies gardenId for the request below.
        List<PlotsResult> results = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class,"isDefault=1");
        if (results.size() == 0) {
            context.showToast("获取小区失败");
            return;
        }
        DbManager db = DbHelper.getDefaultDatabase();
        int userId = PreferenceUtils.getInt2("userId");

        // userId comes from preferences and is concatenated into the where clause. Only the first
        // matching row is used.
        List<?> users = db.findAllByWhere(UserBean.class,"id=" + userId);
        if (users.size() == 0) {
            return;
        }
        UserBean user = (UserBean) users.get(0);
        HttpClient.with(context).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://server.example/aapi/getWoJiaCloudToken")
                .addParams("username", user.getMobile())
                .addParams("type", "1")
                .addParams("gardenId", String.valueOf(results.get(0).getId()))
                .build()
                .execute(new BaseCallback<CloudResult>(context, context) {

                    @Override
                    public void onSuccess(CloudResult result, int id) {
                        if (!TextUtils.isEmpty(result.access_token)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_KEY_TITLE", "物业缴费");
                            // The token is placed both in the page URL and in the bundle, so
                            // SmartHomeActivity receives it in both forms.
                            String registerUrl = "https://wj.wojiacloud.com/users/login?access_token=" + result.access_token + "&menu=/user/bill/0";
                            bundle.putString("BUNDLE_KEY_URL", registerUrl);
                            bundle.putString("BUNDLE_KEY_TOKEN", result.access_token);
                            activity.openActivity(SmartHomeActivity.class, bundle);
                        } else {
                            // An empty token shows a dialog whose single button only dismisses it.
                            new AlertDialog.Builder(context)
                                    .setTitle("温馨提示")
                                    .setMessage("物业缴费系统中未查询到该业主手机号码，请使用业主帐号进行缴费操作，如号码有变更请联系物业修改")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * Unlike the other server paths, this collects the ids of every stored plot, not only the
     * default one. Keys and then valid authorisations are looked up for those ids, and
     * UniMpManager opens only when both lists are non-empty. Each empty result shows its own
     * centered toast.
     */
    private static void toUni(final NewBaseActivity activity) {
        // 查询所有小区
        List<PlotsResult> plotList = DbHelper.openNamedDatabase(activity, AppConstants.userPlotsKey).findAll(PlotsResult.class);
        final List<Integer> plotIds = new ArrayList<>();
        for (PlotsResult plots : plotList) {
            plotIds.add(plots.getId());
        }

        // 通过小区ID查询小区权限
        XlAuthUtil.queryKeysByGarden(new XlAuthUtil.XlResultListener<XLKey>() {
            @Override
            public void onComplete(final List<XLKey> keys) {
                super.onComplete(keys);
                if (keys != null && keys.size() != 0) {
                    // 查询所有权限
                    XlAuthUtil.queryValidAuths(new XlAuthUtil.XlResultListener<XLAuthModel>() {
                        @Override
                        public void onComplete(final List<XLAuthModel> models) {
                            super.onComplete(models);
                            if (models != null && models.size() != 0) {
                                // 接入小程序
                                UniMpManager.getInstance().openAuthUniMP(activity, activity, PreferenceUtils.getInt2("use_qr_count"), keys, models);
                            } else {
                                ToastProxy.showCenterToast("暂无设备权限");
                            }
                        }
                    });
                } else {
                    ToastProxy.showCenterToast("暂无权限");
                }

            }

        }, plotIds);
    }

    /**
     * Uses the fragment's Context, which is null when the fragment is detached.
     */
    public static void toWeb(BaseFragment fragment, String url, String title) {
        toWeb(fragment.getContext(), url, title);
    }

    /**
     * Checks the default plot's binding with type in the query string. Only type "2" leads
     * anywhere: bindflag "0" starts the openDoor permission flow, and any other bindflag shows a
     * toast. For other types the callback does nothing.
     */
    private static void verifyBindStatus(final NewBaseActivity context, final String type) {
        // Inside the callbacks below, context is BaseCallback's own Context field.
        final NewBaseActivity activity = context;
        List<PlotsResult> results = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class,"isDefault=1");
        if (results == null || results.size() == 0) {
            context.showToast("获取小区失败");
            return;
        }
        int id = results.get(0).getId();
        HttpClient.with(context).url("https://server.example/aapi/garden/check/?gardenid=" + id + "&type=" + type)
                .build()
                .execute(new BaseCallback<BindingCarInfo>(context, context) {

                    @Override
                    public void onSuccess(BindingCarInfo obj, int id) {
                        if ("0".equals(obj.getBindflag())) {
                            if ("2".equals(type)) {
                                openDoor(activity);
                            }
                        }
                        else {
                            if ("2".equals(type)) {
                                ToastProxy.showToast("温馨提示！芝麻开门敬请期待！");
                            }
                        }

                    }


                });
    }

    public static void toWeb(final Context context, String url, String title) {
        // SchemeRouter gets the first chance. When it returns true it has handled the url, and no
        // web page is opened.
        if (SchemeRouter.openUriString(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("BUNDLE_KEY_URL", url);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Callback base class with empty defaults, so callers override only what they need. Queries
     * report through onSearched, and writes report through onSaved or onFailed. Several wrappers
     * here call super and then forward to an outer listener.
     */
    public static abstract class OnModuleDataListener {
        public void onSaved() {
        }

        public void onSearched(List<ModuleBean> moduleBeans) {

        }

        public void onFailed(Throwable e) {
        }
    }
}
