/*
 * Decides whether a link belongs to the app and opens it. openUri accepts a link when its scheme
 * matches one of three string resources; the mini scheme also needs a host from KNOWN_HOSTS. It
 * then refuses non-skl links while the stored "key.garden.id" is 0. Skl links go to WxUtil, uni
 * links go to UniMpManager, and the rest go out as an Intent. convertHttpUrl separately rewrites a
 * few known web pages into joylife links through SchemeUrlFactory.
 */
package com.melvidex.everyenjoy.util.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;

public class SchemeRouter {

    /**
     * Hosts accepted only for the mini scheme; skl and uni links pass with any host. "topic"
     * appears twice, which does not change the contains check.
     */
    private static final String[] KNOWN_HOSTS = new String[]{
            "activity",
            "activitycomments",
            "topic",
            "topiccreate",
            "topictheme",
            "notice",
            "maintain",
            "web",
            "topic",
            "homeservice",
            "servicenavigation",
            "party",
            "oauth",
            "maintaincreate"
    };

    /**
     * Empty, so the host test in isUnhandled never excludes a link.
     */
    private static final String[] NO_HOSTS = new String[]{};

    /**
     * Returns "" for empty input and for pages that match none of the three paths, because the
     * factory then returns null.
     */
    public static String convertHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String uriName = null;
        Map<String, String> values = UrlUtil.getValuesFromUrl(url);
        // The checks run in order and the first match wins.
        if (url.contains("activity/index.html")) {
            uriName = ActivityUrl.HOST;
            // Activity links expect "id", so the page's "activityId" is copied across; the
            // original key stays and also reaches the link. If it is absent, "id" is stored as
            // null.
            values.put(ActivityUrl.KEY_ID, values.get("activityId"));
        } else if (url.contains("maintain/maintain.html")) {
            uriName = MaintainUrl.HOST;
        } else if (url.contains("staff/staff.html")) {
            uriName = MaintainCreateUrl.HOST;
        }
        SchemeUrl content = SchemeUrlFactory.create(uriName, values);
        return content != null ? content.buildUrl() : "";
    }

    /**
     * Skl is tested before uni. A link that is neither is ignored, which openUri avoids by calling
     * this only after isSchemeOrUni.
     */
    private static void dispatchUri(Context context, Uri uri) {
        if (isSklScheme(context, uri)){
            openWxMini(context, uri);
        }else if (isUniScheme(context, uri)){
            openUniApp(context, uri);
        }
    }


    /**
     * Returns "" when uri is null, when the parameter is missing or empty, or when UTF-8 decoding
     * throws. URLDecoder also turns "+" into a space.
     */
    public static String getQueryParam(Uri uri, String key) {
        String result = "";
        try {
            if (uri != null) {
                String value = uri.getQueryParameter(key);
                if (!TextUtils.isEmpty(value)) {
                    result = URLDecoder.decode(value, "utf-8");
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true only when the link is recognised and dispatched. It returns false for null, for
     * unknown links, and when isUnhandled holds. Mini-scheme links are sent as an Intent with
     * action "com.melvidex.everyenjoy" from the current activity.
     */
    public static boolean openUri(Context context, Uri uri) {
        // Stays false unless the link passes isKnownUri, so unknown or null links return false
        // without any side effect.
        boolean canHandle = false;
        if (isKnownUri(context, uri)) {
            // Checked only for known links. For a skl link it is always false; for any other link
            // it holds while the stored "key.garden.id" is 0.
            if (isUnhandled(context, uri)) {
                return false;
            }
            canHandle = true;
            if (isSchemeOrUni(context, uri)) {
                dispatchUri(context, uri);
            } else {
                // Started from AppManager's current activity rather than from the context
                // argument. The link itself is the Intent's data.
                Intent intent = new Intent("com.melvidex.everyenjoy", uri);
                AppManager.getInstance().currentActivity().startActivity(intent);
            }
        }
        return canHandle;
    }

    public static boolean openUriString(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return openUri(context, Uri.parse(url));
    }

    private static boolean isSchemeOrUni(Context context, Uri uri) {
        return isSklScheme(context, uri) || isUniScheme(context, uri);
    }

    /**
     * The null check must come first, because the scheme tests below call uri.getScheme() without
     * guarding.
     */
    private static boolean isKnownUri(Context context, Uri uri) {
        return uri != null && (isMiniScheme(context, uri) || isSklScheme(context, uri)|| isUniScheme(context, uri));
    }

    public static boolean isKnownUriString(Context context, String url) {
        return !TextUtils.isEmpty(url) && isKnownUri(context, Uri.parse(url));
    }

    /**
     * Needs both the mini scheme and a listed host. For example, a mini-scheme link with host
     * "party" passes, while one with an unlisted host fails.
     */
    private static boolean isMiniScheme(Context context, Uri uri) {
        return context.getResources().getString(R.string.mini_scheme).equals(uri.getScheme())
                && Arrays.asList(KNOWN_HOSTS).contains(uri.getHost());
    }

    /**
     * The uri must be non-null. Any host is accepted.
     */
    public static boolean isSklScheme(Context context, Uri uri) {
        return context.getResources().getString(R.string.mini_scheme_skl).equals(uri.getScheme());
    }

    public static boolean isUniScheme(Context context, Uri uri) {
        return context.getResources().getString(R.string.mini_scheme_uni).equals(uri.getScheme());
    }

    private static boolean isUnhandled(Context context, Uri uri) {
        return !isSklScheme(context, uri) && !Arrays.asList(NO_HOSTS).contains(uri.getHost())
                && PreferenceUtils.getInt2("key.garden.id") == 0;
    }

    private static void openWxMini(final Context context, final Uri uri){
        WxUtil.getInstance(context).openMiniByUri(context, uri);
    }

    private static void openUniApp(final Context context, final Uri uri){
        int prefixLength = context.getString(R.string.mini_scheme_uni).length() + uri.getHost().length() + 4;
        Activity activity = AppManager.getInstance().currentActivity();
        // Callbacks is null when the current activity does not implement StateCallbacks.
        StateCallbacks callbacks = activity instanceof StateCallbacks ? (StateCallbacks) activity : null;
        // The app id is the upper-cased host, with "__UNI__" prepended unless it is already
        // present. For example, host "abc" opens "__UNI__ABC". A link exactly prefixLength characters long
        // passes a null path.
        UniMpManager.getInstance().updateAndOpen(context, callbacks, (uri.getHost().toUpperCase().contains("__UNI__") ? "" : "__UNI__") +
                uri.getHost().toUpperCase(), uri.toString().length() > prefixLength ? uri.toString().substring(prefixLength) : null);
    }

}
