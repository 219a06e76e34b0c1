/*
 * Hosts a QR-code scanning fragment, sends each decoded text to the server as a lock id to unlock
 * a door, and returns the outcome to the screen that started it. The scan callback feeds
 * unlockDoor, whose HTTP callback either finishes with a success result, shows a dialog offering
 * to rescan or leave, or shows a toast. Each path that sets a result uses RESULT_OK with the
 * extras result_type and result_string; result_type 1 marks an unlock and 2 a failed decode.
 */
package com.melvidex.everyenjoy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.AcMyCameraBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MyCaptureActivity extends NewBaseActivity<AcMyCameraBinding> {
    /**
     * Kept as a field so the failure dialog's rescan button reaches the same fragment instance
     * that initViews attached.
     */
    CaptureFragment captureFragment;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
    }

    @Override
    protected void handleEvent(Event aEvent) {
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        // The decoded text is sent unchanged as the lock id, and the screen stays open until the
        // request answers.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // 调用开锁操作
            unlockDoor(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode does not retry. The screen closes with result_type 2 and an empty
            // result_string, still under RESULT_OK, so callers must read result_type, not the
            // result code, to tell failure from success.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            MyCaptureActivity.this.setResult(RESULT_OK, resultIntent);
            MyCaptureActivity.this.finish();
        }
    };

    @Override
    protected void initViews() {
        setToolbarTitle("扫一扫");
        captureFragment = new CaptureFragment();
        // The callback is attached before the fragment is committed, so the first decode already
        // reaches captureCallback.
        captureFragment.setAnalyzeCallback(captureCallback);
        // replace() puts the scanner into fl_zxing_container, dropping any fragment already held
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    /**
     * 开锁
     */
    public void unlockDoor(String lockid) {
        // onSuccess closes the screen with result_type 1; onFailed keeps it open and leaves the
        // next step to the user.
        BaseCallback<HttpResponse> resultBaseCallback = new BaseCallback<HttpResponse>(MyCaptureActivity.this, false, this) {
            @Override
            public void onSuccess(HttpResponse response, int id) {
                Toast.makeText(MyCaptureActivity.this, "开锁成功", Toast.LENGTH_SHORT).show();
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 1);
                bundle.putString("result_string", "开锁成功");
                resultIntent.putExtras(bundle);
                MyCaptureActivity.this.setResult(RESULT_OK, resultIntent);
                MyCaptureActivity.this.finish();
            }

            @Override
            protected void onFailed(int code, String errorMessage, HttpResponse response) {
                // -1 means the request itself failed; other codes come from the server
                if (code != -1) {
                    // For a server-side refusal the dialog cannot be dismissed without a choice.
                    // Leave finishes without calling setResult, so the caller gets the default
                    // canceled result.
                    new AlertDialog.Builder(MyCaptureActivity.this)
                            .setTitle("开锁失败")
                            .setMessage(response.getErrMsg())
                            .setPositiveButton("重扫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    captureFragment.l();
                                }
                            })
                            .setNegativeButton("离开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyCaptureActivity.this.finish();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    // A failed request only shows a toast; the screen stays open and no result is
                    // set.
                    MyCaptureActivity.this.showCustomToast("提交失败！");
                }
            }
        };

        // The stored Cookie preference is sent as the session header, and lockid carries the raw
        // scanned text.
        HttpClient.post(MyCaptureActivity.this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.estate.example/aapi/lock")
                .addParams("lockid", lockid).build().execute(resultBaseCallback);

    }
}
