package com.melvidex.everyenjoy.httpcallback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.util.UserUtil;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the JSON answer into T (the type argument the subclass gives) and sorts it by errCode:
 * 0 and 101 (done, but nothing there or a further step needed; the callers read it in onSuccess)
 * go to onSuccess, any other code to onFailed(errCode, errMsg, answer). A request that fails on
 * the way gives onFailed(-1, message, null). An HTTP 401 answer means the session has expired:
 * the user is logged out instead.
 * With StateCallbacks the loading dialog is shown while the request runs (StateCallbacks.onEmpty
 * shows it, onDismiss hides it). With showMsg the default onFailed toasts the message.
 */
public abstract class BaseCallback<T> extends StringCallback<T> {

    private static final int CODE_OK = 0;
    private static final int CODE_OK_NO_DATA = 101;
    private static final int CODE_TRANSPORT_FAILED = -1;
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final String MSG_TRANSPORT_FAILED = "网络异常，请检查网络后重试";
    private static final String MSG_NO_DATA = "服务器数据异常";
    private static final String MSG_LOAD_FAILED = "加载失败";

    public final Context context;
    private final boolean showMsg;
    private final StateCallbacks stateCallbacks;
    private volatile boolean sessionExpired;

    public BaseCallback(Context context) {
        this(context, true, null);
    }

    public BaseCallback(Context context, boolean showMsg) {
        this(context, showMsg, null);
    }

    public BaseCallback(Context context, StateCallbacks stateCallbacks) {
        this(context, true, stateCallbacks);
    }

    public BaseCallback(Context context, boolean showMsg, StateCallbacks stateCallbacks) {
        this.context = context;
        this.showMsg = showMsg;
        this.stateCallbacks = stateCallbacks;
    }

    public abstract void onSuccess(T response, int id);

    protected void onFailed(int errCode, String errMsg, T response) {
        if (showMsg) {
            ToastProxy.showToast(TextUtils.isEmpty(errMsg) ? MSG_LOAD_FAILED : errMsg);
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        if (stateCallbacks != null) {
            stateCallbacks.onEmpty();
        }
    }

    @Override
    public void onAfter(int id) {
        if (stateCallbacks != null) {
            stateCallbacks.onDismiss();
        }
    }

    @Override
    public boolean validateResponse(Response response, int id) {
        if (response.code() == HTTP_UNAUTHORIZED) {
            sessionExpired = true;
            return false;
        }
        return super.validateResponse(response, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        return JsonUtil.fromJsonByType(body, (TypeToken<T>) TypeToken.get(resultType()));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (sessionExpired) {
            UserUtil.logout(context);
            return;
        }
        onFailed(CODE_TRANSPORT_FAILED, MSG_TRANSPORT_FAILED, null);
    }

    @Override
    public void onResponse(T response, int id) {
        if (response == null) {
            onFailed(CODE_TRANSPORT_FAILED, MSG_NO_DATA, null);
            return;
        }
        if (!(response instanceof HttpResponse)) {
            onSuccess(response, id);
            return;
        }
        HttpResponse envelope = (HttpResponse) response;
        if (envelope.getErrCode() == CODE_OK || envelope.getErrCode() == CODE_OK_NO_DATA) {
            onSuccess(response, id);
        } else {
            onFailed(envelope.getErrCode(), envelope.getErrMsg(), response);
        }
    }

    /** Closes the screen the request was made from. */
    protected void finishPage() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    protected void showErrorToast(String message) {
        ToastProxy.showToast(message);
    }

    /** Takes the state placeholder away so the content shows. */
    protected void showContent() {
        if (stateCallbacks != null) {
            stateCallbacks.restore();
        }
    }

    protected void restoreView() {
        showContent();
    }

    /** StateCallbacks.hideLoading turns the loading placeholder into the "暂无数据" one. */
    protected void showEmptyView() {
        if (stateCallbacks != null) {
            stateCallbacks.hideLoading();
        }
    }

    protected void showEmptyMessage(String message) {
        if (stateCallbacks != null) {
            stateCallbacks.showStateMessage(message);
        }
    }

    /** Shows the error placeholder, from which the screen can retry. */
    protected void showErrorState() {
        if (stateCallbacks != null) {
            stateCallbacks.onError2(MSG_LOAD_FAILED);
        }
    }

    protected void showErrorView() {
        showErrorState();
    }

    protected void showFailedState() {
        showErrorState();
    }

    protected void showLoadError() {
        showErrorState();
    }

    /** T as the subclass names it; HttpResponse when it names none. */
    private Type resultType() {
        for (Class<?> c = getClass(); c != null && c != BaseCallback.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseCallback.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType
                        || argument instanceof GenericArrayType) {
                    return argument;
                }
                break;
            }
        }
        return HttpResponse.class;
    }
}
