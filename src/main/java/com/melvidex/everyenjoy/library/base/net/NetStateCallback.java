package com.melvidex.everyenjoy.library.base.net;

/**
 * @Description 网络状态变化回调
 * <p>
 * NetStateReceiver calls one of the two hooks on every registered callback when connectivity
 * changes. Both hooks do nothing here; subclasses override the ones they need.
 */
public abstract class NetStateCallback {

    /**
     * 网络已连接
     *
     * @param type the kind of network now in use, never {@link NetType#NONE}
     */
    public void onNetConnected(NetType type) {
    }

    /**
     * 网络已断开
     */
    public void onNetDisConnect() {
    }
}
