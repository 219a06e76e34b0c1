/*
 * Shows a share image, lets the user preview it and, when sharing is allowed, send it to WeChat.
 * handleExtras fills the fields from the intent. initViews either displays the given image path
 * or, when none is given, generates a QR code from shareUrl and the title and keeps the saved
 * path. Preview and share both read imagePath and do nothing until it is set, and a worker thread
 * clears Glide's disk cache when the views are set up.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityShareCodeBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.util.qrcode.QrCodeCallback;
import com.melvidex.everyenjoy.library.util.qrcode.QrCodeUtils;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.widget.bottommenu.CustomBottomShareDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ShareCodeActivity extends NewBaseActivity<ActivityShareCodeBinding> {
    private String shareTitle;
    private String imagePath;
    private String shareUrl;
    private boolean shareable;

    private void previewImage(View v) {
        // Nothing to show before a path is passed in or the QR code has been saved.
        if (TextUtils.isEmpty(imagePath)) return;
        ArrayList<String> images = new ArrayList<>();
        images.add(imagePath);

        ImagePagerLauncher.launchPager(this, 0, images, true);
    }

    /**
     * Picks the target by label text, so these labels must equal the ones built in onRightClick;
     * any other label does nothing.
     */
    private void onShareItemClick(int position, CustomBottomShareDialog.ShareData item) {
        if (TextUtils.isEmpty(imagePath)) return;
        if ("朋友圈".equals(item.label)) {
            WxUtil.getInstance(this).shareImageToCircle(this, imagePath, "示例家园");
        } else if ("微信".equals(item.label)) {
            WxUtil.getInstance(this).shareImageToPerson(this, imagePath, "示例家园");
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The share menu appears only when the shareAble extra was true; otherwise the tap reaches
        // only the base handler.
        if (shareable) {
            new CustomBottomShareDialog((position, item) -> onShareItemClick(position, item), new CustomBottomShareDialog.ShareData[]{new CustomBottomShareDialog
                    .ShareData(R.drawable.icon_share_wc, "微信"), new CustomBottomShareDialog.ShareData(R.drawable.icon_share_wm, "朋友圈")}).showSafely
                    (getSupportFragmentManager());
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        shareTitle = extras.getString("codeTitle");
        shareUrl = extras.getString("shareUrl");
        imagePath = extras.getString("currentPath");
        shareable = extras.getBoolean("shareAble");
    }

    @Override
    protected void initViews() {
        setTitle("");

        if (TextUtils.isEmpty(imagePath)) {
            // Titles longer than five characters are broken after the fifth, for example "ABCDEFG"
            // becomes "ABCDE" and "FG" on two lines.
            if (shareTitle.length() > 5) {
                shareTitle = shareTitle.substring(0, 5) + "\n" + shareTitle.substring(5);
            }

            QrCodeUtils.saveQrCodeAsync(this, shareUrl, 600, shareTitle, new QrCodeCallback() {
                @Override
                public void onSuccess(String path) {
                    // Keeps the generated path so preview and share work afterwards; the empty
                    // failure callback leaves imagePath empty, so both stay inactive.
                    imagePath = path;
                    ImageLoader2.getInstance().displayNoCache(ShareCodeActivity.this, imagePath, getBinding().activityShareCodeImage);
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            ImageLoader2.getInstance().displayNoCache(this, imagePath, getBinding().activityShareCodeImage);
        }
        getBinding().activityShareCodeImage.setOnClickListener(new SafeClickListener(view -> previewImage(view)));

        // Glide rejects disk cache clearing on the main thread, so it runs on a worker, and it is
        // skipped when the activity is already finishing or destroyed.
        new Thread() {
            public void run() {
                super.run();
                if (!isFinishing() && !isDestroyed()) {
                    Glide.get(ShareCodeActivity.this).clearDiskCache();
                }
            }
        }.start();

        if (shareable) showRightText("分享");
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event center) {

    }
}
