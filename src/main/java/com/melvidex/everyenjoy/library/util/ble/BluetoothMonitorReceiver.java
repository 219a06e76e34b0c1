/*
 * Turns Bluetooth adapter state broadcasts into calls on a StateListener. onReceive ignores other
 * actions and does nothing when there is no listener. It reads the new state from the intent and
 * calls one of the four listener methods, for on, off, turning on and turning off; any other state
 * is dropped.
 */
package com.melvidex.everyenjoy.library.util.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards the adapter state broadcasts (register it for BluetoothAdapter.ACTION_STATE_CHANGED).
 */
public class BluetoothMonitorReceiver extends BroadcastReceiver {

    public interface StateListener {
        void onOpened();

        void onClosed();

        void onOpening();

        void onClosing();
    }

    private final StateListener listener;

    public BluetoothMonitorReceiver(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // When the state extra is missing it defaults to BluetoothAdapter.ERROR, which falls to
        // the default case, so no listener method is called.
        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            case BluetoothAdapter.STATE_ON:
                listener.onOpened();
                break;
            case BluetoothAdapter.STATE_OFF:
                listener.onClosed();
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                listener.onOpening();
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                listener.onClosing();
                break;
            default:
                break;
        }
    }
}
