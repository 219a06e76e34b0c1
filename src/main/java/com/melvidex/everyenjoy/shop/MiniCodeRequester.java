/*
 * Static helpers that call one shop backend over HTTP, each request carrying the Cookie value
 * saved in preferences. One request fetches a photo URL for a scene id and hands the reply to the
 * caller's callback. Another looks up the user's default plot in the local database, asks for that
 * garden's shop URLs, and saves them to preferences before posting an EventBus event. The
 * recordStatisticType methods differ only in the type code they pass to one shared POST whose
 * reply is ignored.
 */
package com.melvidex.everyenjoy.shop;

import android.content.Context;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.fragment.ShopFragment;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.RequestBuilder;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.ShopUrlResult;
import com.melvidex.everyenjoy.util.ACacheUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

public class MiniCodeRequester {

    /**
     * The reply is parsed into whatever type the caller's callback declares, and pageUrl is the
     * same fixed page path on every call.
     */
    public static void requestPhotoUrl(Context context, String miniId, BaseCallback callback) {
        HttpClient.get(context)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/getPhotoUrl")
                .addParam("scene", miniId)
                .addParam("pageUrl", "pages/weather/weather")
                .build()
                .execute(callback);
    }

    public static void requestYouzanShopUrl(Context context) {
        String type = ACacheUtil.getUserType();
        //未登录或游客不刷新
        if ("USERTYPE_TOURIST".equals(type) || "USERTYPE_USERTOURIST".equals(type)) {
            return;
        }
        // DbHelper returns the already open instance for this name and application context instead
        // of opening a new one.
        DbManager db = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
        List<PlotsResult> results = db.findAllByWhere(PlotsResult.class, "isDefault=1");
        // With no default plot the request is skipped, and previously saved shop URLs stay as they
        // are.
        if (null == results || results.size() <= 0) {
            return;
        }
        HttpClient.get(context)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/getYouzanGarden")
                .addParam("gardenId", String.valueOf(results.get(0).getId()))
                .build()
                .execute(new BaseCallback<ShopUrlResult>(context) {
                    @Override
                    public void onSuccess(ShopUrlResult data, int id) {
                        // Both URLs are saved before the event is posted, so a listener reacting
                        // to the event reads the new values.
                        PreferenceUtils.putString2("yz.shop.url", data.url);
                        PreferenceUtils.putString2("key.shop.mini", data.sklUrl);
                        EventBus.getDefault().post(new Event<>(ShopFragment.EVENT_SHOP_URL_CHANGED));
                    }
                });
    }

    /**
     * Example: recordStatisticType6(context, "42") posts id=42 and type=6.
     */
    public static void recordStatisticType6(Context context, String id) {
        postStatistic(context, id, "6");
    }

    public static void recordStatisticType8(Context context, String id) {
        postStatistic(context, id, "8");
    }

    public static void recordStatisticType5(Context context, String id) {
        postStatistic(context, id, "5");
    }

    public static void recordStatisticType11(Context context, String id) {
        postStatistic(context, id, "11");
    }

    public static void recordStatisticType12(Context context, String id) {
        postStatistic(context, id, "12");
    }

    public static void recordStatisticType7(Context context, String id) {
        postStatistic(context, id, "7");
    }

    public static void recordStatisticType10(Context context, String id) {
        postStatistic(context, id, "10");
    }

    public static void recordStatisticType9(Context context, String id) {
        postStatistic(context, id, "9");
    }

    public static void recordStatisticType14(Context context, String id) {
        postStatistic(context, id, "14");
    }

    public static void recordStatisticType13(Context context, String id) {
        postStatistic(context, id, "13");
    }

    public static void recordStatisticType15(Context context, String id) {
        postStatistic(context, id, "15");
    }

    public static void recordStatisticType4(Context context, String id) {
        postStatistic(context, id, "4");
    }

    /**
     * The request is fire and forget: the success handler is empty and nothing is reported to the
     * caller.
     */
    private static void postStatistic(Context context, String id, String type) {
        HttpClient.post(context)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/allStatisticCount")
                .addParam("id", id)
                .addParam("type", type)
                .build()
                .execute(new BaseCallback<EmptyResult>(context) {
                    @Override
                    public void onSuccess(EmptyResult data, int id) {
                    }
                });
    }

    public static void recordStatisticType3(Context context, String id) {
        postStatistic(context, id, "3");
    }

    /**
     * The self-referencing bound returns the same builder subtype, so calls can keep chaining, and
     * the cookie is read fresh on every call.
     */
    public <T extends RequestBuilder<T>> T addCookie(T builder) {
        return builder.addHeader("Cookie", PreferenceUtils.getString2("Cookie"));
    }
}
