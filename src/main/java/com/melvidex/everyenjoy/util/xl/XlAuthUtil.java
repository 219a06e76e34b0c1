/*
 * Handles events that the running uni mini program sends to the app, and keeps door keys and
 * authorization records in the default Realm in step with the server. The event callback
 * dispatches on the event name to use-count recording, WeChat sharing, payment launch or URI
 * routing. The server chain runs fetchXlToken, then XlKeyCallback and saveKeys, then
 * XlKeyRefreshListener and recordXlUse, then fetchDeviceRights and liftDeviceRights, ending in
 * saveAuths, which calls the listener's onRefreshed. The query methods run asynchronously, deliver
 * copies detached from Realm and then close their instance.
 */
package com.melvidex.everyenjoy.util.xl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.melvidex.everyenjoy.activity.alipay.AlipayActivity;
import com.melvidex.everyenjoy.activity.cmb.CmbPayEntryActivity;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.model.xl.XLAuthResult;
import com.melvidex.everyenjoy.model.xl.XLCountResult;
import com.melvidex.everyenjoy.model.xl.XLKey;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.google.gson.reflect.TypeToken;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XlAuthUtil {

    /**
     * Every method is an empty default, so callers override only the outcomes they care about.
     */
    public abstract static class XlResultListener<T extends RealmModel> {
        public void onRefreshed() {}

        public void onComplete(List<T> data) {}

        public void onFailed() {}
    }

    /**
     * Replaces the SDK's event callback; every later event uses the context and baseView captured
     * here.
     */
    public static void registerEventCallback(final Context context, final StateCallbacks baseView) {
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String s, String event, Object data, DCUniMPJSCallback dcUniMPJSCallback) {
                LogUtils.logInfo("event : " + event);
                // With no context, events are dropped before any dispatch.
                if (null == context) {
                    return;
                }
                // "plus" needs a baseView and a stored mobile number. The payload goes through
                // JSON into an Integer map, and its useTimes is sent as the count. The listener
                // only calls super, so nothing extra happens after the refresh.
                if ("plus".equals(event) && null != baseView && !TextUtils.isEmpty(PreferenceUtils.getString2("userMobile"))) {
                    Map<String, Integer> map = JsonUtil.fromJson(JsonUtil.toJson(data), new TypeToken<Map<String, Integer>>(){});
                    // count ++ http request
                    recordXlUse(context, baseView, PreferenceUtils.getString2("userMobile"), map.get("useTimes"), new XlResultListener<XLAuthModel>() {
                        @Override
                        public void onRefreshed() {
                            super.onRefreshed();
                        }
                    });
                } else if ("shareWx".equals(event)) {
                    // open share
                    WxUtil.getInstance(context).shareOpenDoorCode(context, ((JSONObject) data).getString("path"));
                } else if ("pay".equals(event)) {
                    // open pay
                    try {
                        // The pay payload must be a fastjson JSONObject; if the cast fails, a
                        // toast about the payment parameters appears, and any other failure shows
                        // a general payment toast. An unknown type only logs.
                        JSONObject object = (JSONObject)data;
                        String type = object.getString("type");
                        LogUtils.logWarning("pay", "onUniMPEventReceive pay type = " + type);
                        if ("wechat".equals(type)) {
                            // The WeChat fields are passed in this order: mchId, prepayid,
                            // nonceStr, paySign, timeStamp, package.
                            WxUtil.getInstance(context).reqPay(object.getString("mchId"), object.getString("prepayid"), object.getString("nonceStr"), object.getString("paySign"), object.getString("timeStamp"), object.getString("package"));
                        } else if ("cmb".equals(type)){
                            CmbPayEntryActivity.open(context,
                                    object.getString("appid"),
                                    object.getString("dataZs"),
                                    object.getString("cmbJumpUrl"),
                                    object.getString("h5Url"),
                                    object.getString("method"));
                        } else if ("alipay".equals(type)) {
                            AlipayActivity.open(context, object.getString("orderInfo"));
                        }
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        ToastProxy.showCenterToast("获取支付参数错误");
                        LogUtils.logWarning("pay", "onUniMPEventReceive pay error ClassCastException");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastProxy.showCenterToast("调用支付失败");
                        LogUtils.logWarning("pay", "onUniMPEventReceive pay error Exception");
                    }
                } else if ("openUrl".equals(event)) {
                    // String.valueOf turns a null payload into "null" before routing.
                    LogUtils.logInfo("scheme : " + data);
                    SchemeRouter.openUriString(context, String.valueOf(data));
                }
            }
        });
    }

    /**
     * Async query for keys whose GardenId is in the list; Realm async queries need a thread with a
     * Looper. The first change notice removes the listener so it fires once, copies the rows out
     * so they survive realm.close, and hands them over.
     */
    public static void queryKeysByGarden(final XlResultListener<XLKey> listener, final List<Integer> gardenIntList) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<XLKey> results = realm.where(XLKey.class).in("GardenId", gardenIntList.toArray(new Integer[0])).findAllAsync();
        results.addChangeListener((OrderedRealmCollectionChangeListener<RealmResults<XLKey>>) (models, changeSet) -> {
            results.removeAllChangeListeners();
            listener.onComplete(realm.copyFromRealm(results));
            realm.close();
        });
    }

    /**
     * Date's constructor counts years from 1900, hence the subtraction; hours, minutes and seconds
     * default to zero, so the result is the start of the current local day in milliseconds.
     */
    private static long getTodayMillis() {
        Date date = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE));
        LogUtils.logInfo("getToDay date year : " + date.getYear());
        LogUtils.logInfo("getToDay : " + date.getTime());
        return date.getTime();
    }

    /**
     * phone and count go into the URL path. On success, the server's number plus 1 is stored as
     * "use_qr_count" and device rights are fetched for the stored userId, with the same listener.
     * On failure, number plus 1 from the failure data is stored and the chain stops.
     */
    public static void recordXlUse(final Context context, final StateCallbacks baseView, String phone, int count,
            final XlResultListener<XLAuthModel> listener) {
        LogUtils.logInfo("useCount 1 : " + count);
        HttpClient.request(baseView)
                .url(String.format(Locale.SIMPLIFIED_CHINESE, "https://api.example/aapi/getXlNumberByPhone/%1$s/%2$d", phone, count))
                .build()
                .execute(new BaseCallback<XLCountResult>(context, baseView) {
                    @Override
                    public void onSuccess(XLCountResult result, int id) {
                        LogUtils.logInfo("useCount 2 : " + result.number);
                        PreferenceUtils.putInt2("use_qr_count", result.number + 1);
                        fetchDeviceRights(context, baseView, PreferenceUtils.getInt2("userId"), listener);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, XLCountResult data) {
                        super.onFailed(errCode, errMsg, data);
                        PreferenceUtils.putInt2("use_qr_count", data.number + 1);
                    }
                });
    }

    /**
     * Deletes all XLAuthModel rows and inserts the new list in one async transaction, so the
     * stored set is replaced as a whole; the outer Realm is closed in the callbacks when a
     * listener is given.
     */
    private static void saveAuths(List<XLAuthModel> authModels, XlResultListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(XLAuthModel.class);
                realm.insert(authModels);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (null != listener) {
                    listener.onRefreshed();
                    realm.close();
                }
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (null != listener) {
                    listener.onFailed();
                    realm.close();
                }
                error.printStackTrace();
            }
        });
    }

    /**
     * Same replace-all pattern for XLKey; on success the Realm is closed whether or not a listener
     * is given.
     */
    static void saveKeys(final List<XLKey> keys, final XlResultListener<XLKey> listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(realm1 -> {
            realm1.delete(XLKey.class);
            realm1.insert(keys);
        }, () -> {
            if (null != listener) {
                listener.onRefreshed();
            }
            realm.close();
        }, error -> {
            if (null != listener) {
                listener.onFailed();
                realm.close();
            }
            error.printStackTrace();
        });
    }

    /**
     * First of two rights requests; its list becomes the base that liftDeviceRights adds to.
     */
    public static void fetchDeviceRights(final Context context, final StateCallbacks baseView, final int userId,
            final XlResultListener<XLAuthModel> listener) {
        HttpClient.request(baseView)
                .url("https://api.example/aapi/doorDeviceRight3rd")
                .addParam("userId", String.valueOf(userId))
                .addParam("type", "1")
                .addParam("type3rd", "1")
                .build()
                .execute(new BaseCallback<XLAuthResult>(context, baseView) {
                    @Override
                    public void onSuccess(XLAuthResult result, int id) {
                        liftDeviceRights(context, baseView, userId, listener, result.data);
                    }
                });
    }

    /**
     * The user id and a constant 1 go into the URL path; XlKeyCallback takes the response and
     * starts the key-save chain.
     */
    public static void fetchXlToken(final Context context, StateCallbacks baseView, int userId,
            final XlResultListener<XLAuthModel> listener) {
        HttpClient.request(baseView)
                .url(String.format(Locale.SIMPLIFIED_CHINESE, "https://api.example/aapi/getXlTokenByUser/%1$d/%2$d", userId, 1))
                .build()
                .execute(new XlKeyCallback(context, baseView, baseView, listener));
    }

    /**
     * Appends the second endpoint's records to the list from fetchDeviceRights, changing that
     * list, then saves the combined list. Example: 2 records from the first request and 3 from
     * this one store 5, replacing all earlier ones.
     */
    public static void liftDeviceRights(final Context context, final StateCallbacks baseView, int userId,
            final XlResultListener<XLAuthModel> listener, final List<XLAuthModel> authModels) {
        HttpClient.request(baseView)
                .url("https://api.example/aapi/liftDeviceRight3rd")
                .addParam("userId", String.valueOf(userId))
                .addParam("type", "1")
                .addParam("type3rd", "1")
                .build()
                .execute(new BaseCallback<XLAuthResult>(context, baseView) {
                    @Override
                    public void onSuccess(XLAuthResult result, int id) {
                        authModels.addAll(result.data);
                        saveAuths(authModels, listener);
                    }
                });
    }

    /**
     * EndDate is compared with the start of today, so an authorization ending today still counts;
     * same one-shot async pattern as queryKeysByGarden.
     */
    public static void queryValidAuths(final XlResultListener<XLAuthModel> listener) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<XLAuthModel> results = realm.where(XLAuthModel.class)
                .greaterThanOrEqualTo("EndDate", getTodayMillis()).findAllAsync();
        results.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<XLAuthModel>>() {
            @Override
            public void onChange(RealmResults<XLAuthModel> models, OrderedCollectionChangeSet changeSet) {
                results.removeAllChangeListeners();
                listener.onComplete(realm.copyFromRealm(results));
                realm.close();
            }
        });
    }


}
