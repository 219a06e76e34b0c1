// Stand-in for the DCloud uni-app SDK (not served): a general callback; type 1 means success, -1 failure.
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int type, Object result);
}
