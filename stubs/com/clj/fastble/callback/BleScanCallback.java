// Stand-in for the FastBle library (not served): scan callbacks.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    /** The scan started (true) or could not start (false). */
    public abstract void onScanStarted(boolean success);

    /** A device seen again in the same scan (its RSSI may have changed). */
    public abstract void onChange(BleDevice bleDevice);

    /** A device seen for the first time in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended; every device it saw. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
