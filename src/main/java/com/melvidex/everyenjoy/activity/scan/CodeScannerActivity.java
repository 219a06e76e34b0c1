/*
 * Camera-based code scanner screen built on a capture activity. It asks for camera permission when
 * created, gets live decodes through the parent's handleDecode, and decodes a picked gallery image
 * when the menu is tapped. Both paths end in handleScanResult, which passes the text to UrlUtil: a
 * handled result closes the screen, and anything else is shown in a dialog. The image picker is
 * created lazily and only receives its result because onActivityResult forwards it. The
 * StateCallbacks methods drive a lazily built loading dialog through onEmpty and onDismiss.
 */
package com.melvidex.everyenjoy.activity.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.dialog.LoadingDialog;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import java.util.List;

public class CodeScannerActivity extends NewCaptureActivity implements StateCallbacks {

    /**
     * Created on the first onEmpty call and reused after that; onDismiss only hides it when it
     * exists and is showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built on the first menu-triggered scan and kept, so later picks reuse one picker and
     * onActivityResult can route results to it.
     */
    PhotoPicker imagePicker;



    private void requestCameraPermission() {
        // Requests CAMERA with rationale and denial messages. Nothing extra happens on grant,
        // while any denial finishes the activity because the scanner cannot run without the
        // camera.
        PermissionHelper.getInstance(this)
                .request(new PermissionRequest.Builder().setCancelable(true)
                                .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                                .setDeniedCloseButtonText("关闭并退出")
                                .setPermissions(Manifest.permission.CAMERA)
                                .build()
                        , new PermissionCallback() {
                            @Override
                            public void onGranted() {

                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                finish();
                            }
                        });
    }

    private void scanLocalImage() {
        if (imagePicker == null) {
            imagePicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsReady(List<String> paths) {
                    // A cancelled pick yields no paths, so this returns silently; only the first
                    // path is decoded even if several come back.
                    if (paths == null || paths.size() == 0) {
                        return;
                    }
                    String imgPath = paths.get(0);
                    Result result = decodeImage(imgPath);
                    // decodeImage gives null when no code is read from the file, and a centered
                    // toast is shown instead of handling a result.
                    if (result == null) {
                        ToastProxy.showCenterToast("图片格式有误");
                    } else {
                        handleScanResult(result.toString());
                    }
                }
            }, null);
        }
        imagePicker.startPicker();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Live camera decodes pass on only the decoded text; the bitmap is not used.
        handleScanResult(result.getText());
    }

    @Override
    protected void onMenuClick() {
        // The parent's menu handling runs first, then the gallery picker opens.
        super.onMenuClick();
        scanLocalImage();
    }

    public void handleScanResult(String result) {
        // On success the scanner closes. On failure the raw text is shown in a dialog, or a
        // no-information message when it is empty, and the scanner stays open.
        UrlUtil.handleCustomUrl(this, this, result, new UrlUtil.CustomUrlHandler() {
            @Override
            public void onFailed(String url, boolean isScheme) {
                AlertDialog.Builder storeDialog = new AlertDialog.Builder(CodeScannerActivity.this);
                storeDialog.setTitle("扫码结果").
                        setMessage(TextUtils.isEmpty(url) ? "无信息" : url).
                        show();
            }

            @Override
            public void onSuccess(String url, boolean isScheme) {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void restore() {

    }

    public void showMessage(String message) {

    }

    @Override
    public void onError2(String errorMsg) {

    }

    @Override
    public void onEmpty() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        // Shows the dialog only if it is not already up and the activity is neither finishing nor
        // destroyed, because a dialog tied to a dead activity window cannot be shown.
        if (!loadingDialog.isShowing()) {
            if (!isFinishing()) {
                if (!isDestroyed()) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void onWarning(String errorMsg) {

        onError2(errorMsg);
    }

    @Override
    public void onDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker launched its own activity for a result, so that result has to be forwarded
        // here; without this, onPathsReady would never fire.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRetry() {

    }

    public void showStateMessage(String message) {

    }

    @Override
    public void onReload() {

    }

    public void onCaptureStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission is requested right after the parent sets up the view, and a denial closes the
        // screen.
        requestCameraPermission();

        // The title comes from the BUNDLE_KEY_TITLE extra when it is present and non-empty,
        // otherwise from the default string resource; titleView is provided by the parent
        // activity.
        Intent origialIntent = getIntent();
        String title = "";
        if (origialIntent != null) {
            Bundle bundle = origialIntent.getExtras();
            if (bundle != null) {
                title = bundle.getString("BUNDLE_KEY_TITLE");
            }
        }
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.module_label_13);
        }
        titleView.setText(title);

    }
}
