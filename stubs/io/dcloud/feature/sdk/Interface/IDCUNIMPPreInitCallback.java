// Stand-in for the DCloud uni-app SDK (not served): the end of SDK initialisation.
package io.dcloud.feature.sdk.Interface;

public interface IDCUNIMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
