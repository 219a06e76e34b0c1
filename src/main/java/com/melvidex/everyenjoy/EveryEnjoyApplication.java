/*
 * onCreate stores the instance, watches connectivity, sets Realm's default configuration and calls
 * initThird only when the stored privacy-agree flag is true. initThird can also be called later,
 * once consent is given, and a flag keeps it to one run. The static fields are shared across the
 * process, and getInstance returns null until onCreate has run.
 */
package com.melvidex.everyenjoy;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.clj.fastble.BleManager;
import com.dorvator.ble.door.manager.DoorManager;
import com.melvidex.everyenjoy.library.base.MyApplication;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.net.NetStateReceiver;
import com.melvidex.everyenjoy.model.DeliverAddress;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.util.door.DoorAuthUtil;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Application: keeps the session-wide state (current plot, delivery address, picked
 * local photos), opens the local object store, and starts the third-party parts once the user has agreed
 * to the privacy policy.
 */
public class EveryEnjoyApplication extends MyApplication {
    private static EveryEnjoyApplication instance;
    private static DeliverAddress deliverAddress;
    private static List<String> localPaths = new ArrayList<>();
    public static boolean isLocalPathChanged;
    private PlotsResult currentPlot;
    private boolean thirdStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The receiver is registered on the application, so it lasts as long as the process and is
        // not unregistered anywhere here.
        registerReceiver(new NetStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        Realm.init(this);
        // With deleteRealmIfMigrationNeeded, a changed schema makes Realm delete the stored data
        // instead of migrating it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        if (PreferenceUtils.getBoolean3("key.privacy.agree")) {
            initThird();
        }
    }

    public static EveryEnjoyApplication getInstance() {
        return instance;
    }

    /**
     * Starts the SDKs that may run only after the privacy consent: push, Bluetooth and the door
     * controller with its rights check.
     */
    public void initThird() {
        if (thirdStarted) {
            return;
        }
        // The flag is set before the SDK calls. A second call returns at once, and if one of the
        // calls throws the flag stays set, so there is no retry.
        thirdStarted = true;
        JPushInterface.init(this);
        BleManager.getInstance().init(this);
        DoorManager.initWithListener(this, new DoorManager.AuthListener() {
            @Override
            protected void onNewDevice(String deviceKey) {
                // For each new device key the door's rights are checked. On success the door is
                // named and granted rights until its end date; on failure access is denied with
                // the reason.
                DoorAuthUtil.checkDoorAuth(deviceKey, new DoorAuthUtil.AuthCallback() {
                    @Override
                    public void onDoorLoaded(DoorModel door) {
                        updateDoorName(deviceKey, door.getDoorName());
                        grantAuth(door.getEndDate(), deviceKey);
                    }

                    @Override
                    public void onAuthFailed(String des) {
                        denyAuth(des, deviceKey);
                    }
                });
            }
        });
    }

    public static boolean isDebug(@NonNull Context context) {
        // True when the build is debuggable, as read from the FLAG_DEBUGGABLE bit of the
        // application info.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Leaves the app: closes every open screen. */
    public static void exit() {
        AppManager.getInstance().finishAllActivity();
    }

    public static DeliverAddress getDeliverAddress() {
        return deliverAddress;
    }

    public static void setDeliverAddress(DeliverAddress address) {
        deliverAddress = address;
    }

    public static void setLocalPaths(List<String> paths) {
        // null becomes a new empty list. Any other list is kept by reference, so later changes by
        // the caller show here.
        localPaths = paths == null ? new ArrayList<>() : paths;
    }

    public PlotsResult getCurrentPlot() {
        return currentPlot;
    }

    public void setCurrentPlot(PlotsResult plot) {
        currentPlot = plot;
    }
}
