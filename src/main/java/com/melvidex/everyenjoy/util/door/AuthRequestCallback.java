/*
 * Handles the server's reply to a door-permission request. On failure it turns the reply into a
 * failure key for the caller's AuthCallback. On success it replaces the stored doors and then,
 * through ReAuthListener, either checks deviceMac against the new data or reports that the save
 * finished. needLoading picks which of those two paths runs.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;

import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.model.door.DoorResult;

final class AuthRequestCallback extends BaseCallback<DoorResult> {

    final boolean needLoading;
    final DoorAuthUtil.AuthCallback listener;
    final String deviceMac;

    AuthRequestCallback(Context c, boolean showMsg,
                        final boolean needLoading,
                        final DoorAuthUtil.AuthCallback listener,
                        final String deviceMac) {
        super(c, showMsg);
        this.needLoading = needLoading;
        this.listener = listener;
        this.deviceMac = deviceMac;
    }

    @Override
    protected void onFailed(int errCode, String errMsg, DoorResult data) {
        super.onFailed(errCode, errMsg, data);
        if (needLoading && null != context && context instanceof StateCallbacks) {
            ((StateCallbacks) context).onDismiss();
        }
        if (null != listener) {
            // A null body means the request itself failed. A parsed reply with error code 21 is
            // reported as auth_empty, and any other code as getAuth_failed.
            if (null == data) {
                listener.onAuthFailed("request_auth_failed");
            } else {
                if (data.getErrCode() == 21) {
                    listener.onAuthFailed("auth_empty");
                } else {
                    listener.onAuthFailed("getAuth_failed");
                }
            }
        }
    }

    @Override
    public void onSuccess(final DoorResult result, int id) {
        if (needLoading && null != context && context instanceof StateCallbacks) {
            ((StateCallbacks) context).onDismiss();
        }
        // saveDoors deletes every stored DoorModel before inserting, so the server list fully
        // replaces the local one. A failed save reaches ReAuthListener's inherited, empty
        // onAuthFailed.
        DoorAuthUtil.saveDoors(result.doors, new ReAuthListener(this));
    }

    class ReAuthListener extends DoorAuthUtil.AuthCallback {

        final AuthRequestCallback requestCallback;

        ReAuthListener(final AuthRequestCallback callback) {
            this.requestCallback = callback;
        }

        @Override
        public void onSaved() {
            // With needLoading, the save is followed by a lookup of deviceMac, whose outcome goes
            // to the original listener. Without it, the loading view is dismissed here, and
            // listener.onSaved is reached only when the context implements StateCallbacks.
            if (requestCallback.needLoading) {
                DoorAuthUtil.checkDoorAuth(requestCallback.deviceMac, requestCallback.listener);
            } else {
                if (null != requestCallback.context && requestCallback.context instanceof StateCallbacks) {
                    ((StateCallbacks) requestCallback.context).onDismiss();
                    if (null != requestCallback.listener) {
                        requestCallback.listener.onSaved();
                    }
                }
            }
        }
    }

}
