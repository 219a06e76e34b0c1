/*
 * Exposes methods that web page JavaScript can call. Page results go to a PostResultListener. A
 * share request opens a bottom dialog offering a QR code screen or WeChat sharing, and a comments
 * request opens the comments screen for an activity id.
 */
package com.melvidex.everyenjoy.util.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.activity.activities.ActivityCommentsActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.widget.bottommenu.BottomShareDialog;

import em.sang.com.allrecycleview.listener.ItemClickListener;

public class WebJsBridge {

    private NewBaseActivity activity;
    private PostResultListener listener;
    private BottomShareDialog shareDialog;
    private String shareTitle;
    private String shareUrl;

    public WebJsBridge(NewBaseActivity activity, PostResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void onPostResult(String errMsg, int needRefresh) {
        // needRefresh 1 counts as success whatever errMsg says. Any other value counts as failure
        // only with a non-empty errMsg, so an empty message with 0 calls neither method.
        if (1 == needRefresh) {
            if (null != listener) {
                listener.onSuccess();
            }
        } else {
            if (!TextUtils.isEmpty(errMsg)) {
                LogUtils.logInfo("onPostResult : " + errMsg);
                if (null != listener) {
                    listener.onFailed();
                }
            }
        }
    }

    @JavascriptInterface
    public void showShare(final String title, final String imageUrl, final String url) {
        Log.d("JSData", "showShare");
        Log.d("JSData", "title : " + title);
        Log.d("JSData", "imageUrl : " + imageUrl);
        Log.d("JSData", "url : " + url);
        // 弹窗只创建一次，点击时使用最近一次传入的标题和链接
        shareTitle = title;
        shareUrl = url;
        if (null == shareDialog) {
            shareDialog = new BottomShareDialog(new ItemClickListener<BottomShareDialog.ShareItem>() {
                @Override
                public void onItemClick(int position, BottomShareDialog.ShareItem o) {
                    String finalUrl;
                    // The URL is rebuilt from shareUrl on each tap: staff get isShare=1 plus their
                    // staffId, everyone else gets only isShare=1.
                    if (PreferenceUtils.getBoolean("isStaff")) {
                        finalUrl = UrlUtil.appendParams2Url(shareUrl, "isShare", "1",
                                "staffId", String.valueOf(PreferenceUtils.getInt("staff.id")));
                    } else {
                        finalUrl = UrlUtil.appendParams2Url(shareUrl, "isShare", "1");
                    }
                    // Items are matched by display name, and an unmatched name does nothing. Both
                    // WeChat targets fall back to 热门活动 when the title is empty.
                    if ("生成二维码".equals(o.name)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("codeTitle", shareTitle);
                        bundle.putString("shareUrl", finalUrl);
                        activity.openActivity(ShareCodeActivity.class, bundle);
                    } else if ("朋友圈".equals(o.name)) {
                        WxUtil.getInstance(activity).shareUrlToCircle(
                                activity, finalUrl, TextUtils.isEmpty(shareTitle) ? "热门活动" : shareTitle
                        );
                    } else if ("微信".equals(o.name)) {
                        WxUtil.getInstance(activity).shareUrlToPerson(
                                activity, finalUrl, TextUtils.isEmpty(shareTitle) ? "热门活动" : shareTitle
                        );
                    }
                }
            });
        }
        // The same dialog instance is shown again on every call.
        shareDialog.showSafely(activity.getSupportFragmentManager());
    }

    @JavascriptInterface
    public void toComments(String activityId) {
        Bundle bundle = new Bundle();
        bundle.putString("key.bundle.activityId", activityId);
        activity.openActivity(ActivityCommentsActivity.class, bundle);
    }

    public interface PostResultListener {
        void onSuccess();
        void onFailed();
    }

}
