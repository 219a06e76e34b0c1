/*
 * Lets the user crop a photo whose path arrives in the extras. The path goes into ClipImageLayout,
 * and either the "完成" right text or the done menu item crops the image. The crop is encoded as
 * JPEG at quality 100, stored through ClipUtil, and the activity finishes with RESULT_OK. The
 * caller gets only the result code, so it must read the bytes from ClipUtil.
 */
package com.melvidex.everyenjoy.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityClipimgBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.net.NetType;
import com.melvidex.everyenjoy.viewutil.ClipUtil;
import com.melvidex.everyenjoy.widget.ClipImageLayout;

import java.io.ByteArrayOutputStream;

/**
 * 图片剪切
 */
public class ClipImageActivity extends NewBaseActivity<ActivityClipimgBinding> {

    public static final String EXTRA_CLIP_PHOTO_KEY = "ui.clip.photo.key";

    private ClipImageLayout clipLayout;
    /**
     * Stays empty until handleExtras replaces it with the path from the extras.
     */
    private String photoPath = "";

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bitmap bitmap = clipLayout.clip();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        ClipUtil.setClipPhotoByte(out.toByteArray());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // initViews passes this path to the layout, so the photo shows only if extras are handled
        // before views are set up.
        photoPath = extras.getString(ClipImageActivity.EXTRA_CLIP_PHOTO_KEY);
    }

    @Override
    protected void initViews() {
        clipLayout = (ClipImageLayout) findViewById(R.id.mClipImageLayout);
        clipLayout.setImage(photoPath);
        showRightText("完成");
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event event) {

    }

    /**
     * Network loss and network type changes are ignored on this screen.
     */
    @Override
    protected void onNetDisconnected() {

    }

    @Override
    protected void onNetTypeChanged(NetType paramNetType) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.done:
                Bitmap bitmap = clipLayout.clip();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                ClipUtil.setClipPhotoByte(out.toByteArray());
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
        // The done case still falls through to the superclass after finishing.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRetry() {

    }
}
