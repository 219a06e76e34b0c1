/*
 * Changes the password. When the toolbar save text is tapped, it reads the old password and the
 * new one twice from the binding, checks them, and sends a PUT to users/self with the stored
 * cookie. On success it deletes all modules, clears the user data, opens NewLoginActivity, and
 * then asks AppManager to finish every activity it tracks.
 */
package com.melvidex.everyenjoy.activity.account;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityUpdateUserpwdBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.UserUtil;

import okhttp3.FormBody;

public class UpdateUserPwdActivity extends NewBaseActivity<ActivityUpdateUserpwdBinding> {

    @Override
    protected void handleExtras(Bundle extras) {}

    @Override
    protected View getLoadingTarget() { return null; }


    @Override
    protected void handleEvent(Event center) { }


    /**
     * request to update password
     */
    private void updatePassword() {

        String oldPwd = getBinding().oldPwd.getText().toString();
        String newPwd = getBinding().newPwd.getText().toString();
        String newPwdAgain = getBinding().newPwdAgain.getText().toString();

        // Both passwords must pass isValidPassword before the match check, so an invalid new
        // password stops the submit even when the two copies differ. These two returns show no
        // toast of their own here.
        if (!StringUtil.isValidPassword(oldPwd))
            return;
        if (!StringUtil.isValidPassword(newPwd))
            return;
        if (!newPwd.equals(newPwdAgain)) {
            showCustomToast("俩次输入的密码不一致！");
            return;
        }

        FormBody body = new FormBody.Builder()
                .add("newPasswd", newPwd)
                .add("oldPasswd", oldPwd)
                .build();

        HttpClient.put(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/users/self")
                .requestBody(body)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, this) {
                   @Override
                    public void onSuccess(HttpResponse response, int id) {

                        showCustomToast("修改密码成功！");
                        // Local modules and user data are cleared before the login screen is
                        // opened, and the finish-all call comes last.
                        ModuleUtil.deleteAllModules();
                        UserUtil.clearUserData(UpdateUserPwdActivity.this);
                        openActivity(NewLoginActivity.class);
                        AppManager.getInstance().finishAllActivity();
                    }
                });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        updatePassword();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("修改密码");
        showRightText(getString(R.string.btn_save));
    }
}
