/*
 * Lists the states a door model's status can take. BleDoorModel starts at INIT.
 */
package com.dorvator.ble.door;

public enum BleStatus {
    /**
     * 操作成功
     */
    SUCCESS,
    /**
     * 操作失败
     */
    FAILED,
    AUTH,
    /**
     * 权限校验
     */
    CHECK_AUTH,
    /**
     * 无权限
     */
    NO_AUTH,
    INIT
}
