/*
 * Logs the stored user in again to get a fresh session. It takes the current user id from
 * preferences, finds that user in the default database and posts the saved user name and password.
 * It captures the Set-Cookie header as the new Cookie preference. On errCode 0 it stores the new
 * token and the user cache values and then calls onSuccess. Every failure path ends in
 * callback.onFailed.
 */
package com.melvidex.everyenjoy.util;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.UserResult;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RefreshSessionUtil {

    public static void refreshSession(@NonNull final RefreshSessionCallback callback, Object tag) {
        // The toast appears on every call, before any check is made.
        ToastProxy.showToast2("刷新Cookie");
        DbManager db = DbHelper.getDefaultDatabase();
        int userId = PreferenceUtils.getInt2("userId");
        List<UserBean> users = db.findWhere(UserBean.class, "id=" + userId);
        // With no matching user row, it fails at once and sends no request.
        if (users.size() < 1) {
            callback.onFailed();
            return;
        }
        UserBean user = users.get(0);

        HttpClient.post(tag)
                .url("https://shop.example/aapi/user/auths")
                .addParams("userName", user.getUserName())
                .addParams("password", user.getPassword())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFailed();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        LogUtils.logDebug("login Response received");

                        UserResult result = JsonUtil.fromJson(response.toString(), UserResult.class);
                        // Only errCode 0 counts as success. The token and the point, image and
                        // target values are stored before onSuccess runs.
                        if (result.getErrCode() == 0) {
                            ACacheUtil.saveUserPointCount(result.getPointCount());
                            HttpClient.setToken(result.getSelf().getToken());
                            ACacheUtil.saveUserPointImgUri(result.getImgUri());
                            ACacheUtil.saveUserTargetUri(result.getTargetUri());
                            callback.onSuccess();
                        } else {
                            callback.onFailed();
                        }
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Its return value becomes the response passed to onResponse, so the
                        // Cookie preference is replaced even when the body later reports an error.
                        // OkHttp's header returns null when the header is absent.
                        PreferenceUtils.putString2("Cookie", response.header("Set-Cookie"));
                        return response.body().string();
                    }

                });

    }

    /**
     * Outcome of a refresh attempt. Each path through refreshSession ends in one of these two
     * methods.
     */
    public interface RefreshSessionCallback {
        void onSuccess();

        void onFailed();
    }

}
