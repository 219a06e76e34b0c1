/*
 * Stamps a watermark onto a photo file in place, shows the result, and on confirmation can add it
 * to the gallery. The extras give the file path, an optional GardenGpsEntity and a maintain type
 * that form the watermark text, and whether to save. initViews blocks the screen with a loading
 * dialog and resolves a logo URL: the entity's logo, else a stored preference. It loads that logo,
 * then runs watermarkAsync with or without it. A worker thread decodes, watermarks and overwrites
 * the file and tags its EXIF, then posts loadPhoto to the UI thread, whose Glide listener
 * dismisses the dialog.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.databinding.ActivityPhotoMarkBinding;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtils;
import com.melvidex.everyenjoy.library.localimage.utils.ImageFileUtil;
import com.melvidex.everyenjoy.library.localimage.utils.WatermarkUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;

/** 照片加水印预览
 */
public class PhotoMarkActivity extends BaseAppCompatActivity<ActivityPhotoMarkBinding> {
    public static final String MAINTAIN_TYPE_KEY = "BUNDLE_KEY_MAINTAIN_TYPE";
    public static final String GARDEN_GPS_ENTITY_KEY = "BUNDLE_KEY_GARDEN_GPS_ENTITY";
    public static final String NEED_SAVE_KEY = "BUNDLE_KEY_NEED_SAVE";
    public static final String BUNDLE_PATH_KEY = "bundle.key.path";

    /**
     * Same string as BUNDLE_PATH_KEY, but used as a PreferenceUtils key in initViews, where it
     * yields the fallback logo URL.
     */
    public static final String PATH_KEY = "bundle.key.path";
    public static final String GARDEN_ID_KEY = "bundle.key.garden.id";

    /**
     * Event id posted to EventBus together with the photo path after a confirmed gallery save, so
     * subscribers can tell this event apart.
     */
    public static final int IMAGE_SAVED_EVENT = 0x133c1;
    private MediaScannerConnection mediaScanner;

    private PhotoView photoView;
    private MaterialDialog loadingDialog;
    private String maintainType;
    private GardenGpsEntity gardenGpsEntity;

    private String photoPath;

    private boolean needSave;//是否需要保存到画廊


    /**
     * Displays the watermarked file. Both Glide callbacks dismiss the loading dialog and return
     * false, so Glide still applies its default handling. The scan callback is empty, so nothing
     * waits on the media scan.
     */
    private void loadPhoto() {
        ImageLoader2.getInstance().displayWithListener(this,
                photoPath, photoView,
                new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Failure dismisses the loading dialog as well, so the screen is not left blocked.
                        dismissLoadingDialog();
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoadingDialog();
                        return false;
                    }
                });
        ImageFileUtil.scanImage(this, photoPath, () -> {});
    }

    /**
     * Runs on the worker thread. The watermarked bitmap replaces the file at photoPath, and the
     * user id is written into EXIF after that, so the tag lands in the new file. The bitmap is
     * recycled once written, and display moves to the UI thread because views cannot be touched
     * from here.
     */
    private void onWatermarkReady(Bitmap bitmap) {
        ImageFileUtil.saveBitmap(photoPath, bitmap);
        ExifUtils.writeUserId(photoPath);
        if (bitmap != null) {
            bitmap.recycle();
        }
        runOnUiThread(() -> loadPhoto());
    }

    /**
     * The text is the entity's name (empty if there is no entity or name) followed directly by
     * maintainType, with no separator. A maintainType that is empty or contains "null" is left
     * out. E.g. name "North Lawn" and type "Mowing" give "North LawnMowing", while type "null"
     * gives "North Lawn".
     */
    private Bitmap applyWatermark(Bitmap bitmap, Bitmap logo) {

        String text = gardenGpsEntity != null && !(StringUtil.isEmpty(gardenGpsEntity.getName())) ? gardenGpsEntity.getName() : "";
        if (!StringUtil.isEmpty(maintainType) && !maintainType.contains("null")) {
            text += maintainType;
        }

        return WatermarkUtils.addWatermark(bitmap, logo, text);
    }

    /**
     * Leaves without setResult, so the caller gets the default RESULT_CANCELED, although the file
     * has already been overwritten with the watermark by then.
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * The gallery insert and the IMAGE_SAVED_EVENT post happen only when NEED_SAVE_KEY was true;
     * RESULT_OK is returned in either case.
     */
    private void onConfirmClick(View view) {
        if (needSave) {
            StorageFileUtils.addImageToGallery(this, new File(photoPath));
            EventBus.getDefault().post(new Event<>(PhotoMarkActivity.IMAGE_SAVED_EVENT, photoPath));
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Decoding and watermarking run off the UI thread; logo is null when none is configured or it
     * failed to load. The decoded source is recycled after applyWatermark returns, and the result
     * is handed to onWatermarkReady on this same thread.
     */
    public void watermarkAsync(final Bitmap logo) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = ImageFileUtil.loadRotatedBitmap(photoPath);
                Bitmap result = applyWatermark(bitmap, logo);
                if (bitmap != null) {
                    bitmap.recycle();
                }
                onWatermarkReady(result);
            }
        }.start();

    }


    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        photoPath = bundle.getString(BUNDLE_PATH_KEY);
        maintainType = bundle.getString(MAINTAIN_TYPE_KEY);

        // The entity is optional; without it the watermark text starts empty and the logo comes
        // from the stored preference.
        Serializable serializable = bundle.getSerializable(GARDEN_GPS_ENTITY_KEY);
        if (serializable != null) {
            gardenGpsEntity = ((GardenGpsEntity) serializable);
        }

        // A missing key reads as false, so nothing is added to the gallery unless the caller asks
        // for it.
        needSave = bundle.getBoolean(NEED_SAVE_KEY);

    }

    @Override
    protected void initViews() {
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("预览");

        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText("确定");
        findViewById(R.id.layoutBack).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.layoutMenu).setOnClickListener(view -> onConfirmClick(view));

        photoView = findViewById(R.id.activity_photo_mark_photo);


        // Shown before any loading starts; it is only dismissed later by loadPhoto's Glide
        // listener.
        showLoadingDialog();

        String fallbackLogoUrl = PreferenceUtils.getString(PATH_KEY);
        // The entity's garden logo wins when present and non-empty, otherwise the stored URL is
        // used. If both are empty, the watermark is made without a logo.
        String logoUrl = (gardenGpsEntity != null && !StringUtil.isEmpty(gardenGpsEntity.getGardenLogo())) ? gardenGpsEntity.getGardenLogo() : fallbackLogoUrl;

        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader2.getInstance().loadBitmap(this, logoUrl, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap logo, @Nullable Transition<? super Bitmap> transition) {
                    watermarkAsync(logo);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // 水印图标加载失败时不带图标继续
                    watermarkAsync(null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            watermarkAsync(null);
        }
    }

    /**
     * Reuses the single lazily built dialog and avoids calling show on it twice.
     */
    public void showLoadingDialog() {

        createLoadingDialog();

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersion setup runs after super.onCreate; the transparent navigation bar colour goes
        // with isTranslucentNavigation returning true.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.transparent)
                .navigationBarDarkIcon(true, 0.5f)
                .init();
    }

    public void createLoadingDialog() {

        // Built here but not shown; showLoadingDialog does the showing, and the one instance is
        // kept for the activity's lifetime.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content("处理中...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .build();
        }

    }

    public void dismissLoadingDialog() {

        // Does nothing if the dialog was never built or is already hidden, so both Glide callbacks
        // can call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected boolean isTranslucentNavigation() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }
}
