/*
 * Displays a web page with JavaScript and zoom enabled, with an optional agree step. When the
 * launch extras set "rightButton" to true, the toolbar shows "同意". Tapping it returns RESULT_OK
 * and closes the page. Every exit path then asks for confirmation first: the back key, the
 * toolbar's left layout and hideKeyboardAndFinish. Without the flag, each of these paths closes
 * the page directly.
 */
package com.melvidex.everyenjoy.activity.property;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.activity.WebActivity;

public class ClauseActivity extends WebActivity {

    /**
     * Extra key read in handleExtras; a caller that omits it gets the plain page with no agree
     * button.
     */
    private static final String KEY_RIGHT_BTN = "rightButton";

    public static final String KEY_CLAUSE_READ = "key.clause.read";

    public static final int CLAUSE_REQUEST_CODE = 0xb3;

    /**
     * Set once from extras and then read by every exit path and by the right-button handler.
     */
    private boolean rightButtonEnabled;

    @Override
    public void hideKeyboardAndFinish() {
        if (rightButtonEnabled) {
            showExitConfirm();
        } else {
            super.hideKeyboardAndFinish();
        }
    }

    private void showExitConfirm() {
        new AlertDialog.Builder(ClauseActivity.this).setTitle("温馨提示")
                .setMessage("返回将视为不同意居家服务协议，若同意请点击页面右上角的同意按钮").setPositiveButton("继续退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calls the parent's version directly, because this class's override would open
                // the same dialog again instead of closing.
                ClauseActivity.super.hideKeyboardAndFinish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onToolbarRightClick() {
        super.onToolbarRightClick();
        // Without the flag the right click does nothing beyond the parent's handling, and no
        // result is set.
        if (rightButtonEnabled) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // The parent reads its own extras first; the flag defaults to false when the key is
        // missing.
        super.handleExtras(bundle);
        rightButtonEnabled = bundle.getBoolean(KEY_RIGHT_BTN , false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        browserLayout.getWebView().getSettings().setJavaScriptEnabled(true);
        browserLayout.getWebView().getSettings().setSupportZoom(true);
        browserLayout.getWebView().getSettings().setBuiltInZoomControls(true);
        browserLayout.getWebView().getSettings().setDisplayZoomControls(false);
        // Relies on handleExtras having already set the flag; otherwise the agree button would
        // never appear.
        if (rightButtonEnabled) {
            showRightText("同意");
        }
        // Replaces the toolbar's back action so that it goes through the same confirmation rule as
        // the back key.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightButtonEnabled) {
                    showExitConfirm();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the page stays open behind the dialog. Other
        // keys, and back without the flag, go to the parent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && rightButtonEnabled) {
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
