package com.melvidex.everyenjoy.library.util.ble;

/**
 * Outcome of a BLE door opening.
 */
public interface DoorOpenCallback {
    /**
     * A door with several sub-doors was found; the caller picks the door number next.
     */
    void onDoorSearched(String mac);

    void onOpenDoorFailed(String message, String mac, BleOperationRecord record);

    void onOpenDoorSucceeded(String mac, BleOperationRecord record);
}
