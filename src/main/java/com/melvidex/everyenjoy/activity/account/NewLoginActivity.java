/*
 * Runs the login screen: a phone number plus SMS code signs the user in, and a guest entry skips
 * sign-in. Typing and the agreement checkbox re-run updateLoginButton, and the submit click calls
 * loginWithSmsCode. A successful response caches the session values and saves the user, then
 * loadUserPlots and navigateAfterLogin pick the next screen. Requesting a code starts a shared
 * 60-second MyCountDownTimer whose onTick and onFinish drive the get-code label. With the event
 * bus enabled, handleEvent takes credentials posted by the registration or plot screens and runs
 * loginWithPassword.
 */
package com.melvidex.everyenjoy.activity.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.WebActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.plot.SavePlotActivity;
import com.melvidex.everyenjoy.databinding.ActivityNewLoginBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.DeviceUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.SpanUtils;
import com.melvidex.everyenjoy.listener.CountDownTimerListener;
import com.melvidex.everyenjoy.model.User;
import com.melvidex.everyenjoy.model.UserResult;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.MyCountDownTimer;
import com.melvidex.everyenjoy.util.UploadInfoUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.ut.mini.UTAnalytics;

import okhttp3.Response;

public class NewLoginActivity extends NewBaseActivity<ActivityNewLoginBinding> implements CountDownTimerListener {

    /**
     * Event code that NewRegisterActivity posts with the new User; handleEvent matches it to start
     * an automatic password login.
     */
    public static final int REGISTER_RESULT_CODE = 99;
    /**
     * Passed to the span builder in this order, so a tap on this title reaches onProtocolItemClick
     * as index 0 and the next title as index 1; each is also reused as the web page title.
     */
    private static final String USER_PROTOCOL_TITLE = "《用户协议》";
    private static final String PRIVACY_POLICY_TITLE = "《隐私政策》";

    Button loginButton;
    TextView getCodeText;
    EditText phoneEdit;
    EditText passwordEdit;
    TextView tipText;

    /**
     * Created in initViews and reused for every code request; onStop and a failed request call its
     * onFinish directly.
     */
    private MyCountDownTimer countDownTimer;

    TextView tipTextView;

    /**
     * Read once in initViews and sent as a parameter with both login requests.
     */
    private String macKey;
    /**
     * Starts false, so the login button stays disabled until the agreement checkbox reports
     * onChecked.
     */
    private boolean protocolChecked;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Must run first, because every later step in this method reads the view fields it
        // assigns.
        bindViews();
        showRegisterLink();

        // Runs before any watcher exists to set the starting state; with empty inputs and
        // protocolChecked false the button starts disabled.
        updateLoginButton();
        addInputWatchers();

        macKey = DeviceUtil.getMacKey(this);

