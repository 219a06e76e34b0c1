/*
 * Shows full-screen images from the path list passed in extras, with a toolbar counter such as
 * "2/5" that tracks the current page. The right toolbar button deletes the current image by
 * default. When deletion is disabled and saving is enabled, the button saves the image instead:
 * web URLs are decoded by Glide and written with StorageFileUtils.saveImage, and other paths are
 * copied as files. A saved file is passed to the media scanner before the success toast appears.
 * Deletions write the shortened list back to EveryEnjoyApplication and set isLocalPathChanged.
 */
package com.melvidex.everyenjoy.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.LocalImagePagerAdapter;
import com.melvidex.everyenjoy.databinding.ActivityLocalimagepagerBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.localimage.utils.FinishCallback;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;

public class LocalImagePagerActivity extends NewBaseActivity<ActivityLocalimagepagerBinding> {
    public static final int REQUEST_DELETE_IMAGE = 225;
    public static final int REQUEST_SAVE_IMAGE   = 226;
    ViewPager                mPager;
    private ArrayList<String> imagePaths;
    private LocalImagePagerAdapter adapter;
    /**
     * Comes from the "index" extra and is kept in step with the pager by onPageSelected and
     * deleteAt.
     */
    private int              currentIndex     = 0;
    /**
     * 是否禁用删除
     */
    private boolean          noDelete;
    /**
     * Held in a field so the callbacks can reach it; each save replaces it.
     */
    private MediaScannerConnection mediaScanner;

    /**
     * Connects to the media scanner, scans the file as image/png, then disconnects and runs the
     * callback once the scan completes. If construction or connect throws, the error is only
     * printed and the callback never runs, so no toast is shown.
     */
    private void scanFileThenCall(final String filePath, final FinishCallback callback) {
        try {
            mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    mediaScanner.scanFile(filePath, "image/" + "png");
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    mediaScanner.disconnect();
                    callback.onFinish();
                }
            });
            mediaScanner.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否支持保存
     */
    private boolean saveEnabled;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Removes the page and keeps the index on a valid neighbour. With 3 images, deleting position
     * 2 (the last) leaves 2, so currentIndex becomes 1 and the title reads "2/2". Deleting
     * position 0 keeps currentIndex 0, giving "1/2". finish() does not return, so the pager and
     * title lines below still run when the list becomes empty.
     */
    private void deleteAt(final int position) {
        imagePaths.remove(position);
        adapter.updatePaths(imagePaths);
        // The flag and the stored list let other screens pick up the change.
        EveryEnjoyApplication.isLocalPathChanged = true;
        EveryEnjoyApplication.setLocalPaths(imagePaths);
        if (imagePaths.size() == 0) {
            finish();
        } else {
            if (position == imagePaths.size()) {
                currentIndex = position - 1;
            } else {
                currentIndex = position;
            }
        }
        mPager.setCurrentItem(currentIndex);
        setToolbarTitle((currentIndex + 1) + "/" + imagePaths.size());
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        deleteAt(mPager.getCurrentItem());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Delete mode wins: saving applies only when noDelete and saveEnabled are both true, and
        // with deletion disabled and saving off the button does nothing.
        if (!noDelete) {
            new MaterialDialog.Builder(this)
                    .title("提示：")
                    .content("确定删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(this::onDeleteConfirmed)
                    .show();
        } else if (saveEnabled) {
            Glide.with(this)
                    .asBitmap()
                    .load(imagePaths.get(mPager.getCurrentItem()))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        private void showSaveSuccess() {
                            ToastUtils.show(LocalImagePagerActivity.this, LocalImagePagerActivity.this.getString(R.string.save_success), false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // 检测是否网络图片
                            Matcher matcher = Patterns.WEB_URL.matcher(imagePaths.get(mPager.getCurrentItem()));
                            // The whole path must match WEB_URL to be treated as a network image;
                            // anything else is copied as a local file.
                            if (matcher.matches()) {
                                // The file name is the path from its last "/" onward, slash
                                // included. For example, ".../a/b.png" gives "/b.png".
                                String path = StorageFileUtils.saveImage(LocalImagePagerActivity.this, resource, imagePaths.get(mPager.getCurrentItem()).substring(imagePaths.get(mPager.getCurrentItem()).lastIndexOf("/")));
                                if (!TextUtils.isEmpty(path)) {
                                    scanFileThenCall(path, this::showSaveSuccess);
                                } else {
                                    ToastUtils.show(LocalImagePagerActivity.this, LocalImagePagerActivity.this.getString(R.string.save_failed), false);
                                }
                            } else {
                                // Local images are copied into the photo directory under
                                // "DemoPhoto", named by the current time in seconds with a .jpg
                                // extension.
                                String photoPath = StorageFileUtils.getPhotoDirectory(LocalImagePagerActivity.this) + "DemoPhoto";
                                String fileName = File.separator + System.currentTimeMillis() / 1000L + ".jpg";

                                StorageFileUtils.copyFile(imagePaths.get(mPager.getCurrentItem()), photoPath + fileName, new StorageFileUtils.FileCopyListener() {
                                    @Override
                                    public void onSuccess(String path) {
                                        // Here this::showSaveSuccess refers to the copy listener's
                                        // own helper below, not to the CustomTarget's helper.
                                        scanFileThenCall(path, this::showSaveSuccess);
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastUtils.show(LocalImagePagerActivity.this, LocalImagePagerActivity.this.getString(R.string.save_failed), false);
                                    }

                                    private void showSaveSuccess() {
                                        ToastUtils.show(LocalImagePagerActivity.this, LocalImagePagerActivity.this.getString(R.string.save_success), false);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle extras) {
        currentIndex = extras.getInt("index");
        imagePaths = extras.getStringArrayList("paths");
        // Both flags default to false, so without the "isNodel" and "saveAble" extras the button
        // deletes.
        noDelete = extras.getBoolean("isNodel", false);
        saveEnabled = extras.getBoolean("saveAble", false);
    }

    @Override
    protected void initViews() {
        mPager = getBinding().pager;
        setToolbarTitle((currentIndex + 1) + "/" + imagePaths.size());
        if (!noDelete) {
            showRightText(getString(R.string.label_delete));
        } else if (saveEnabled) {
            showRightText(getString(R.string.btn_save));
        }
        // Keeps three pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(3);

        adapter = new LocalImagePagerAdapter(Glide.with(this), imagePaths, this);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(currentIndex);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                LocalImagePagerActivity.this.setToolbarTitle((currentIndex + 1) + "/" + imagePaths.size());
            }
        });
    }
}
