/*
 * Drives a password reset by phone: the user enters a phone number, requests an SMS code, then
 * submits a new password twice together with that code. bindViews wires both clickable views to
 * onClick, and bindTextWatchers re-checks the submit button after every edit to any of the four
 * fields. Requesting a code starts a MyCountDownTimer whose onTick and onFinish callbacks land
 * here and rewrite the get-code view. Submitting, from the button or the toolbar's right text,
 * validates locally and sends a PUT, and success closes the screen. The timer is created in
 * initViews and cancelled in onDestroy.
 */
package com.melvidex.everyenjoy.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityResetPasswordBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.listener.CountDownTimerListener;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.util.MyCountDownTimer;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Locale;

import okhttp3.FormBody;

public class ResetPasswordActivity extends NewBaseActivity<ActivityResetPasswordBinding> implements CountDownTimerListener {

    MaterialEditText phoneEdit;

    MaterialEditText smsCodeEdit;

    TextView getCodeView;

    MaterialEditText newPasswordEdit;

    MaterialEditText confirmPasswordEdit;

    Button submitButton;

    /**
     * Created in initViews with a 60,000 ms span and a 1,000 ms tick; this activity is set as its
     * listener each time a code is requested.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    protected void handleExtras(Bundle extras) {}

    @Override
    protected View getLoadingTarget() { return null; }



    /**
     * bind widgets
     */
    private void bindViews() {

        // Widgets come from the view binding; these fields stay null until initViews calls this
        // method, and bindTextWatchers needs them set.
        phoneEdit = this.getBinding().activityResetPasswordPhone;
        smsCodeEdit = this.getBinding().activityResetPasswordCode;
        getCodeView = this.getBinding().activityResetPasswordGetCode;
        newPasswordEdit = this.getBinding().activityResetPasswordPassword;
        confirmPasswordEdit = this.getBinding().activityResetPasswordPassword2;
        submitButton = this.getBinding().activityResetPasswordSubmit;

        // Both views share onClick, which branches on the view id; each is wrapped in a
        // SafeClickListener.
        getCodeView.setOnClickListener(new SafeClickListener(this::onClick));
        submitButton.setOnClickListener(new SafeClickListener(this::onClick));
    }

