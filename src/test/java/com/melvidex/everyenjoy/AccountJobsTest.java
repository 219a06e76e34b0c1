/*
 * Drives account and residence flows under Robolectric by opening a screen, filling its view
 * binding, tapping views and then checking three places: the activity started next, the local
 * state (PreferenceUtils, DbHelper rows, ACacheUtil user type, Realm) and the JSON data held by
 * the BackendServer. Each test takes the server from StandIn.server() before it runs and calls
 * StandIn.settle() after it. Requests finish asynchronously, so tests poll with StandIn.waitUntil
 * instead of asserting at once. next() follows the intent the current screen started, tap() finds
 * a shown view by its text and clicks it, and smsCode() requests a captcha and reads it back from
 * the server. Users are read by their index in the server's "users" array, so tests depend on that
 * order; index 0 is the account with mobile 13800000001.
 */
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
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.ClipImageActivity;
import com.melvidex.everyenjoy.activity.EditAddressActivity;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.MemberManagementActivity;
import com.melvidex.everyenjoy.activity.MyDeliverAddressActivity;
import com.melvidex.everyenjoy.activity.OAuthActivity;
import com.melvidex.everyenjoy.activity.SettingActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.account.MyInfoActivity;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.account.NewRegisterActivity;
import com.melvidex.everyenjoy.activity.account.ResetPasswordActivity;
import com.melvidex.everyenjoy.activity.account.UpdateUserNameActivity;
import com.melvidex.everyenjoy.activity.account.UpdateUserPwdActivity;
import com.melvidex.everyenjoy.activity.plot.AddToPlotActivity;
import com.melvidex.everyenjoy.activity.plot.CityListActivity;
import com.melvidex.everyenjoy.activity.plot.GardenGridActivity;
import com.melvidex.everyenjoy.activity.plot.MyPlotActivity;
import com.melvidex.everyenjoy.activity.plot.PlotVerifyDetailActivity;
import com.melvidex.everyenjoy.activity.plot.PlotVerifyListActivity;
import com.melvidex.everyenjoy.activity.plot.SelectPlotActivity;
import com.melvidex.everyenjoy.activity.plot.SelectRoleActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