        // 60 * 1000 = 60000 ms in total, with a tick every 1000 ms, so onTick shows about 59 down
        // to 0 seconds.
        countDownTimer = new MyCountDownTimer(60 * 1000, 1000);
        showProtocolDialog();
    }

    private void bindViews() {
        tipText = getBinding().tipLabel;

        phoneEdit = getBinding().accountInput;
        passwordEdit = getBinding().codeInput;

        loginButton = getBinding().submitButton;
        getCodeText = getBinding().getCodeLabel;
        // All four clickable views go through one shared onClick, which branches on the view id.
        getBinding().forgetLabel.setOnClickListener(new SafeClickListener(this::onClick));

        loginButton.setOnClickListener(new SafeClickListener(this::onClick));

        getBinding().lookLabel.setOnClickListener(new SafeClickListener(this::onClick));

        getCodeText.setOnClickListener(new SafeClickListener(this::onClick));
        tipTextView = getBinding().protocolLabel;
    }

    /**
     * Runs only after the user was saved locally; both outcomes below lead to navigateAfterLogin,
     * so a failed plot load still leaves the screen.
     */
    private void loadUserPlots() {
        UserUtil.getUserPlots(this, new UserUtil.OnSaveListener() {
            @Override
            public void onFailed() {
                super.onFailed();
                navigateAfterLogin();
            }

            @Override
            public void onSuccess() {
                navigateAfterLogin();
            }
        });
    }

    /**
     * Both fields re-check the button after every edit, so it turns on only while the phone, code
     * and agreement rules all hold.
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
                updateLoginButton();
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
                updateLoginButton();
            }
        });
    }

    private void showProtocolDialog() {
        // Builds the agreement text with two clickable titles and a checkbox. The check listener
        // keeps protocolChecked in step with the box and re-evaluates the button each time it
        // changes.
        SpanUtils.newSpanBuilder().appendClickable(getResources().getString(R.string.protocol_msg), getResources().getColor(R.color.actionsheet_blue),
                NewLoginActivity.this::onProtocolItemClick, USER_PROTOCOL_TITLE, PRIVACY_POLICY_TITLE)
                .appendCheckable(this, tipTextView, new SpanUtils.SpanCheckListener() {
                    @Override
                    public void onChecked() {
                        protocolChecked = true;
                        updateLoginButton();
                    }

                    @Override
                    public void onUnchecked() {
                        protocolChecked = false;
                        updateLoginButton();
                    }
                })
                .applyToClickable(tipTextView);
    }

    private void showRegisterLink() {
        // The clickable link covers offsets 10 to 12. This string has 12 characters, so the span
        // covers its last two; changing the text means changing those offsets.
        String content = "欢迎来到示例园，立即注册";
        SpannableString spannableString = new SpannableString(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openActivity(NewRegisterActivity.class);
            }
        };
        spannableString.setSpan(clickableSpan, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_green)){
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the green colour but removes the underline that the clickable span draws.
                ds.setUnderlineText(false);
            }
        }, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would not open the register screen.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
        tipText.setText(spannableString);
    }

    private void onProtocolItemClick(int index) {
        // Any index other than 0 or 1 falls through and opens nothing.
        switch (index) {
            case 0:
                openWebPage("https://shop.example/info/register_info.html", USER_PROTOCOL_TITLE);
                break;
            case 1:
                openWebPage("https://shop.example/info/privacy_policy.html", PRIVACY_POLICY_TITLE);
                break;
        }
    }

    private void requestSmsCode(String phone) {
        // Returns before the countdown starts, so with no network the label stays clickable for
        // another try.
        if (!checkNetworkConnected()) {
            return;
        }
        // The listener is set before start so that this activity's onTick and onFinish receive the
        // timer's callbacks.
        countDownTimer.setDownTimerListener(this);
        countDownTimer.start();
        // Blocks repeat requests during the countdown; only onFinish makes the label clickable
        // again.
        getCodeText.setClickable(false);

        // Requests a code with type "2"; the register screen uses type "1" for the same endpoint.
        HttpClient.with(this).url("https://shop.example/aapi/smsCaptchas")
                .addParam("type", "2")
                .addParam("mobile", phone)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, false, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, HttpResponse t) {
                        showCustomToast(errMsg);
                        // On failure the countdown ends at once, so the user can ask again without
                        // waiting 60 seconds.
                        countDownTimer.onFinish();
                    }
                });
    }

    private void updateLoginButton() {
        // Enables the button only when all three checks pass. For example, a valid phone with an
        // accepted code but an unticked agreement leaves it disabled.
        boolean phoneFormat = StringUtil.isMobile(phoneEdit.getText().toString());
        boolean pwdFormat = StringUtil.isValidCode(passwordEdit.getText().toString());
        boolean accept = protocolChecked;
        loginButton.setEnabled(phoneFormat && pwdFormat && accept);
    }

    /**
     * Chooses the next screen after login, then closes this one so Back does not return to it.
     */
    private void navigateAfterLogin() {
        UploadInfoUtil.uploadVersionCode(NewLoginActivity.this);
        if (UserUtil.onlyOpenDoor(this)) {
            // Forwards any extras this activity was started with; an empty Bundle is used when
            // there are none.
            Bundle arguments = getIntent().getExtras();
            if (arguments == null) {
                arguments = new Bundle();
            }
            openActivityAndFinish(ThirdOpenDoorActivity.class, arguments);
        } else {
            openActivityAndFinish(HomeActivity.class);
        }
    }

    private void loginWithPassword(String phone, String pwd) {
        // Used only for automatic login from handleEvent, with the phone and password carried by
        // the posted User.
        HttpClient.with(this).url("https://shop.example/aapi/user/auths")
                .tag(this)
                .addParam("userName", phone)
                .addParam("password", pwd)
                .addParam("macKey", macKey)
                .addParam("phoneType", "1")
                .build()
                .execute(new BaseCallback<UserResult>(NewLoginActivity.this, this) {
                    @Override
                    public UserResult parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onSuccess and stores the raw Set-Cookie header under
                        // "Cookie", even when the header is absent.
                        PreferenceUtils.putString("Cookie", response.header("Set-Cookie"));
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onSuccess(final UserResult userResult, int id) {
                        // Caches points and URIs, sets the token that HttpClient uses for later
                        // requests, and stores the chat token and staff info before the user
                        // record is saved.
                        ACacheUtil.saveUserPointCount(userResult.getPointCount());
                        HttpClient.setToken(userResult.getSelf().getToken());
                        ACacheUtil.saveUserPointImgUri(userResult.getImgUri());
                        ACacheUtil.saveUserTargetUri(userResult.getTargetUri());
                        PreferenceUtils.putString("imToken", userResult.getRongToken());
                        UserUtil.saveStaffInfo(userResult.getStaff());
                        // Only the save listener's onSuccess is overridden here; it starts the
                        // plot loading that leads on to the next screen.
                        UserUtil.saveUserToDB(userResult.getSelf(), new UserUtil.OnSaveListener() {
                            @Override
                            public void onSuccess() {
                                loadUserPlots();
                            }
                        });

                    }
                });
    }

    /**
     * Main login path from the submit button; it sends the phone and SMS code together with the
     * device macKey.
     */
    private void loginWithSmsCode(String phone, String code) {
        HttpClient.with(this).url("https://shop.example/aapi/userLogin")
                .tag(this)
                .addParam("mobile", phone)
                .addParam("smsCaptcha", code)
                .addParam("macKey", macKey)
                .addParam("phoneType", "1")
                .build()
                .execute(new BaseCallback<UserResult>(NewLoginActivity.this, this) {
                    @Override
                    public UserResult parseNetworkResponse(Response response, int id) throws Exception {
                        // Keep the session cookie for later requests
                        String cookie = response.header("Set-Cookie");
                        PreferenceUtils.putString("Cookie", cookie);
                        return super.parseNetworkResponse(response, id);
                    }

                    @Override
                    public void onSuccess(final UserResult userResult, int id) {
                        ACacheUtil.saveUserPointCount(userResult.getPointCount());
                        HttpClient.setToken(userResult.getSelf().getToken());
                        ACacheUtil.saveUserPointImgUri(userResult.getImgUri());
                        ACacheUtil.saveUserTargetUri(userResult.getTargetUri());
                        PreferenceUtils.putString("imToken", userResult.getRongToken());
                        UserUtil.saveStaffInfo(userResult.getStaff());
                        UserUtil.saveUserToDB(userResult.getSelf(), new UserUtil.OnSaveListener() {
                            @Override
                            public void onSuccess() {
                                loadUserPlots();
                            }
                        });
                        // Also tags analytics with the stored user id and the nickname and id from
                        // the response, which the password login path does not do.
                        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty("userId", String.valueOf(PreferenceUtils.get("userId")));
                        MANServiceProvider.getService().getMANAnalytics().updateUserAccount(userResult.getSelf().getNickName(), String.valueOf(userResult.getSelf().getId()));
                    }
                });
    }

    /**
     * Passes the title and URL under fixed bundle keys that WebActivity reads.
     */
    private void openWebPage(String URL, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putString("BUNDLE_KEY_URL", URL);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void handleEvent(Event event) {
        // Reacts to events from the register screen and from SavePlotActivity; both are expected
        // to carry a User as their data.
        if (event.getCode() == REGISTER_RESULT_CODE || event.getCode() == SavePlotActivity.SAVE_REQUEST_CODE) {
            User registerUser = (User) event.getData();
            // A missing user or an empty phone is ignored, so no login is attempted.
            if (registerUser != null && !TextUtils.isEmpty(registerUser.getPhone())) {
                phoneEdit.setText(registerUser.getPhone());
                loginWithPassword(registerUser.getPhone(), registerUser.getPwd());
            }
        }
    }

    @Override
    protected void handleExtras(Bundle arguments) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles every click registered in bindViews; ids not listed here do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_new_login_forget:
                openActivity(ResetPasswordActivity.class);
                break;
            case R.id.activity_new_login_submit:
                String phone = phoneEdit.getText().toString();
                String code = passwordEdit.getText().toString();

                if (!StringUtil.isMobile(phone)) {
                    showCustomToast("输入的手机号格式不正确！");
                    return;
                }
                // A code that fails checkCode stops the login with no toast from this method.
                if (!StringUtil.checkCode(code)) {
                    return;
                }
                // Checked again here even though the button is disabled without it, as a guard on
                // the submit path.
                if (!protocolChecked) {
                    ToastProxy.showResourceToast(R.string.protocol_msg_please);
                    return;
                }
                loginWithSmsCode(phone, code);
                break;
            case R.id.activity_new_login_look:
                // Guest entry: wipes stored modules and user data and marks the user as a tourist
                // before opening the home screen.
                ModuleUtil.deleteAllModules();
                UserUtil.clearUserData(this);
                ACacheUtil.saveUserType("USERTYPE_TOURIST");
                openActivityAndFinish(HomeActivity.class);
                break;
            case R.id.activity_new_login_get_code:
                phone = phoneEdit.getText().toString();

                if (!StringUtil.isMobile(phone)) {
                    showCustomToast("输入的手机号格式不正确！");
                    return;
                }
                requestSmsCode(phone);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        // Restores the label so a new code can be requested.
        getCodeText.setText("重新获取");
        getCodeText.setClickable(true);
    }

    @Override
    protected void onStop() {
        // Ends the countdown whenever the screen leaves the foreground, so the label is clickable
        // again on return.
        countDownTimer.onFinish();
        super.onStop();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, for example 42500 ms / 1000 = 42.
        getCodeText.setText((millisUntilFinished / 1000) + "秒后重新发送");
    }
}