    /**
     * bind valid text watch
     */
    private void bindTextWatchers() {

        // Each of the four watchers does its work in afterTextChanged, so the submit button's
        // enabled state follows every edit to any field.
        phoneEdit.addTextChangedListener(new TextWatcher() {


            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {

                updateSubmitState();
            }
        });
        smsCodeEdit.addTextChangedListener(new TextWatcher() {


            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {

                updateSubmitState();
            }
        });
        newPasswordEdit.addTextChangedListener(new TextWatcher() {


            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {

                updateSubmitState();
            }
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {


            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            public void afterTextChanged(Editable editable) {

                updateSubmitState();
            }
        });
    }

    /**
     * request server to get verify code
     *
     * @param phoneNum phone number
     */
    private void requestSmsCode(String phoneNum) {
        // With no connection the timer is not started, so the get-code view stays clickable.
        if (!checkNetworkConnected()) {
            return;
        }

        // The timer starts and the view becomes unclickable before the request is sent, so further
        // taps cannot fire a second request during the countdown.
        countDownTimer.setDownTimerListener(this);
        countDownTimer.start();
        getCodeView.setClickable(false);

        HttpClient.post(this)
                .url("https://app.example/aapi/smsCaptchas")
                .addParams("type", "2")
                .addParams("mobile", phoneNum)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, false, this) {
                    // On a failed send the server message is shown and the timer's onFinish runs
                    // right away, without waiting out the 60 seconds.
                    @Override
                    protected void onFailed(int errCode, String errMsg, HttpResponse httpResponse) {
                        showCustomToast(errMsg);
                        countDownTimer.onFinish();
                    }

                    public void onSuccess(HttpResponse response, int id) {
                    }
                });
    }

    /**
     * valid submit state
     */
    private void updateSubmitState() {
        // This is a coarse gate: the phone must pass isMobile and the other three fields must be
        // non-empty. Code format, password rules and whether the two passwords match are left to
        // resetPassword. For example, a valid phone, code "1", and passwords "a" and "b" enable
        // the button.
        boolean isPhoneValid = StringUtil.isMobile(phoneEdit.getText().toString());
        boolean isSmsCodeValid = !TextUtils.isEmpty(smsCodeEdit.getText().toString());
        boolean isPasswordValid = !TextUtils.isEmpty(newPasswordEdit.getText().toString());
        boolean isPassword2Valid = !TextUtils.isEmpty(confirmPasswordEdit.getText().toString());
        submitButton.setEnabled(isPhoneValid && isSmsCodeValid && isPasswordValid && isPassword2Valid);
    }

    /**
     * reset password
     */
    private void resetPassword() {

        String phoneNum = phoneEdit.getText().toString();
        String smsCode = smsCodeEdit.getText().toString();
        String password = newPasswordEdit.getText().toString();
        String password2 = confirmPasswordEdit.getText().toString();

        // Checks run in this order and the first failure stops the submit: phone format, SMS code,
        // matching passwords, then password rules. The code and rule checks return without a toast
        // of their own here.
        if (!StringUtil.isMobile(phoneNum)) {
            showCustomToast("输入的手机号格式不正确！");
            return;
        }

        if (!StringUtil.isValidSmsCode(smsCode)) {
            return;
        }

        if (!TextUtils.equals(password, password2)) {
            showToast("两次密码不一致");
            return;
        }

        if (!StringUtil.isValidPassword(password) || !StringUtil.isValidPassword(password2)) {
            return;
        }

        // The form sends the phone, the new password and the SMS code; the confirmation copy is
        // not sent.
        FormBody body = new FormBody.Builder()
                .add("mobile", phoneNum)
                .add("newPasswd", password)
                .add("smsCaptcha", smsCode)
                .build();

        HttpClient.put(this)
                .url("https://app.example/aapi/usersForSelfPasswd")
                .requestBody(body)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        showCustomToast("修改密码成功！");
                        // After success the timer's finish step runs before the screen closes.
                        countDownTimer.onFinish();
                        ResetPasswordActivity.this.finish();
                    }
                });
    }

    /**
     * The toolbar's right-hand save text submits the same way as the submit button.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();

        resetPassword();
    }

    @Override
    protected void initViews() {
        bindViews();

        setToolbarTitle(getString(R.string.title_activity_reset_password));
        showRightText(getString(R.string.btn_save));

        // 60 * 1000 ms in total, ticking every 1000 ms.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        bindTextWatchers();
    }

    public void onClick(View view) {
        int id = view.getId();
        // Requesting a code checks the phone format first, so an invalid number never starts the
        // countdown.
        if (id == R.id.activity_reset_password_get_code) {

            String phoneNum = phoneEdit.getText().toString();
            if (!StringUtil.isMobile(phoneNum)) {
                showCustomToast("输入的手机号格式不正确！");
                return;
            }

            requestSmsCode(phoneNum);
        } else if (id == R.id.activity_reset_password_submit) {

            resetPassword();
        }
    }

    /**
     * when finish count down state.
     */
    public void onFinish() {
        // Ends the countdown state: the view shows the re-fetch text and accepts clicks again.
        getCodeView.setText("重新获取");
        getCodeView.setClickable(true);
    }

    /**
     * when count down timer ticks, called.
     *
     * @param millisUntilFinished the time of remain.
     */
    public void onTick(long millisUntilFinished) {
        // Integer division floors the remaining time, so 42,800 ms shows as 42 seconds.
        getCodeView.setText(String.format(Locale.getDefault(), "%d秒后重新发送", millisUntilFinished / 1000));
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the view after the activity is gone; the
        // field is still null if initViews never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void handleEvent(Event center) { }
}
