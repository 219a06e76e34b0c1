/*
 * Shows the image paths from the extras in a swipeable pager, starting at the given index, under a
 * "current/total" title. The toolbar menu either deletes the current image after a confirmation,
 * or saves a copy of it when deleting is off and saving is on. The toolbar back, the back key and
 * onBackPressed all go through saveAndExit. saveAndExit returns the edited path list with
 * RESULT_OK only if something was deleted.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.databinding.ActivityLocalImageBrowserBinding;
import com.melvidex.everyenjoy.library.localimage.adapter.LocalImagePagerAdapter;
import com.melvidex.everyenjoy.library.localimage.utils.FinishCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImageFileUtil;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Locale;

public class LocalImagePagerActivity extends BaseAppCompatActivity<ActivityLocalImageBrowserBinding> {

    public static final String PHOTOS_KEY = "local.image.photos";
    public static final int IMAGE_DELETE_REQUEST_CODE = 225;
    public static final int IMAGE_SAVE_REQUEST_CODE = 226;

    private TextView titleView;
    ViewPager viewPager;

    private ArrayList<String> paths;
    private LocalImagePagerAdapter adapter;
    /**
     * Defaults to true when the extra is absent. It is checked before saveAble, so deleting wins
     * when both are set.
     */
    private boolean deleteAble;
    private boolean saveAble;
    /**
     * Set by deleteAt; decides whether saveAndExit returns the path list.
     */
    private boolean changed;
    /**
     * Held in a field because the client callbacks reach the connection through it. It is assigned
     * before connect(), so the callbacks never see it unset.
     */
    private MediaScannerConnection mediaScanner;
    /**
     * Zero-based index of the shown page; the title adds one, so index 0 of 5 reads "1/5".
     */
    private int currentIndex = 0;

    private void onMenuClick(View v) {
        saveImage();
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        deleteAt(viewPager.getCurrentItem());
    }

    /**
     * Connects to the media scanner and scans the file as image/png once connected. When the scan
     * completes it disconnects and calls back. Any error while setting up is only printed.
     */
    private void scanFile(final String path, final FinishCallback callback) {
        try {
            mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    mediaScanner.scanFile(path, "image/png");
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

    private void saveAndExit() {
        // Without a deletion no result is set, so the caller receives RESULT_CANCELED.
        if (changed) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(PHOTOS_KEY, paths);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void deleteAt(int pos) {
        // Edits the shared list, then hands it to the adapter again so the pager redraws.
        paths.remove(pos);
        adapter.setData(paths);
        changed = true;

        // Next page is the one that slid into the removed slot, or the new last page when the last
        // was removed. For example, deleting index 2 of 3 leaves 2 items and shows index 1.
        if (paths.size() == 0) {
            // finish() doesn't stop this method, so the pager and title lines below still run once
            // before the screen closes.
            saveAndExit();
        } else if (pos == paths.size()) {
            currentIndex = pos - 1;
        } else {
            currentIndex = pos;
        }

        viewPager.setCurrentItem(currentIndex);
        titleView.setText(String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, paths.size()));
    }

    private void onBackClick(View v) {
        saveAndExit();
    }

    /**
     * Runs the menu action. With deleteAble it confirms and deletes; otherwise, with saveAble, it
     * saves the current image.
     */
    protected void saveImage() {
        if (deleteAble) {
            new MaterialDialog.Builder(this)
                    .title("提示：")
                    .content("确定删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog1, action) -> onDeleteConfirmed(dialog1, action))
                    .show();
        } else if (saveAble) {
            // Loads the current page as a bitmap through Glide and writes it in the callback. The
            // file is named with the current Unix time in seconds plus ".jpg".
            Glide.with(this)
                    .asBitmap()
                    .load(paths.get(viewPager.getCurrentItem()))
                    .into(new CustomTarget<Bitmap>() {
                        private void showSaved() {
                            ToastUtils.show(LocalImagePagerActivity.this, "图片已保存", false);
                        }
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            String path = StorageFileUtils.saveImage(LocalImagePagerActivity.this, resource, System.currentTimeMillis() / 1000 + ".jpg");
                            // An empty path from StorageFileUtils.saveImage means the write
                            // failed.
                            if (!TextUtils.isEmpty(path)) {
                                // Before Android 10, ImageFileUtil.scanImage runs first and the
                                // toast comes from its callback. From Android 10 on, the toast
                                // shows at once.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    ImageFileUtil.scanImage(LocalImagePagerActivity.this, path, () -> showSaved());
                                } else {
                                    ToastUtils.show(LocalImagePagerActivity.this, "图片已保存", false);
                                }
                            } else {
                                ToastUtils.show(LocalImagePagerActivity.this, "保存失败", false);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Index defaults to 0. The paths list must be present, since initViews reads its size.
        currentIndex = extras.getInt("index");
        paths = extras.getStringArrayList("paths");
        deleteAble = extras.getBoolean("deleteAble", true);
        saveAble = extras.getBoolean("saveAble", false);
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.toolbar_title);
        viewPager = getBinding().photoPager;

        titleView.setText(String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, paths.size()));
        if (deleteAble) {
            TextView txtMenu = (TextView) findViewById(R.id.tvRight);
            txtMenu.setText("删除");
        } else if (saveAble) {
            TextView txtMenu = (TextView) findViewById(R.id.tvRight);
            txtMenu.setText("保存");
        }

        findViewById(R.id.layoutBack).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.layoutMenu).setOnClickListener(view -> onMenuClick(view));

        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        // The adapter gets the same paths list that deleteAt edits.
        adapter = new LocalImagePagerAdapter(Glide.with(this), paths, this);
        viewPager.setAdapter(adapter);
        // Set after the adapter is attached, so the pager can jump to the start index.
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex and the title in step with swipes.
                currentIndex = position;
                titleView.setText(String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, paths.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.imagePagerBackground)
                .navigationBarDarkIcon(true, 0.5f)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to saveAndExit, so the result is set the same
        // way as for the toolbar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
