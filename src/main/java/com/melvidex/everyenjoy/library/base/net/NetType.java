package com.melvidex.everyenjoy.library.base.net;

/**
 * @Description 网络类型
 */
public enum NetType {
    /** Wi-Fi or Ethernet. */
    WIFI,
    /** A mobile data network. */
    MOBILE,
    /** Connected through some other transport (e.g. Bluetooth tethering, VPN). */
    OTHER,
    /** No usable connection. */
    NONE
}
