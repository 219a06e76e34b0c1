/*
 * Builds and parses query strings and routes scanned or tapped links to the right screen.
 * handleCustomUrl is the entry point. A shop QR-code link carries an id, which requestUrl sends to
 * the server, and the server's answer is routed again through the same method; a history list
 * shared across that chain stops loops. Web links go through SchemeRouter to an in-app page, a
 * mini-program or the WebView activity opened by toWeb, and other schemes go to
 * SchemeRouter.openUri. Each outcome is reported to the caller's CustomUrlHandler when one is
 * given.
 */
package com.melvidex.everyenjoy.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.scan.QRCodeUrlResult;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlUtil {

    /**
     * Appends key/value pairs given as alternating arguments, skipping any key whose "key=" text
     * already appears in the original url. An odd trailing argument is ignored because the loop
     * stops at length-1. Example: ("a", "x","1","y","2") gives a?x=1&y=2, since the first pair
     * adds '?' and the second sees it and adds '&'. Values are appended without encoding.
     */
    public static String appendParams2Url(String url, String... params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && params.length > 1) {
            for (int i = 0; i < params.length - 1; i += 2) {
                if (!url.contains(params[i] + "=")) {
                    sb.append(sb.indexOf("?") >= 0 ? "&" : "?").append(params[i]).append("=").append(params[i + 1]);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 从url中获取指定参数的值
     */
    private static String getValueFromUrl(String url, String key) {
        // A url ending in '?' has no query and yields an empty string. With no '?' at all, indexOf
        // is -1, so the substring below keeps the whole url.
        if (url.indexOf("?") == url.length() - 1) {
            return "";
        }
        String value = "";
        url = url.substring(url.indexOf("?") + 1);
        String[] valuesStringArry = url.split("&");
        for (String str : valuesStringArry) {
            // The first pair whose text contains the key wins, and the value is what remains after
            // removing "key="; if no pair matches, the result stays empty.
            if (str.contains(key)) {
                value = str.replace(key + "=", "");
                break;
            }
        }
        return value;
    }

    /**
     * 获取URL后的除地址外的所有内容
     * param: url
     */
    public static Map<String, String> getValuesFromUrl(String url) {
        // Returns an empty map for a null or empty url; for a repeated key, getQueryParameter
        // gives its first decoded value.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Set<String> paramObjectSet = uri.getQueryParameterNames();
            for (String key : paramObjectSet) {
                String value = uri.getQueryParameter(key);
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * Defaults open2Web to true, so web links SchemeRouter cannot convert still open in the
     * WebView.
     */
    public static void handleCustomUrl(Context context, StateCallbacks view, String url, CustomUrlHandler handler) {
        handleCustomUrl(context, view, url, handler, true);
    }

    /**
     * 调用该方法，自定义处理失败情况
     *
     * @param context context
     * @param url     url
     * @param handler 自定义处理
     */
    public static void handleCustomUrl(Context context, StateCallbacks view, String url, CustomUrlHandler handler
            , boolean open2Web) {
        // Each top-level call starts a fresh history of resolved QR ids.
        handleCustomUrl(context, view, url, handler, open2Web, new ArrayList<String>());
    }

    private static void handleCustomUrl(Context context, StateCallbacks view, String url, CustomUrlHandler handler
            , boolean open2Web, List<String> encryptionHistory) {
        // Empty input reports onFailed with fromCustom false.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if ("shop.example".equals(uri.getHost())
                    && !TextUtils.isEmpty(uri.getPath())
                    && uri.getPath().contains("qrCode")) { // 记录解析记录并去重
                // A QR link without an id does nothing and calls neither handler method.
                String encryption = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(encryption)) {
                    requestUrl(context, view, encryption, handler, open2Web, encryptionHistory);
                }
            } else {
                // Web-style urls are first converted by SchemeRouter; a url the router knows is
                // handled in-app, and any other opens as a web page.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    String httpUrl = SchemeRouter.convertHttpUrl(url);
                    if (SchemeRouter.isKnownUriString(context, httpUrl)) {
                        // Staff pages open a mini-program page carrying the staffId from the query
                        // instead of a native screen; the current activity is passed only when it
                        // implements StateCallbacks.
                        if (url.contains("staff/staff.html")) {
                            Activity activity = AppManager.getInstance().currentActivity();
                            UniMpManager.getInstance().updateAndOpen(context, activity instanceof StateCallbacks ?
                                            (StateCallbacks) activity : null,
                                    "YOUR_UNI_APP_ID",
                                    "pages/staff/staff?staffId=" + getValueFromUrl(url, "staffId"));
                            if (handler != null) {
                                handler.onSuccess(url, true);
                            }
                        } else if (SchemeRouter.openUriString(context, httpUrl)) {
                            if (handler != null) {
                                handler.onSuccess(url, true);
                            }
                        } else {
                            if (handler != null) {
                                handler.onFailed(url, true);
                            }
                        }
                    } else {
                        // If the conversion gives nothing and open2Web is false, no page opens,
                        // but onSuccess still fires with fromCustom false.
                        if (!TextUtils.isEmpty(httpUrl) || open2Web) { // open2Web为true，强制打开网页链接
                            toWeb(context, TextUtils.isEmpty(httpUrl) ? url : httpUrl);
                        }
                        if (handler != null) {
                            handler.onSuccess(url, !TextUtils.isEmpty(httpUrl));
                        }
                    }
                } else {
                    // Non-web schemes go straight to the router, and its boolean result picks
                    // onSuccess or onFailed.
                    if (SchemeRouter.openUri(context, uri)) {
                        if (handler != null) {
                            handler.onSuccess(url, true);
                        }
                    } else {
                        if (handler != null) {
                            handler.onFailed(url, true);
                        }
                    }
                }
            }
        } else {
            if (handler != null) {
                handler.onFailed(url, false);
            }
        }
    }

    private static void requestUrl(final Context context, final StateCallbacks view, String encryption
            , final CustomUrlHandler handler, final boolean open2Web, final List<String> encryptionHistory) {
        // Seeing an id already in this chain means the server's answers point back to one another.
        // A confirm dialog ends the chain and reports onFailed once it is tapped.
        if (encryptionHistory.contains(encryption)) {
            ToastUtils.showConfirmDialog(context, "无效循环二维码", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (handler != null) {
                        handler.onFailed("无效循环二维码", false);
                    }
                }
            });
            return;
        }
        // The id is recorded before the request so that the recursive call in onSuccess sees it.
        encryptionHistory.add(encryption);
        HttpClient.get(context).addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/getUrlByEncryption")
                .addParams("encryption", encryption)
                .build()
                .execute(new BaseCallback<QRCodeUrlResult>(context, view) {

                    @Override
                    public void onSuccess(QRCodeUrlResult response, int id) {
                        // The resolved url re-enters routing with the same handler, open2Web flag
                        // and history list. No failure override exists here, so this code calls
                        // neither handler method when the request fails.
                        handleCustomUrl(context, view, response.url, handler, open2Web, encryptionHistory);
                    }
                });
    }

    /**
     * Opens ZLJWebActivity with the url plus flags for sharing and title changes, passed as extras
     * under these literal keys.
     */
    public static void toWeb(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", url);
        bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
        bundle.putBoolean("ZLJWeb.BUNDLE_CHANGE_TITLE", true);
        Intent intent = new Intent(context, ZLJWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 将Map中的参数拼接到url后
     */
    public static String appendParams2Url(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!url.contains(entry.getKey() + "=") && !TextUtils.isEmpty(entry.getValue())) {
                    sb.append(sb.indexOf("?") > 0 ? "&" : "?").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Adds the stored userId only when signed in (non-zero id) and no userId parameter exists. For
     * example, "a?b=1" with id 42 becomes "a?b=1&userId=42".
     */
    public static String urlAppendUserId(String url) {
        if (!url.contains("userId=") && PreferenceUtils.getInt("userId") != 0) {
            url += (url.contains("?") ? "&" : "?") + "userId=" + PreferenceUtils.getInt("userId");
        }
        return url;
    }

    /**
     * Callback for handleCustomUrl. fromCustom is false for empty input, a looping QR id, and a
     * web link that SchemeRouter could not convert; the other outcomes pass true.
     */
    public interface CustomUrlHandler {

        void onSuccess(String url, boolean fromCustom);

        void onFailed(String url, boolean fromCustom);
    }

}
