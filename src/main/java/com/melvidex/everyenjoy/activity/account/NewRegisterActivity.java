/*
 * Runs the sign-up screen: the user enters a phone number, SMS code, nickname and password and
 * must tick an agreement box. The submit button turns on once the phone is valid and the other
 * three fields are not empty. Submitting checks the agreement and the field formats, then calls
 * submitRegistration. Depending on the error code and token in the response, it either opens
 * SavePlotActivity with the credentials or posts them to NewLoginActivity over the event bus and
 * closes. A shared 60-second MyCountDownTimer throttles code requests.
 */
package com.melvidex.everyenjoy.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.plot.SavePlotActivity;
import com.melvidex.everyenjoy.databinding.ActivityNewRegisterBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.listener.CountDownTimerListener;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.RegisterResponse;
import com.melvidex.everyenjoy.model.User;
import com.melvidex.everyenjoy.util.MyCountDownTimer;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class NewRegisterActivity extends NewBaseActivity<ActivityNewRegisterBinding> implements CountDownTimerListener {

    MaterialEditText phoneEdit;
    MaterialEditText codeEdit;
    TextView getCodeText;
    MaterialEditText nickNameEdit;
    MaterialEditText passwordEdit;
    private ImageView checkImage;
    Button submitButton;

    private MyCountDownTimer countDownTimer;
    /**
     * Changed only by tapping the check image; updateSubmitButton ignores it, so it is enforced at
     * submit time instead.
     */
    private boolean protocolChecked;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        // Runs before the watchers and timer setup, because both use the views it assigns.
        bindViews();
        setToolbarTitle(getString(R.string.title_activity_register));
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        addInputWatchers();
    }

    private void bindViews() {
        phoneEdit = getBinding().phone;
        codeEdit = getBinding().code;
        getCodeText = getBinding().getCodeView;
        nickNameEdit = getBinding().nickname;
        passwordEdit = getBinding().password;
        submitButton = getBinding().submitButton;
        checkImage = getBinding().privacyPolicyCheck;
        getBinding().clauseLayout.setOnClickListener(new SafeClickListener(this::onClick));

        getCodeText.setOnClickListener(new SafeClickListener(this::onClick));

        submitButton.setOnClickListener(new SafeClickListener(this::onClick));

        checkImage.setOnClickListener(new SafeClickListener(this::onClick));
    }

    /**
     * Each of the four fields re-evaluates the submit button after every edit.
     */
    private void addInputWatchers() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();

            }
        });

        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    private void requestSmsCode(String phone) {
        if (!checkNetworkConnected()) {
            return;
        }
        // The listener is set before start so that this activity receives the ticks and the
        // finish.
        countDownTimer.setDownTimerListener(this);
        countDownTimer.start();
        getCodeText.setClickable(false);

        // Requests a code with type "1"; the login screen uses "2" for the same endpoint.
        HttpClient.with(this).url("https://shop.example/aapi/smsCaptchas")
                .addParam("type", "1")
                .addParam("mobile", phone)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, false, this) {
                    @Override
                    public void onSuccess(EmptyResult result, int id) {

                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult t) {
                        showCustomToast(errMsg);
                        // Ends the countdown right away on failure so the label becomes clickable
                        // again.
                        countDownTimer.onFinish();
                    }
                });
    }

    private void updateSubmitButton() {
        boolean phoneFormat = StringUtil.isMobile(phoneEdit.getText().toString());
        // Only checks that the field is not empty; the stricter checkCode and checkPassword run on
        // submit.
        boolean codeLength = !TextUtils.isEmpty(codeEdit.getText().toString());
        boolean nickNameLength = !TextUtils.isEmpty(nickNameEdit.getText().toString());
        boolean pwdLength = !TextUtils.isEmpty(passwordEdit.getText().toString());
        submitButton.setEnabled(phoneFormat && codeLength && pwdLength && nickNameLength);
    }

    /**
     * Used when the server returns a token: the credentials travel on as extras, and
     * SavePlotActivity can later post them back to the login screen under its save code.
     */
    protected void navigateToSavePlot() {
        countDownTimer.onFinish();
        showCustomToast("注册成功");
        Bundle params = new Bundle();
        params.putString("KEY.USERNAME", phoneEdit.getText().toString());
        params.putString("KEY.USERPWD", passwordEdit.getText().toString());
        openActivityAndFinish(SavePlotActivity.class, params);
    }

    /**
     * Protected, so a subclass can send a different registration type with the same request.
     */
    protected String getRegType() {
        return "1";
    }

    /**
     * Stops early when offline. All four fields are sent together with the value from getRegType.
     */
    protected void submitRegistration(final String phone, String code, final String password, String userName) {
        if (!checkNetworkConnected()) {
            return;
        }
        HttpClient.with(this)
                .url("https://shop.example/aapi/users")
                .addParam("mobile", phone)
                .addParam("password", password)
                .addParam("nickName", userName)
                .addParam("smsCaptcha", code)
                .addParam("regType", getRegType())
                .build()
                .execute(new BaseCallback<RegisterResponse>(this, this) {
                    @Override
                    public void onSuccess(RegisterResponse response, int id) {
                        // Reports the registration to analytics whenever a user object is present,
                        // before the error code is checked.
                        if (response.getSelf() != null) {
                            MANServiceProvider.getService().getMANAnalytics().userRegister(response.getSelf().getNickName());
                        }
                        // Error code 101 with a non-empty token logs in directly by setting the
                        // token; 101 without a token, or 0, goes through onRegisterSuccess. Any
                        // other code takes neither branch.
                        if (response.getErrCode() == 101) {
                            if (response.getSelf() != null && !TextUtils.isEmpty(response.getSelf().getToken())) {
                                HttpClient.setToken(response.getSelf().getToken());
                                navigateToSavePlot();
                            } else {
                                onRegisterSuccess(phone, password);
                            }
                        } else if (response.getErrCode() == 0) {
                            onRegisterSuccess(phone, password);
                        }
                    }
                });
    }

    /**
     * Hands the new credentials to NewLoginActivity, whose handleEvent matches
     * REGISTER_RESULT_CODE and logs in with them, and then closes this screen.
     */
    private void onRegisterSuccess(String phone, String password) {
        countDownTimer.onFinish();
        showCustomToast("注册成功！");
        User user = new User(phone, password);
        Event event = new Event(NewLoginActivity.REGISTER_RESULT_CODE, user);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    protected void handleExtras(Bundle arguments) {
    }

    /**
     * Dispatches every click set up in bindViews by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_new_register_clause_layout:
                Bundle bundle = new Bundle();
                bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", "使用协议");
                bundle.putString("ZLJWeb.BUNDLE_KEY_URL", "https://shop.example/page/index.html?action=agreement");
                // Extra flag passed along to ZLJWebActivity with the title and URL.
                bundle.putBoolean("isOrder", true);
                openActivity(ZLJWebActivity.class, bundle);
                break;
            case R.id.activity_new_register_get_code:
                String phone = phoneEdit.getText().toString();

                if (!StringUtil.isMobile(phone)) {
                    showCustomToast("输入的手机号格式不正确！");
                    return;
                }
                requestSmsCode(phone);
                break;
            case R.id.activity_new_register_submit:
                // Checked first, so an unticked box blocks submission before any field is
                // validated.
                if (!protocolChecked) {
                    ToastProxy.showCenterToast("请勾选\"我已阅读《使用协议》\"");
                    return;
                }

                phone = phoneEdit.getText().toString();
                String code = codeEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String userName = nickNameEdit.getText().toString();

                if (!StringUtil.isMobile(phone)) {
                    showCustomToast("输入的手机号格式不正确！");
                    return;
                }

                // checkCode and checkPassword failures return silently here; only the phone and
                // nickname checks show a toast in this method.
                if (!StringUtil.checkCode(code)) {
                    return;
                }

                if (!StringUtil.checkPassword(password)) {
                    return;
                }
                if (StringUtil.isEmpty(userName)) {
                    showCustomToast("!输入的昵称不能为空");
                    return;
                }
                submitRegistration(phone, code, password, userName);
                break;
            case R.id.dialog_privacy_policy_check:
                // Flips the flag and swaps the icon so the image always matches protocolChecked.
                protocolChecked = !protocolChecked;
                checkImage.setImageResource(protocolChecked ? R.drawable.icon_short_checked : R.drawable.icon_short_default);
                break;

        }
    }


    @Override
    public void onFinish() {
        // Guarded against a null label before changing it.
        if (getCodeText != null) {
            getCodeText.setText("重新获取");
            getCodeText.setClickable(true);
        }
    }

    @Override
    protected void onStop() {
        // Ends the countdown whenever the screen stops, so the label is clickable again on return.
        countDownTimer.onFinish();
        super.onStop();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (getCodeText != null) {
            // Whole seconds left, for example 59000 ms / 1000 = 59, formatted with the default
            // locale.
            getCodeText.setText(String.format(Locale.getDefault(), "%d秒后重新发送", millisUntilFinished / 1000));
        }
    }
}