/** Account and residence, from the screen each starts on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced before every test; user(), smsCode() and the assertions all read this test's data
     * through it.
     */
    private BackendServer server;

    @After
    public void settle() throws Exception {
        StandIn.settle();
    }

    @Before
    public void setUp() throws Exception {
        // Must run before any helper that touches server, because smsCode and user() dereference
        // it.
        server = StandIn.server();
    }

    /** Opens the screen that the activity started last (permission requests aside). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops started intents in order. Intents without a component are skipped until one names a
        // screen; the assertion then fails the test if that screen is not type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Opens the target with the exact intent that was started, so extras such as a preset
        // nickname reach it.
        return StandIn.open(type, intent);
    }

    /**
     * The right side of the toolbar is the submit or confirm control on several screens here:
     * password change, rename, clipping, address editing, room binding and sharing.
     */
    private static void tapRight(Activity activity) {
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
    }

    /** Taps the SMS code button, then types the code the stand-in sent to the phone. */
    private String smsCode(TextView getCode, String mobile) throws Exception {
        // Clicking makes the app ask the server to send a code; the loop below polls until the
        // server has recorded one for this mobile.
        getCode.performClick();
        StandIn.waitUntil(() -> server.lastCaptcha(mobile) != null);
        // Returned for the caller to type into the code field, as a user reading the SMS would.
        return server.lastCaptcha(mobile);
    }

    /**
     * Depth-first search that returns the first shown TextView whose whole text equals text, or
     * null. The loop condition rechecks instanceof ViewGroup, so a leaf view skips the loop and
     * returns null. Hidden views never match, which is how a test can assert that a deleted row is
     * gone.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the text to show, then taps it: its list row, or the nearest tappable view around it. */
    private static void tap(Activity activity, String text) throws Exception {
        // Waits first because lists fill after their requests answer; the lookup is then repeated
        // to get the view itself.
        StandIn.waitUntil(() -> withText(activity.getWindow().getDecorView(), text) != null);
        View view = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the first clickable ancestor, or stops at the child of an
        // AdapterView, because list rows fire the list's item listener rather than their own
        // click.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // performItemClick with the row's position and an id of 0 calls the list's
            // OnItemClickListener as a real tap on the row would.
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
    }

    /**
     * Reads the live server JSON, so assertions see what the app's requests wrote.
     */
    private JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /**
     * Fetches the UserBean row whose id equals the stored userId preference; get(0) throws if
     * there is no such row, so it is only called after a login.
     */
    private static UserBean userRow() {
        return DbHelper.getDefaultDatabase().findAllByWhere(UserBean.class, "id=" + PreferenceUtils.getInt("userId")).get(0);
    }

    /**
     * A null code makes the helper request a real SMS code; any other value, such as "000000", is
     * typed without asking the server.
     */
    private NewLoginActivity loginScreenWithCode(String mobile, String code) throws Exception {
        NewLoginActivity login = StandIn.open(NewLoginActivity.class, null);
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
        // peek leaves the intent queued, so the next line can pop it and check its class.
        StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // User 1 is the account with this mobile in the server data; its nickname is copied into
        // the local user row.
        assertEquals(1, PreferenceUtils.getInt("userId"));
        assertEquals("住户一", userRow().getNickName());
        assertTrue(PreferenceUtils.getString("Cookie").startsWith("JSESSIONID="));
        assertEquals("USERTYPE_USER", ACacheUtil.getUserType());
    }

    @Test
    public void wrongSmsCodeKeepsTheLoginScreen() throws Exception {
        NewLoginActivity login = loginScreenWithCode("13800000001", "000000");
        // The wrong code is rejected by the server, so the test waits for the error toast; no
        // screen starts and the userId preference keeps its default of 0.
        StandIn.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, PreferenceUtils.getInt("userId"));
    }

    @Test
    public void guestBrowsesHomeAsTourist() throws Exception {
        NewLoginActivity login = StandIn.open(NewLoginActivity.class, null);
        // Browsing as a guest starts HomeActivity at once, so no wait is needed before reading the
        // started intent.
        login.getBinding().lookLabel.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("USERTYPE_TOURIST", ACacheUtil.getUserType());
    }

    /**
     * Fills every field of the register form, ticks the privacy box and submits; callers check the
     * result.
     */
    private NewRegisterActivity registerScreen(String mobile) throws Exception {
        NewRegisterActivity register = StandIn.open(NewRegisterActivity.class, null);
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
        NewLoginActivity login = StandIn.open(NewLoginActivity.class, null);
        ((Spanned) login.getBinding().tipLabel.getText()).getSpans(10, 12, ClickableSpan.class)[0].onClick(login.getBinding().tipLabel);
        assertEquals(NewRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        registerScreen("13900000009");
        // The Home intent is read through the login screen's shadow, and the test also requires
        // that intent to have arrived after registering.
        StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("新住户", userRow().getNickName());
        assertTrue(PreferenceUtils.getString("Cookie").startsWith("JSESSIONID="));
        assertEquals("USERTYPE_USERTOURIST", ACacheUtil.getUserType()); // no room yet
    }

    @Test
    public void registeringATakenNumberIsRefused() throws Exception {
        // Counted before registering, so the final assertion proves the refused number added no
        // user.
        int users = server.data().getAsJsonArray("users").size();
        // 13800000002 already belongs to a user in the server data, so the server refuses it.
        NewRegisterActivity register = registerScreen("13800000002");
        StandIn.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals(users, server.data().getAsJsonArray("users").size());
    }

    private ResetPasswordActivity resetScreen(String password, String again) throws Exception {
        NewLoginActivity login = StandIn.open(NewLoginActivity.class, null);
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
        // Polls a method reference; the reset screen finishes only after the server has accepted
        // the new password.
        StandIn.waitUntil(reset::isFinishing);
        assertEquals("newpass1", user(0).get("password").getAsString());
    }

    @Test
    public void resetWithDifferentPasswordsIsRefused() throws Exception {
        ResetPasswordActivity reset = resetScreen("newpass1", "newpass2");
        // Asserted without waiting, so the mismatch is caught on the device before any request;
        // the server password stays as it was.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        assertEquals("secret01", user(0).get("password").getAsString());
    }

    @Test
    public void changedPasswordEndsTheSession() throws Exception {
        StandIn.loggedInAs("13800000001");
        MyInfoActivity info = StandIn.open(MyInfoActivity.class, null);
        info.getBinding().layoutUpdatePwd.performClick();
        UpdateUserPwdActivity change = next(info, UpdateUserPwdActivity.class);
        change.getBinding().oldPwd.setText("secret01");
        change.getBinding().newPwd.setText("newpass1");
        change.getBinding().newPwdAgain.setText("newpass1");
        tapRight(change);
        // A successful change ends the session: the login screen starts and the userId preference
        // drops to 0.
        StandIn.waitUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newpass1", user(0).get("password").getAsString());
        assertEquals(0, PreferenceUtils.getInt("userId"));
    }

    @Test
    public void newAvatarIsClippedUploadedAndSaved() throws Exception {
        StandIn.loggedInAs("13800000001");
        // Granted before opening the screen, so the photo picker can start without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MyInfoActivity info = StandIn.open(MyInfoActivity.class, null);
        info.getBinding().layoutUserPhoto.performClick();
        // The album button in the picker dialog starts the photo selection for a result.
        StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "photo.png");
        // A 400x300 PNG written to the cache dir gives the clipper a real image to load.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file path back under SELECTED_PHOTOS, the way the picker returns its
        // selection.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // After receiving the photo, the info screen starts ClipImageActivity for a result; the
        // test opens it with that same intent.
        ShadowActivity.IntentForResult clip = shadowOf(info).getNextStartedActivityForResult();
        ClipImageActivity clipper = StandIn.open(ClipImageActivity.class, clip.intent);
        tapRight(clipper);
        // Robolectric does not carry results between screens, so the clipper's result code and
        // intent are passed back to the info screen by hand, which then uploads the clipped image.
        shadowOf(info).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), shadowOf(clipper).getResultIntent());
        StandIn.waitUntil(() -> "修改头像成功！".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user(0).get("avatarUri").getAsString();
        // The stored avatarUri must point at bytes the server actually received, and the local
        // user row must hold the same URI.
        assertTrue(server.uploaded(avatar).length > 0);
        assertEquals(avatar, userRow().getAvatarUri());
    }

    @Test
    public void renamingUpdatesTheProfileAndTheUserRow() throws Exception {
        StandIn.loggedInAs("13800000001");
        MyInfoActivity info = StandIn.open(MyInfoActivity.class, null);
        info.getBinding().layoutUserName.performClick();
        UpdateUserNameActivity rename = next(info, UpdateUserNameActivity.class);
        // The rename screen opens prefilled with the current nickname.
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
        // Builds the rename intent directly with an empty "key.nickname" extra instead of going
        // through the info screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserNameActivity.class).putExtra("key.nickname", "");
        UpdateUserNameActivity rename = StandIn.open(UpdateUserNameActivity.class, intent);
        tapRight(rename);
        // Checked without waiting: the empty name is refused locally, with a toast, and the screen
        // stays open.
        assertEquals("输入的用户名不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }

    private MyDeliverAddressActivity addressScreen() throws Exception {
        StandIn.loggedInAs("13800000001");
        // Loads the delivery address into the application first and waits for it, so the address
        // screen opens with data to edit.
        UserUtil.getReceiptAddress(RuntimeEnvironment.getApplication(), null);
        StandIn.waitUntil(() -> EveryEnjoyApplication.getDeliverAddress() != null);
        MyInfoActivity info = StandIn.open(MyInfoActivity.class, null);
        info.getBinding().layoutDeliverAddress.performClick();
        return next(info, MyDeliverAddressActivity.class);
    }

    @Test
    public void editedDeliveryAddressIsStoredAndShownAgain() throws Exception {
        MyDeliverAddressActivity address = addressScreen();
        // Tapping the street row opens the shared edit screen, whose single input has the id
        // etUserName.
        address.findViewById(R.id.layoutStreet).performClick();
        EditAddressActivity edit = next(address, EditAddressActivity.class);
        ((TextView) edit.findViewById(R.id.etUserName)).setText("示例花园2栋3单元");
        // Confirms the edit, which carries the text back, then confirms the address screen, which
        // sends it to the server and finishes.
        tapRight(edit);
        tapRight(address);
        StandIn.waitUntil(address::isFinishing);
        assertEquals("示例花园2栋3单元", server.data().getAsJsonArray("deliverAddresses").get(0).getAsJsonObject().get("street").getAsString());
        // A fresh screen must show the stored street, proving it was saved and not just kept in
        // the first screen's views.
        MyDeliverAddressActivity again = StandIn.open(MyDeliverAddressActivity.class, null);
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
        // Inserts a module row for garden 11 into Realm, so the count of 0 after logout proves
        // logout cleared it.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ModuleBean module = new ModuleBean();
        module.gardenId = 11;
        realm.insert(Collections.singletonList(module));
        realm.commitTransaction();
        SettingActivity settings = StandIn.open(SettingActivity.class, null);
        settings.findViewById(R.id.btnLogout).performClick();
        // button1 is the dialog's positive button, which confirms the logout.
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        // Moves the clock 100 ms so the work posted by the logout runs before the assertions.
        StandIn.advance(100);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, realm.where(ModuleBean.class).count());
        assertEquals(0, PreferenceUtils.getInt("userId"));
        // Logout leaves an empty Cookie string rather than removing it.
        assertEquals("", PreferenceUtils.getString("Cookie"));
        assertTrue(DbHelper.getDefaultDatabase().findAll(UserBean.class).isEmpty());
    }

    @Test
    public void expiredSessionLogsOut() throws Exception {
        StandIn.loggedInAs("13800000001");
        // Replaces the session cookie with one the server does not know, so the first request from
        // MyPlotActivity comes back as a timed-out login.
        PreferenceUtils.putString("Cookie", "JSESSIONID=expired");
        MyPlotActivity plots = StandIn.open(MyPlotActivity.class, null);
        StandIn.waitUntil(() -> shadowOf(plots).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(plots).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录超时，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceUtils.getInt("userId"));
    }

    /** The bind screen (Mine "我的房屋" with no room) with city, garden, building, unit and room chosen. */
    private AddToPlotActivity bindScreenWithRoom(String room) throws Exception {
        StandIn.loggedInAs("13800000004");
        AddToPlotActivity bind = StandIn.open(AddToPlotActivity.class, null);
        bind.getBinding().cityLayout.performClick();
        // Each row click starts a picker screen; next() pops that intent and tap() picks the named
        // entry, which returns the choice to the bind screen.
        tap(next(bind, CityListActivity.class), "示例市");
        bind.getBinding().plotLayout.performClick();
        tap(next(bind, SelectPlotActivity.class), "示例花园");
        // Building, unit and room are all chosen through GardenGridActivity, each narrowed by the
        // choice before it, so the rows must be tapped in this order.
        View[] rows = {bind.getBinding().buildLayout, bind.getBinding().unitLayout, bind.getBinding().roomLayout};
        String[] names = {"1栋", "1单元", room};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            tap(next(bind, GardenGridActivity.class), names[i]);
        }
        return bind;
    }

    /**
     * Opens the role picker and taps the role with that text.
     */
    private void chooseRole(AddToPlotActivity bind, String role) throws Exception {
        bind.getBinding().roleLayout.performClick();
        tap(next(bind, SelectRoleActivity.class), role);
    }

    @Test
    public void familyMemberBindsARoomWithTheOwnersSmsCode() throws Exception {
        AddToPlotActivity bind = bindScreenWithRoom("101");
        // Once room 101 is chosen, the input hint shows the owner's phone masked; waiting for it
        // means the owner lookup has finished.
        StandIn.waitUntil(() -> String.valueOf(bind.getBinding().codePhoneInput.getHint()).contains("138****0001"));
        chooseRole(bind, "家属");
        // The code is sent to the owner's phone, 13800000001, not to the logged-in user's.
        bind.getBinding().codePhoneInput.setText(smsCode(bind.getBinding().getCodeButton, "13800000001"));
        tapRight(bind);
        // Waits for a dialog that has a positive button; confirming it restarts the app at the
        // welcome screen.
        StandIn.waitUntil(() -> StandIn.shownDialog() != null && StandIn.shownDialog().findViewById(android.R.id.button1) != null);
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The room list is stored in a database named by AppConstants.userPlotsKey; the default
        // row holds the bound room 10001 with user type 2.
        PlotsResult plot = DbHelper.openNamedDatabase(bind, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1").get(0);
        assertEquals(10001, plot.getRoomId());
        assertEquals(2, plot.getUserType());
        assertEquals("USERTYPE_USER", ACacheUtil.getUserType());
    }

    @Test
    public void tenantSendsTwoIdPhotosForReview() throws Exception {
        // Runs with StandIn.onlyOverTls() set before any request of this test.
        StandIn.onlyOverTls();
        AddToPlotActivity bind = bindScreenWithRoom("101");
        chooseRole(bind, "租客");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        StandIn.advance(100);
        // Taps the add-image cell in the ID card grid, which opens the photo picker dialog.
        StandIn.shown(bind.getBinding().idCardGrid, R.id.ivLocalImage).performClick();
        StandIn.advance(100);
        StandIn.shownDialog().findViewById(R.id.dialog_photo_picker_album).performClick();
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        // Two PNG files, front and back of the ID card, returned together in one picker result.
        for (String name : new String[]{"front.png", "back.png"}) {
            File photo = new File(bind.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(photo.getPath());
        }
        shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        tapRight(bind);
        StandIn.waitUntil(bind::isFinishing);
        // Index 1, because the server data already holds one tenant review at index 0.
        JsonObject review = server.data().getAsJsonArray("tenantApprovals").get(1).getAsJsonObject();
        assertEquals(4, review.get("userId").getAsInt());
        assertEquals(10001, review.get("roomId").getAsInt());
        // Urls is one comma-separated string; every URL in it must point at uploaded bytes.
        for (String url : review.get("Urls").getAsString().split(",")) {
            assertTrue(server.uploaded(url).length > 0);
        }
    }

    @Test
    public void roomWithoutAnOwnerCannotBeBound() throws Exception {
        AddToPlotActivity bind = bindScreenWithRoom("102");
        // Room 102 has no owner, so the screen shows its no-owner layout once the lookup answers.
        StandIn.waitUntil(() -> bind.getBinding().noOwnerLayout.isShown());
        chooseRole(bind, "业主");
        tapRight(bind);
        assertEquals("当前房间尚无业主信息", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any binding, so user 3 still has no rooms.
        assertEquals(0, user(3).getAsJsonArray("rooms").size());
    }

    private MyPlotActivity myRooms(String validUntil) throws Exception {
        // Adds room 10002 to user 0 as a non-default room with user type 3 before logging in, so
        // the room list loaded at login includes it; validUntil decides whether it can be switched
        // to.
        JsonObject room = new JsonObject();
        room.addProperty("roomId", 10002);
        room.addProperty("isDefault", 0);
        room.addProperty("userType", 3);
        room.addProperty("onlyOpenDoor", 0);
        room.addProperty("validUntil", validUntil);
        user(0).getAsJsonArray("rooms").add(room);
        StandIn.loggedInAs("13800000001");
        return StandIn.open(MyPlotActivity.class, null);
    }

    @Test
    public void switchingTheCurrentRoomRestartsInIt() throws Exception {
        MyPlotActivity rooms = myRooms("2099-12-31");
        // Room rows are labelled city-garden-building-unit-room.
        tap(rooms, "示例市-示例花园-1栋-1单元-102");
        StandIn.waitUntil(() -> StandIn.shownDialog() != null && StandIn.shownDialog().findViewById(android.R.id.button1) != null);
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
        // The added room sits at index 1 and is now the server's default; locally it is the
        // default row too.
        assertEquals(1, user(0).getAsJsonArray("rooms").get(1).getAsJsonObject().get("isDefault").getAsInt());
        assertEquals(10002, DbHelper.openNamedDatabase(rooms, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1").get(0).getRoomId());
    }

    @Test
    public void expiredRoomCannotBeSwitchedTo() throws Exception {
        MyPlotActivity rooms = myRooms("2020-01-01");
        tap(rooms, "示例市-示例花园-1栋-1单元-102");
        // A room whose validUntil is already past opens a message dialog instead of switching, and
        // room 0 stays the default.
        assertEquals("该房间暂不可用", ((TextView) StandIn.shownDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, user(0).getAsJsonArray("rooms").get(0).getAsJsonObject().get("isDefault").getAsInt());
    }

    @Test
    public void tenantReviewShowsItsResult() throws Exception {
        MyPlotActivity rooms = myRooms("2099-12-31");
        // The header is tapped only once shown, after the room list has loaded.
        StandIn.waitUntil(() -> rooms.findViewById(R.id.header_my_plot).isShown());
        rooms.findViewById(R.id.header_my_plot).performClick();
        PlotVerifyListActivity reviews = next(rooms, PlotVerifyListActivity.class);
        // Taps the review row with the rejected status, opening its detail with the room and the
        // reviewer's reply.
        tap(reviews, "未通过");
        PlotVerifyDetailActivity detail = next(reviews, PlotVerifyDetailActivity.class);
        assertEquals("示例花园-1栋-1单元-102", detail.getBinding().activityPlotVerifyDetailRoom.getText().toString());
        assertEquals("身份证照片不清晰，请重新提交", detail.getBinding().activityPlotVerifyDetailReply.getText().toString());
    }

    private MemberManagementActivity membersOf(String mobile) throws Exception {
        StandIn.loggedInWithRooms(mobile);
        return StandIn.open(MemberManagementActivity.class, null);
    }

    private void delete(MemberManagementActivity members, String name) throws Exception {
        // Tapping a member's name opens a confirm dialog; its positive button sends the delete
        // request.
        tap(members, name);
        ((AlertDialog) StandIn.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void ownerRemovesAHouseholdMember() throws Exception {
        MemberManagementActivity members = membersOf("13800000001");
        delete(members, "家人");
        StandIn.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is gone from the shown views, and user 2, the member removed, has no room left.
        assertNull(withText(members.getWindow().getDecorView(), "家人"));
        assertEquals(0, user(2).getAsJsonArray("rooms").size());
    }

    @Test
    public void familyMemberCannotRemoveTheOwner() throws Exception {
        // 13800000003 is a family member, so the server refuses to delete the owner and the owner
        // keeps its one room.
        MemberManagementActivity members = membersOf("13800000003");
        delete(members, "住户一");
        StandIn.waitUntil(() -> "只有业主可以删除成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user(0).getAsJsonArray("rooms").size());
    }

    @Test
    public void authorisingAnAppBroadcastsTheAccessToken() throws Exception {
        StandIn.loggedInAs("13800000001");
        // The link names the requesting app by appId; the screen loads that app's name and shows
        // the logged-in user's nickname.
        OAuthActivity oauth = StandIn.open(OAuthActivity.class, new Intent("com.melvidex.everyenjoy", Uri.parse("joylife://oauth?appId=demoshop")));
        StandIn.waitUntil(() -> "示例商城".equals(oauth.getBinding().applyAppName.getText().toString()));
        assertEquals("住户一", oauth.getBinding().userName.getText().toString());
        oauth.getBinding().confirmButton.performClick();
        // Confirming sends one broadcast whose data URI uses the appId as its scheme and carries
        // the current access token; the non-empty check keeps the equality from passing on an
        // empty token.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.melvidex.oauth", answer.getAction());
        assertEquals("demoshop://oauth?access_token=" + HttpClient.getAccessToken(), answer.getData().toString());
        assertFalse(HttpClient.getAccessToken().isEmpty());
        assertTrue(oauth.isFinishing());
    }

    @Test
    public void linkWithoutAnAppIdCloses() throws Exception {
        StandIn.loggedInAs("13800000001");
        OAuthActivity oauth = StandIn.open(OAuthActivity.class, new Intent("com.melvidex.everyenjoy", Uri.parse("joylife://oauth")));
        // Without an appId the screen shows a toast and finishes at once, and no broadcast is
        // sent.
        assertEquals("appID 不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(oauth.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
