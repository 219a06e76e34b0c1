// Stand-in for the FastBle library (not served): a device seen by a scan.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * Wraps a scanned BluetoothDevice and RSSI; unlike FastBle, this stub has no scan-record or
 * timestamp getters.
 */
public class BleDevice {
    private final BluetoothDevice device;
    private int rssi;
    private final byte[] scanRecord;
    private final long timestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestampNanos = timestampNanos;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BleDevice{" + getName() + ", " + getMac() + ", rssi=" + rssi + "}";
    }
}
