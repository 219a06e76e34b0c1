/*
 * Bridge object whose call method page scripts invoke by name with a JSON argument. setTitle reads
 * the title field and logs it, initFinish and login log a message, and closeWindow finishes the
 * owning SmartHomeActivity. Other names are ignored.
 */
package com.melvidex.everyenjoy.util;

import android.webkit.JavascriptInterface;

import com.melvidex.everyenjoy.activity.SmartHomeActivity;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * js调用类
 */
public class CloudJsData {
    private SmartHomeActivity activity;

    public CloudJsData(SmartHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * @param methodName  方法
     * @param jsonStr javascript发来的参数
     */
    @JavascriptInterface
    public void call(final String methodName, final String jsonStr) {
        if ("setTitle".equals(methodName)) {
            try {
                // Invalid JSON or a missing title key raises JSONException, which is caught and
                // printed, so nothing is logged.
                JSONObject jo = new JSONObject(jsonStr);
                //执行动作
                LogUtils.logInfo(getClass().getSimpleName(), jo.getString("title") );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("initFinish".equals(methodName)) {
            //执行动作
            LogUtils.logInfo(getClass().getSimpleName(), "初始化完成");
        } else if ("closeWindow".equals(methodName)) {
            activity.finish();
        } else if ("login".equals(methodName)) {

            LogUtils.logInfo(getClass().getSimpleName(), "初始化完成");
        }
    }
}
