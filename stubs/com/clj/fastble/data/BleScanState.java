// Stand-in for the FastBle library (not served): scan states.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
