/*
 * Holds one scanned BLE door device together with its per-door state: the time of the last update,
 * retry counters for notify and write, a display name, an end date, an operation status and an
 * alive flag. Equality and hash code depend only on the wrapped device, so two models that wrap
 * equal devices match in collections whatever their other fields hold.
 */
package com.dorvator.ble.door;

import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;

/**
 * description ： 统一BLE 对象封装
 *
 */
public class BleDoorModel {
    private BleDevice device;
    /**
     * Milliseconds since the epoch. It is set on construction and again whenever the device is
     * replaced.
     */
    private long timestamp;
    private int reNotifyCount;
    private int reWriteCount;
    private String doorName;
    private String endDate;
    /**
     * Stays INIT until a caller sets another status.
     */
    private BleStatus status = BleStatus.INIT;
    private boolean alive;

    /**
     * Stamps the creation time and marks the model alive. The device stays null until setDevice is
     * called.
     */
    public BleDoorModel() {
        updateTimestamp();
        alive = true;
    }

    public BleDevice getDevice() {
        return device;
    }

    /**
     * Falls back to the device MAC when the door name is null or empty, so a device must be set in
     * that case.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(doorName) ?
                device.getMac() : doorName;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getReNotifyCount() {
        return reNotifyCount;
    }

    public int getReWriteCount() {
        return reWriteCount;
    }

    public BleStatus getStatus() {
        return status;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    /**
     * Replacing the device also refreshes the timestamp, so the timestamp tracks the last device
     * update.
     */
    public void setDevice(BleDevice device) {
        this.device = device;
        updateTimestamp();
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void updateTimestamp() {
        timestamp = System.currentTimeMillis();
    }

    public void setReNotifyCount(int reNotifyCount) {
        this.reNotifyCount = reNotifyCount;
    }

    public void setReWriteCount(int reWriteCount) {
        this.reWriteCount = reWriteCount;
    }

    public void setStatus(BleStatus status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        // Models match only when this model has a device and that device equals the other model's
        // device. Name, status and counters are ignored.
        return device != null && obj != null && (obj instanceof BleDoorModel)
                && device.equals(((BleDoorModel) obj).getDevice());
    }

    @Override
    public int hashCode() {
        // Uses the device's hash so that equal models hash alike. A model without a device hashes
        // to 0.
        return device == null ? 0 : device.hashCode();
    }

    @Override
    public String toString() {
        return "MyBleModel{" +
                "\n  device = " + device.getName() +
                "\n,  mac = " + device.getMac() +
                "\n,  status = " + status +
                "\n,  doorName = '" + doorName + '\'' +
                "\n}";
    }
}
