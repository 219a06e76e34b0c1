/*
 * Fetches server notices by category through one shared request builder, getNews, and reacts to
 * each category differently. Category 1 shows a daily NewsDialog that points at the door page of
 * the default plot. Category 2 refreshes the stored splash advert and preloads its image. Category
 * 3 shows a home dialog with an image and a link. postClickRecord reports a notice click along
 * with the last door mac. Every request is skipped when the stored user id is 0.
 */
package com.melvidex.everyenjoy.util;

import android.app.Activity;
import android.text.TextUtils;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.advert.AdvertStore;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.dialog.NewsDialog;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.DailyNewResult;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.PlotsResult;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestNewsUtil {

    public static void getDaily(final NewBaseActivity activity) {
        getNews(activity,"1",new BaseCallback<DailyNewResult>(activity, false) {
            @Override
            public void onSuccess(DailyNewResult result, int id) {
                // The dialog shows only when the server flag isShow is 1 and the activity is still
                // alive. The plot id falls back to 0 when there is no default plot; for example,
                // plot 12 formats openDoorUrl with 12.
                if (result.isShow == 1 && !activity.isFinishing() && !activity.isDestroyed()) {
                    DbManager userPlotsDb = DbHelper.openNamedDatabase(activity, AppConstants.userPlotsKey);
                    List<PlotsResult> plots = userPlotsDb.findWhere(PlotsResult.class, "isDefault=1");
                    int plotId = plots != null && plots.size() > 0 ? plots.get(0).getId() : 0;
                    new NewsDialog(activity, String.format(Locale.getDefault(), AppConstants.openDoorUrl, plotId)).show();
                }
            }
        });
    }

    /**
     * When the stored user id is 0, the method returns before sending, so the callback is never
     * invoked.
     */
    public static void getNews(final NewBaseActivity activity, String category, BaseCallback<DailyNewResult> callback) {
        Map<String, String> map = new HashMap<>();
        if (PreferenceUtils.getInt2("userId") == 0) {
            return;
        }
        map.put("category", category);
        map.put("userId",  String.valueOf(PreferenceUtils.getInt2("userId")));
        String USERTYPE = ACacheUtil.getUserType();
        // Tourist user types send only category and userId. Other types also send the default
        // plot's garden id, or 0 when there is none. When a default plot exists, they also send
        // its house, unit and room ids.
        if (!"USERTYPE_TOURIST".equals(USERTYPE) && !"USERTYPE_USERTOURIST".equals(USERTYPE)) {
            DbManager userPlotsDb = DbHelper.openNamedDatabase(activity, AppConstants.userPlotsKey);
            List<PlotsResult> plots = userPlotsDb.findWhere(PlotsResult.class, "isDefault=1");

            map.put("gardenId", plots != null && plots.size() > 0 ? String.valueOf(plots.get(0).getId()) : "0");
            if (plots != null && plots.size() > 0) {
                map.put("houseId", String.valueOf(plots.get(0).getHouseId()));
                map.put("unitId", String.valueOf(plots.get(0).getUnitId()));
                map.put("roomId", String.valueOf(plots.get(0).getRoomId()));
            }

        }
        HttpClient.get(activity)
                .url("https://shop.example/aapi/doorDeviceNotice")
                .params(map)
                .build()
                .execute(callback);
    }

    public static void getSplash(final NewBaseActivity activity) {
        getNews(activity,"2",new BaseCallback<DailyNewResult>(activity, false) {
            @Override
            public void onSuccess(final DailyNewResult result, int id) {
                // Compares the stored advert image with the new one, ignoring case. Only a change
                // saves the advert and preloads the image, so a repeated image does no work.
                String advertUrl = AdvertStore.getAdvert().image;
                String currentUrl = result.image;
                LogUtils.logInfo("ad url 1 : " + result.image);

                if(!advertUrl.equalsIgnoreCase(currentUrl)){
                    LogUtils.logInfo("ad url 2 : " + result.image);
                    AdvertStore.saveAdvert(result);
                    ImageLoader2.getInstance().preload(activity.getApplicationContext(),result.image);
                }
            }
        });
    }

    public static void getHomeNews(final NewBaseActivity activity) {
        getNews(activity,"3",new BaseCallback<DailyNewResult>(activity, false) {
            @Override
            public void onSuccess(DailyNewResult result, int id) {
                // Needs a non-empty link and a live activity. Otherwise the reply is dropped
                // without showing anything.
                if (!TextUtils.isEmpty(result.url) && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    new NewsDialog(activity, result.image, result.url, result.name,result.id,false).show();
                }
            }
        });
    }

    public static void postClickRecord(Activity activity, int targetId) {
        if (PreferenceUtils.getInt2("userId") == 0) {
            return;
        }
        // Uses the last stored door mac, or a fixed placeholder mac when none is saved, so
        // deviceMac is always sent.
        String mac = TextUtils.isEmpty(PreferenceUtils.getString2("last.door.mac")) ? "00:00:00:00:00:00" : PreferenceUtils.getString2("last.door.mac");
        PostRequest request = HttpClient.post(activity)
                .url("https://shop.example/aapi/userDoorDeviceNotice")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("doorDeviceNoticeId", String.valueOf(targetId));
        request.addParams("deviceMac", mac);
        // The reply body is ignored, so the caller gets no result from this report.
        request.build().execute(new BaseCallback<EmptyResult>(activity, false) {
            @Override
            public void onSuccess(EmptyResult result, int id) {

            }
        });
    }

}
