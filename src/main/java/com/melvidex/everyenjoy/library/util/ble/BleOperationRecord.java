package com.melvidex.everyenjoy.library.util.ble;

/**
 * The last recorded step of one BLE operation on a device, kept by BleUtil per MAC and sent with
 * the open record as JSON. step indexes BleUtil.OPERATION_NAMES.
 */
public class BleOperationRecord {
    public int step;
    public String operation;
    public boolean isSuccess;
    /** Error description of the last step, null when it worked. */
    public String des;
    /** Every step so far as "{millis,step}" entries joined by commas. */
    public String finishTime;
    /** When the connection was made, in milliseconds. */
    public long connectedTime;
}
