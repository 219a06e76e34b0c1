package com.melvidex.everyenjoy.library.base.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 网络变化广播接收者
 * <p>
 * The application registers one instance for {@link ConnectivityManager#CONNECTIVITY_ACTION}.
 * Screens register a {@link NetStateCallback} while they live; each broadcast tells every
 * registered callback whether the device is now connected, and on which kind of network.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetStateCallback> observers = new ArrayList<>();

    private static NetType lastType;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetType type = NetworkUtil.getNetType(context);
        // The first broadcast, delivered on registration, only records the current state; after
        // that only a change of state is passed on.
        NetType previous = lastType;
        lastType = type;
        if (previous != null && previous != type) {
            notifyObservers(type);
        }
    }

    private static void notifyObservers(NetType type) {
        // A copy, so a callback may register or remove observers while being told.
        List<NetStateCallback> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (NetStateCallback callback : copy) {
            if (type == NetType.NONE) {
                callback.onNetDisConnect();
            } else {
                callback.onNetConnected(type);
            }
        }
    }

    /**
     * 注册网络变化观察者；null 与重复注册被忽略
     */
    public static void registerObserver(NetStateCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(callback)) {
                observers.add(callback);
            }
        }
    }

    /**
     * 移除网络变化观察者
     */
    public static void removeObserver(NetStateCallback callback) {
        synchronized (observers) {
            observers.remove(callback);
        }
    }
}
