package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.ClipImageActivity;
import com.melvidex.everyenjoy.activity.EditAddressActivity;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.MyDeliverAddressActivity;
import com.melvidex.everyenjoy.activity.SettingActivity;
import com.melvidex.everyenjoy.activity.account.MyInfoActivity;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.account.NewRegisterActivity;
import com.melvidex.everyenjoy.activity.account.ResetPasswordActivity;
import com.melvidex.everyenjoy.activity.account.UpdateUserNameActivity;
import com.melvidex.everyenjoy.activity.account.UpdateUserPwdActivity;
import com.melvidex.everyenjoy.activity.plot.MyPlotActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;
import io.realm.Realm;

/** J04-J13 account and residence, from the screen each starts on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the activity started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static void tapRight(Activity activity) {
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
    }

    /** Taps the SMS code button, then types the code the stand-in sent to the phone. */
    private String smsCode(TextView getCode, String mobile) throws Exception {
        getCode.performClick();
        StandIn.waitUntil(() -> server.lastCaptcha(mobile) != null);
        return server.lastCaptcha(mobile);
    }

    private JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static UserBean userRow() {
        return DbHelper.getDefaultDatabase().findAllByWhere(UserBean.class, "id=" + PreferenceUtils.getInt("userId")).get(0);
    }

    private NewLoginActivity loginScreenWithCode(String mobile, String code) throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, null);
        login.getBinding().accountInput.setText(mobile);
        login.getBinding().codeInput.setText(code == null ? smsCode(login.getBinding().getCodeLabel, mobile) : code);
        TextView protocol = login.getBinding().protocolLabel;
        ((Spanned) protocol.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(protocol);
        login.getBinding().submitButton.performClick();
        return login;
    }

    @Test
    public void smsLoginStoresTheSessionThenGoesHome() throws Exception {
        NewLoginActivity login = loginScreenWithCode("13800000001", null);
        StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, PreferenceUtils.getInt("userId"));
        assertEquals("住户一", userRow().getNickName());
        assertTrue(PreferenceUtils.getString("Cookie").startsWith("JSESSIONID="));
        assertEquals("USERTYPE_USER", ACacheUtil.getUserType());
    }

    @Test
    public void wrongSmsCodeKeepsTheLoginScreen() throws Exception {
        NewLoginActivity login = loginScreenWithCode("13800000001", "000000");
        StandIn.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, PreferenceUtils.getInt("userId"));
    }

    @Test
    public void guestBrowsesHomeAsTourist() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, null);
        login.getBinding().lookLabel.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("USERTYPE_TOURIST", ACacheUtil.getUserType());
    }

    private NewRegisterActivity registerScreen(String mobile) throws Exception {
        NewRegisterActivity register = open(NewRegisterActivity.class, null);
        register.getBinding().phone.setText(mobile);
        register.getBinding().code.setText(smsCode(register.getBinding().getCodeView, mobile));
        register.getBinding().nickname.setText("新住户");
        register.getBinding().password.setText("pass1234");
        register.getBinding().privacyPolicyCheck.performClick();
        register.getBinding().submitButton.performClick();
        return register;
    }

    @Test
    public void registeringLogsInWithThePassword() throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, null);
        ((Spanned) login.getBinding().tipLabel.getText()).getSpans(10, 12, ClickableSpan.class)[0].onClick(login.getBinding().tipLabel);
        assertEquals(NewRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        registerScreen("13900000009");
        StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新住户", userRow().getNickName());
        assertTrue(PreferenceUtils.getString("Cookie").startsWith("JSESSIONID="));
        assertEquals("USERTYPE_USERTOURIST", ACacheUtil.getUserType()); // no room yet
    }

    @Test
    public void registeringATakenNumberIsRefused() throws Exception {
        int users = server.data().getAsJsonArray("users").size();
        NewRegisterActivity register = registerScreen("13800000002");
        StandIn.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals(users, server.data().getAsJsonArray("users").size());
    }

    private ResetPasswordActivity resetScreen(String password, String again) throws Exception {
        NewLoginActivity login = open(NewLoginActivity.class, null);
        login.getBinding().forgetLabel.performClick();
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        reset.getBinding().activityResetPasswordPhone.setText("13800000001");
        reset.getBinding().activityResetPasswordCode.setText(smsCode(reset.getBinding().activityResetPasswordGetCode, "13800000001"));
        reset.getBinding().activityResetPasswordPassword.setText(password);
        reset.getBinding().activityResetPasswordPassword2.setText(again);
        reset.getBinding().activityResetPasswordSubmit.performClick();
        return reset;
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        ResetPasswordActivity reset = resetScreen("newpass1", "newpass1");
        StandIn.waitUntil(reset::isFinishing);
        assertEquals("newpass1", user(0).get("password").getAsString());
    }

    @Test
    public void resetWithDifferentPasswordsIsRefused() throws Exception {
        ResetPasswordActivity reset = resetScreen("newpass1", "newpass2");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        assertEquals("secret01", user(0).get("password").getAsString());
    }

    @Test
    public void changedPasswordEndsTheSession() throws Exception {
        StandIn.loggedInAs("13800000001");
        MyInfoActivity info = open(MyInfoActivity.class, null);
        info.getBinding().layoutUpdatePwd.performClick();
        UpdateUserPwdActivity change = next(info, UpdateUserPwdActivity.class);
        change.getBinding().oldPwd.setText("secret01");
        change.getBinding().newPwd.setText("newpass1");
        change.getBinding().newPwdAgain.setText("newpass1");
        tapRight(change);
        StandIn.waitUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", user(0).get("password").getAsString());
        assertEquals(0, PreferenceUtils.getInt("userId"));
    }

    @Test
    public void newAvatarIsClippedUploadedAndSaved() throws Exception {
        StandIn.loggedInAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MyInfoActivity info = open(MyInfoActivity.class, null);
        info.getBinding().layoutUserPhoto.performClick();
        StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ShadowActivity.IntentForResult clip = shadowOf(info).getNextStartedActivityForResult();
        ClipImageActivity clipper = open(ClipImageActivity.class, clip.intent);
        tapRight(clipper);
        shadowOf(info).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        StandIn.waitUntil(() -> "修改头像成功！".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user(0).get("avatarUri").getAsString();
        assertTrue(server.uploaded(avatar).length > 0);
        assertEquals(avatar, userRow().getAvatarUri());
    }

    @Test
    public void renamingUpdatesTheProfileAndTheUserRow() throws Exception {
        StandIn.loggedInAs("13800000001");
        MyInfoActivity info = open(MyInfoActivity.class, null);
        info.getBinding().layoutUserName.performClick();
        UpdateUserNameActivity rename = next(info, UpdateUserNameActivity.class);
        assertEquals("住户一", rename.getBinding().userName.getText().toString());
        rename.getBinding().userName.setText("老住户");
        tapRight(rename);
        StandIn.waitUntil(rename::isFinishing);
        assertEquals("老住户", info.getBinding().tvUserName.getText().toString());
        assertEquals("老住户", userRow().getNickName());
        assertEquals("老住户", user(0).get("nickName").getAsString());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        StandIn.loggedInAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserNameActivity.class).putExtra("key.nickname", "");
        UpdateUserNameActivity rename = open(UpdateUserNameActivity.class, intent);
        tapRight(rename);
        assertEquals("输入的用户名不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }

    private MyDeliverAddressActivity addressScreen() throws Exception {
        StandIn.loggedInAs("13800000001");
        UserUtil.getReceiptAddress(RuntimeEnvironment.getApplication(), null);
        StandIn.waitUntil(() -> EveryEnjoyApplication.getDeliverAddress() != null);
        MyInfoActivity info = open(MyInfoActivity.class, null);
        info.getBinding().layoutDeliverAddress.performClick();
        return next(info, MyDeliverAddressActivity.class);
    }

    @Test
    public void editedDeliveryAddressIsStoredAndShownAgain() throws Exception {
        MyDeliverAddressActivity address = addressScreen();
        address.findViewById(R.id.layoutStreet).performClick();
        EditAddressActivity edit = next(address, EditAddressActivity.class);
        ((TextView) edit.findViewById(R.id.etUserName)).setText("示例花园2栋3单元");
        tapRight(edit);
        tapRight(address);
        StandIn.waitUntil(address::isFinishing);
        assertEquals("示例花园2栋3单元", server.data().getAsJsonArray("deliverAddresses").get(0).getAsJsonObject().get("street").getAsString());
        MyDeliverAddressActivity again = open(MyDeliverAddressActivity.class, null);
        assertEquals("示例花园2栋3单元", ((TextView) again.findViewById(R.id.tvStreet)).getText().toString());
    }

    @Test
    public void malformedDeliveryPhoneIsRefused() throws Exception {
        MyDeliverAddressActivity address = addressScreen();
        address.findViewById(R.id.layoutPhone).performClick();
        EditAddressActivity edit = next(address, EditAddressActivity.class);
        ((TextView) edit.findViewById(R.id.etUserName)).setText("12345");
        tapRight(edit);
        assertEquals("输入的手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndTheGardensModules() throws Exception {
        StandIn.loggedInAs("13800000001");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ModuleBean module = new ModuleBean();
        module.gardenId = 11;
        realm.insert(Collections.singletonList(module));
        realm.commitTransaction();
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.btnLogout).performClick();
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        StandIn.advance(100);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, realm.where(ModuleBean.class).count());
        assertEquals(0, PreferenceUtils.getInt("userId"));
        assertEquals("", PreferenceUtils.getString("Cookie"));
        assertTrue(DbHelper.getDefaultDatabase().findAll(UserBean.class).isEmpty());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        StandIn.loggedInAs("13800000001");
        PreferenceUtils.putString("Cookie", "JSESSIONID=expired");
        MyPlotActivity plots = open(MyPlotActivity.class, null);
        StandIn.waitUntil(() -> shadowOf(plots).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(plots).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录超时，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceUtils.getInt("userId"));
    }
}
