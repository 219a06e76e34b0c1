// Stand-in for the DCloud uni-app SDK (not served): a running mini program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    /** Sends an event to the mini program; false when it is no longer running. */
    boolean sendUniMPEvent(String event, Object data);

    /** Closes the mini program; false when it was not running. */
    boolean closeUniMP();
}
