/*
 * Object exposed to WebView JavaScript. Page script calls showShare, which stores the title and
 * link and shows a bottom share dialog. The dialog's click handler reads the stored values at
 * click time and adds share parameters to the link. It then opens the QR-code screen or shares to
 * WeChat moments or a WeChat contact.
 */
package com.melvidex.everyenjoy.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.widget.bottommenu.BottomShareDialog;

import em.sang.com.allrecycleview.listener.ItemClickListener;

public class JSData {

    /**
     * Created on the first showShare and reused by later calls.
     */
    private BottomShareDialog dialog;
    private NewBaseActivity activity;
    /**
     * shareTitle and shareLink are overwritten by each showShare. The reused dialog reads them at
     * click time, so it shares the latest page's values.
     */
    private String shareTitle;
    private String shareLink;

    public JSData(NewBaseActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showShare(final String title, final String imgUrl, final String url) {
        Log.d("JSData", "showShare");
        Log.d("JSData", "title : " + title);
        Log.d("JSData", "imageUrl : " + imgUrl);
        Log.d("JSData", "url : " + url);
        shareTitle = title;
        shareLink = url;
        if (dialog == null) {
            dialog = new BottomShareDialog(new ItemClickListener<BottomShareDialog.ShareItem>() {
                @Override
                public void onItemClick(int position, BottomShareDialog.ShareItem item) {
                    String temp = shareLink;
                    String currentTitle = shareTitle;
                    String shareUrl;
                    // Staff users also get staffId from preferences next to isShare=1. Others get
                    // isShare=1 only.
                    if (PreferenceUtils.getBoolean3("isStaff")) {
                        shareUrl = UrlUtil.appendParams2Url(temp, "isShare", "1", "staffId",
                                String.valueOf(PreferenceUtils.getInt2("staff.id")));
                    } else {
                        shareUrl = UrlUtil.appendParams2Url(temp, "isShare", "1");
                    }
                    // Items are matched by their label text. An item matching none of the three
                    // labels does nothing.
                    if ("生成二维码".equals(item.name)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("codeTitle", currentTitle);
                        bundle.putString("shareUrl", shareUrl);
                        activity.openActivity(ShareCodeActivity.class, bundle);
                    } else if ("朋友圈".equals(item.name)) {
                        WxUtil.getInstance(activity).shareUrlToCircle(activity, shareUrl,
                                TextUtils.isEmpty(currentTitle) ? "热门活动" : currentTitle);
                    } else if ("微信".equals(item.name)) {
                        WxUtil.getInstance(activity).shareUrlToPerson(activity, shareUrl,
                                TextUtils.isEmpty(currentTitle) ? "热门活动" : currentTitle);
                    }
                }
            });
        }
        dialog.showSafely(activity.getSupportFragmentManager());
    }
}
