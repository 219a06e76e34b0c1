/*
 * Keeps the user's door permissions in a local Realm store and answers lookups from it.
 * requestDoorAuth fetches the list, AuthRequestCallback stores it through saveDoors, and
 * checkDoorAuth, findDoorByMac and getDoorNameByMac read it back. Every query is limited to the
 * stored userId and to doors whose endDate has not yet passed. The async methods open their own
 * Realm and close it in their callback, handing out unmanaged copies that stay readable after
 * close.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.door.DoorModel;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class DoorAuthUtil {

    public static void queryDoors(final DoorSearchListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        // findAllAsync returns at once with unloaded results; the rows are copied out only when
        // the change listener reports that the query has run.
        final RealmResults<DoorModel> doors = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt("userId"))
                .greaterThanOrEqualTo("endDate", System.currentTimeMillis())
                .findAllAsync();
        doors.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<DoorModel>>() {
            @Override
            public void onChange(RealmResults<DoorModel> doorModels, OrderedCollectionChangeSet changeSet) {
                // Listeners are removed before delivering, so later data changes do not call back
                // into a Realm that is closed just after.
                doors.removeAllChangeListeners();
                listener.onSearchFinish(realm.copyFromRealm(doorModels));
                realm.close();
            }
        });
        doors.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<DoorModel>>() {
            @Override
            public void onChange(RealmResults<DoorModel> doorModels, OrderedCollectionChangeSet changeSet) {
                doors.removeAllChangeListeners();
                listener.onSearchFinish(realm.copyFromRealm(doorModels));
                realm.close();
            }
        });
    }

    public static void saveDoors(final List<DoorModel> doorModels, final AuthCallback listener) {
        final Realm realm = Realm.getDefaultInstance();
        // Delete and insert run in one background transaction, so the stored set is either fully
        // replaced or left as it was if the transaction fails.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // 清空现存数据
                r.delete(DoorModel.class);
                // 将最新数据存入数据库
                r.insert(doorModels);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (null != listener) {
                    listener.onSaved();
                }
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (null != listener) {
                    // A failed save is reported with the same noAuth key as a missing permission.
                    listener.onAuthFailed("noAuth");
                }
                realm.close();
                error.printStackTrace();
            }
        });
    }

    public static void checkDoorAuth(final String deviceMac, final AuthCallback callback) {
        // An empty MAC fails at once, without a database query, when a callback is given.
        if (TextUtils.isEmpty(deviceMac) && null != callback) {
            callback.onAuthFailed("noAuth");
            return;
        }
        final Realm realm = Realm.getDefaultInstance();
        final DoorModel door = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt("userId"))
                .equalTo("doorMacName", deviceMac)
                .greaterThanOrEqualTo("endDate", System.currentTimeMillis())
                .findFirstAsync();
        // The async lookup arrives through this listener. isValid is false when no matching door
        // was found, and that case becomes noAuth.
        RealmObject.addChangeListener(door, new RealmChangeListener<DoorModel>() {
            @Override
            public void onChange(@NonNull DoorModel doorModel) {
                RealmObject.removeChangeListener(door, this);
                if (null != callback && RealmObject.isValid(doorModel)) {
                    callback.onDoorLoaded(realm.copyFromRealm(doorModel));
                } else {
                    if (null != callback) {
                        callback.onAuthFailed("noAuth");
                    }
                }
                realm.close();
            }
        });
    }

    public static void requestDoorAuth(final Context context,
                                       final String deviceMac,
                                       final AuthCallback callback,
                                       final boolean needLoading) {
        // onEmpty is called on a StateCallbacks context; AuthRequestCallback calls onDismiss on
        // the same context when needLoading is set.
        if (needLoading && null != context && context instanceof StateCallbacks) {
            ((StateCallbacks) context).onEmpty();
        }
        LogUtils.logInfo("---------- AuthUtil.requestDoorAuto");
        // The request sends the stored cookie, userId and type 1 with showMsg off. needLoading,
        // callback and deviceMac are passed to AuthRequestCallback for the follow-up.
        HttpClient.with(context)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/doorDeviceRight")
                .addParam("userId", String.valueOf(PreferenceUtils.getInt("userId")))
                .addParam("type", "1")
                .build()
                .execute(new AuthRequestCallback(context, false, needLoading, callback, deviceMac));
    }

    public static DoorModel findDoorByMac(String mac) {
        Realm realm = Realm.getDefaultInstance();
        DoorModel d = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt("userId"))
                .equalTo("doorMacName", mac)
                .greaterThanOrEqualTo("endDate", System.currentTimeMillis())
                .findFirst();
        // The door is copied before close because a managed object cannot be read once its Realm
        // is closed; null means no current permission.
        d = (null == d ? null : realm.copyFromRealm(d));
        realm.close();
        return d;
    }

    public static String getDoorNameByMac(Context context, String mac) {
        Realm realm = Realm.getDefaultInstance();
        DoorModel door = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt("userId"))
                .equalTo("doorMacName", mac)
                .greaterThanOrEqualTo("endDate", System.currentTimeMillis())
                .findFirst();
        // Returns an empty string when no door matches or the door has no name.
        String doorName = RealmObject.isValid(door) && !TextUtils.isEmpty(door.getDoorName()) ? door.getDoorName() : "";
        realm.close();
        return doorName;
    }

    /**
     * Every method is an empty default, so callers override only the events they need.
     */
    public static abstract class AuthCallback {
        public void onDoorLoaded(DoorModel door) {
        }

        public void onAuthFailed(String des) {
        }

        public void onSaved() {
        }
    }

    public interface DoorSearchListener {
        void onSearchFinish(List<DoorModel> doorModelList);
    }

}
