/*
 * Helpers that open detail screens. toNoticeDetail looks up the default plot in a named local
 * database and builds a message page URL from the notice id and that plot's id. It then starts
 * NoticeDetailActivity with the title, URL and a share flag in a Bundle.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.NoticeDetailActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.model.PlotsResult;

import java.util.List;

/**
 * 跳转
 */
public class ActivityJump {
    /**
     * 跳转商品详情
     * @param context
     * @param targetUri
     */
    public static void toGoodDetail(Context context, String targetUri) {
    }

    /**
     * 跳转消息详情
     * @param context
     * @param noticeId 跳转的id
     */
    public static void toNoticeDetail(Context context, int noticeId,String title) {
        // The parameter noticeId is used as the message id in the URL below.
        DbHelper dbHelper = DbHelper.openNamedDatabase(context, AppConstants.userPlotsKey);
        // Only plots with isDefault equal to 1 are fetched; when none exist the method returns
        // without opening anything.
        List<PlotsResult> plots = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=" + 1);
        if (plots.size() > 0) {
            // The first default plot supplies gardenId, so notice 7 with plot id 3 puts
            // id=7&gardenId=3 in the query.
            String url = "https://shop.example/page/index.html?action=message&id=" + noticeId + "&gardenId=" + plots.get(0).getId();
            Bundle bundle = new Bundle();
            bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", title);
            bundle.putString("ZLJWeb.BUNDLE_KEY_URL", url);
            bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
            // A NewBaseActivity opens the screen through its own openActivity. Any other context
            // starts it with an explicit Intent carrying the same extras.
            if (context instanceof NewBaseActivity){
                ((NewBaseActivity) context).openActivity(NoticeDetailActivity.class,bundle);
            }else{
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }
    }
}
