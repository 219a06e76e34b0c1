/*
 * Robolectric tests that drive the settings screen and the staff promotion screens through real
 * activities, checking the BackendServer's JSON data, toasts and started intents. Each test logs
 * in through StandIn.loggedInWithRooms with a phone number, builds an activity, clicks its views,
 * and follows each started intent with next(). next() copies the intent through a Parcel before
 * building the next screen. Time is moved with StandIn.advance and StandIn.waitUntil. setUp takes
 * the server for each test, and settle runs after it.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.SettingActivity;
import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.activity.TutorialListActivity;
import com.melvidex.everyenjoy.activity.WebActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.mini.MiniEditActivity;
import com.melvidex.everyenjoy.activity.mini.MiniGoodListActivity;
import com.melvidex.everyenjoy.activity.mini.MiniManageActivity;
import com.melvidex.everyenjoy.activity.mini.MiniRecordsActivity;
import com.melvidex.everyenjoy.fragment.SimpleHomeFragment;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.bumptech.glide.Glide;

import org.junit.After;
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

import backend.BackendServer;

/** Staff promotions and the settings screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Set before every test; tests read and also edit server.data() directly, for example adding a
     * promotion record that the app then loads.
     */
    private BackendServer server;

    @After
    public void settle() throws Exception {
        // Runs StandIn.settle after every test, the same call the Mine test makes to let pending
        // answers arrive before it goes on.
        StandIn.settle();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    /** The intent as Android hands it on: its extras copied. */
    static Intent parceled(Intent intent) {
        // Writing the intent into a Parcel and reading it back gives a new Intent whose extras
        // have really been marshalled, so an extra that cannot be parcelled throws here, as it
        // would between real activities.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Reading has to start from the beginning; without the rewind, createFromParcel would read
        // from the end of what was just written.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Starts the screen the activity asked for, which must be of this type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the oldest intent the activity started, so calls consume intents in order; if
        // nothing was started, getComponent fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parceled(intent)).setup().get();
    }

    private static void tapRight(Activity activity) {
        // Moving StandIn's clock 600 ms before each tap keeps two taps in one test at least that
        // far apart.
        StandIn.advance(600);
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
    }

    @Test
    public void staffPublishesAPromotionAndSharesItsCode() throws Exception {
        // Logging in with this number makes the manage screen show the staff name 管家小张, and the
        // saved record carries StaffId 7.
        StandIn.loggedInWithRooms("13800000009");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.activity_setting_mini).performClick();
        MiniManageActivity manage = next(setting, MiniManageActivity.class);
        assertEquals("管家小张", manage.getBinding().activityMiniManageStaff.getText().toString());
        manage.findViewById(R.id.activity_mini_manage_new).performClick();
        MiniEditActivity edit = next(manage, MiniEditActivity.class);
        // Advancing 100 ms lets the list lay out so StandIn.shown can find the add item; the click
        // goes to its parent row.
        StandIn.advance(100);
        ((View) StandIn.shown(edit.recyclerView, R.id.item_mini_good_add).getParent()).performClick();

        // startActivityForResult is recorded both as a result request and as a plain start.
        // Draining the plain start as well keeps the later peek and next(edit, ...) from seeing
        // this picker intent instead of the share screen.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).getNextStartedActivity();
        MiniGoodListActivity goods = Robolectric.buildActivity(MiniGoodListActivity.class, parceled(pick.intent)).setup().get();
        // The picker loads its goods from the server, so the test waits for both entries before
        // checking the first one.
        StandIn.waitUntil(() -> goods.dataList.size() == 2);
        StandIn.advance(100);
        StandIn.shown(goods.recyclerView, R.id.item_mini_good_check_box_layout).performClick();
        tapRight(goods);
        // Hands the picker's result back to the edit screen, parcelled like any other intent, as
        // Android would after the picker closes.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, parceled(shadowOf(goods).getResultIntent()));
        // Scrolling to position 4 brings the content footer into view so it is bound before the
        // test types into it.
        edit.getBinding().recyclerContent.getRecyclerView().scrollToPosition(4);
        StandIn.advance(100);
        ((TextView) StandIn.shown(edit.recyclerView, R.id.footer_mini_edit_content)).setText("本周保洁八折");
        tapRight(edit);
        // Saving is asynchronous; once one record exists, the checks confirm it holds the staff
        // id, the typed text and id 301 of the chosen good.
        StandIn.waitUntil(() -> server.data().getAsJsonArray("appletsDrainages").size() == 1);
        JsonObject saved = server.data().getAsJsonArray("appletsDrainages").get(0).getAsJsonObject();
        assertEquals(7, saved.get("StaffId").getAsInt());
        assertEquals("本周保洁八折", saved.get("appletContent").getAsString());
        assertEquals(301, saved.getAsJsonArray("appletsGoodList").get(0).getAsJsonObject().get("id").getAsInt());
        // After saving, the right toolbar text turns to 分享, so the next tap on the same spot opens
        // the share sheet instead of saving again.
        StandIn.waitUntil(() -> "分享".contentEquals(((TextView) edit.findViewById(R.id.new_toolbar_right_text)).getText()));

        tapRight(edit);
        StandIn.advance(100);
        // The share entries sit two levels above the label, so their common container is found
        // from the label's grandparent.
        ViewGroup sheet = (ViewGroup) StandIn.shownDialog().findViewById(R.id.item_share_label).getParent().getParent();
        sheet.getChildAt(1).performClick(); // 小程序二维码
        // The share screen starts later than the click, so the test waits for the started intent
        // before reading it.
        StandIn.waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        ShareCodeActivity code = next(edit, ShareCodeActivity.class);
        assertTrue(code.getIntent().getStringExtra("currentPath").endsWith("pages_weather_weather_1.png"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.new_toolbar_right_text).getVisibility());
    }

    @Test
    public void staffFindsThePromotionEntryFromMine() throws Exception {
        StandIn.loggedInWithRooms("13800000009");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switching to the 我的 tab, settling its requests, then advancing by
        // SafeClickListener.MIN_INTERVAL_MS comes before clicking the entry that opens settings.
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("我的");
        StandIn.settle(); // Mine's self/info answered
        StandIn.advance(SafeClickListener.MIN_INTERVAL_MS);
        StandIn.shown(home.getWindow().getDecorView(), R.id.fragment_new_mine_item_8).performClick();
        SettingActivity setting = next(home, SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.activity_setting_mini).getVisibility());
    }

    @Test
    public void publishingNothingIsRefused() throws Exception {
        StandIn.loggedInWithRooms("13800000009");
        MiniEditActivity edit = Robolectric.buildActivity(MiniEditActivity.class).setup().get();
        tapRight(edit);
        // With no content, the edit screen refuses at once with a toast.
        assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
        // Waiting 500 ms gives any request time to arrive, so the empty array shows that nothing
        // was sent.
        StandIn.advance(500);
        assertEquals(0, server.data().getAsJsonArray("appletsDrainages").size());
    }

    @Test
    public void residentSeesNoPromotionEntry() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.activity_setting_mini).getVisibility());
    }

    @Test
    public void staffOpensAPublishedPromotionAndUndoesIt() throws Exception {
        StandIn.loggedInWithRooms("13800000009");
        // Builds a published record by hand from the second stored good and places it straight
        // into the server's list, with isUndo 0, so the records screen has one entry to show.
        JsonArray goods = new JsonArray();
        goods.add(server.data().getAsJsonArray("appletsGoods").get(1));
        JsonObject record = JsonParser.parseString("{\"Id\": 1, \"StaffId\": 7, \"Name\": \"管家小张\", \"appletContent\": \"家电清洗\","
                + " \"appletCreateTime\": \"1700000000000\", \"appletsNoticeList\": [], \"isUndo\": 0}").getAsJsonObject();
        record.add("appletsGoodList", goods);
        server.data().getAsJsonArray("appletsDrainages").add(record);

        MiniManageActivity manage = Robolectric.buildActivity(MiniManageActivity.class).setup().get();
        manage.findViewById(R.id.activity_mini_manage_list).performClick();
        MiniRecordsActivity records = next(manage, MiniRecordsActivity.class);
        StandIn.waitUntil(() -> records.dataList.size() == 1);
        StandIn.advance(100);
        View row = StandIn.shown(records.recyclerView, R.id.item_mini_record_label);
        // The row label is built from appletCreateTime, so it starts with the year and month.
        assertTrue(((TextView) row).getText().toString().startsWith("2023年11月"));
        ((View) row.getParent()).performClick();
        MiniEditActivity edit = next(records, MiniEditActivity.class);
        // Opened from a record, the edit screen shows the view title and the record's one item.
        assertEquals("查看内容", ((TextView) edit.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(1, edit.dataList.size());

        StandIn.advance(600);
        // The undo button has no id of its own here, so it is found as a sibling of the toolbar's
        // parent.
        ViewGroup bar = (ViewGroup) edit.findViewById(R.id.new_toolbar_parent).getParent();
        bar.getChildAt(2).performClick(); // 撤销
        ((AlertDialog) StandIn.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // record is the same JsonObject held in the server data, so the test sees isUndo change to
        // 1 once the undo request is handled.
        StandIn.waitUntil(() -> record.get("isUndo").getAsInt() == 1);
        StandIn.waitUntil(() -> "撤销成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Logs in as the resident number and opens settings, which several tests share.
     */
    private SettingActivity setting() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void aboutPageAndVersionHistoryOpenTheirPages() throws Exception {
        SettingActivity setting = setting();
        setting.findViewById(R.id.layoutAboutUs).performClick();
        ZLJWebActivity about = next(setting, ZLJWebActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals("https://app.example/page/index.html?action=aboutus&userId=1",
                shadowOf(about.getBinding().zljBrowserLayout.getWebView()).getLastLoadedUrl());

        setting.findViewById(R.id.layout_version_history).performClick();
        TutorialListActivity versions = next(setting, TutorialListActivity.class);
        // The version list loads asynchronously, so the test waits until a labelled row is on
        // screen.
        StandIn.waitUntil(() -> StandIn.shown(versions.getBinding().activityRefreshRecyclerList, R.id.item_tutorial_label) != null);
        View first = StandIn.shown(versions.getBinding().activityRefreshRecyclerList, R.id.item_tutorial_label);
        assertEquals("4.1.2 版本说明", ((TextView) first).getText().toString());
        ((View) first.getParent()).performClick();
        WebActivity note = next(versions, WebActivity.class);
        assertEquals("4.1.2 版本说明", ((TextView) note.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals("http://app.example/wiki/4.1.2.html?userId=1",
                shadowOf(note.getBinding().browser.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void webPageWithoutAnAddressCloses() throws Exception {
        // The extra is not a web address, so the page closes itself at once with a toast rather
        // than loading anything.
        ZLJWebActivity web = Robolectric.buildActivity(ZLJWebActivity.class,
                new Intent().putExtra(ZLJWebActivity.BUNDLE_KEY_URL, "not a page")).setup().get();
        assertTrue(web.isFinishing());
        assertEquals("网络地址不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsNoSize() throws Exception {
        Glide.tearDown(); // an earlier test's Glide keeps that test's cache folder
        // A 2 MiB file, 2 * 1024 * 1024 bytes, in Glide's photo cache should appear as 2.00M on
        // the settings screen.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "photo.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingActivity setting = setting();
        assertEquals("2.00M", setting.getBinding().tvCache.getText().toString());
        setting.findViewById(R.id.layoutClearCache).performClick();
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        // Clearing runs asynchronously; the size drops to 0.00M, and the file itself is deleted.
        StandIn.waitUntil(() -> "0.00M".contentEquals(setting.getBinding().tvCache.getText()));
        assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void simpleModeIsSavedAndRestartsTheApp() throws Exception {
        StandIn.onlyOverTls();
        SettingActivity setting = setting();
        setting.getBinding().switchSimpleMode.performClick();
        // Switching simple mode sends heartMode 1 for the first user and stores the preference
        // before the restart dialog is confirmed.
        StandIn.waitUntil(() -> server.data().getAsJsonArray("users").get(0).getAsJsonObject().has("heartMode"));
        assertEquals(1, server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("heartMode").getAsInt());
        assertTrue(PreferenceUtils.getBoolean3("SP_KEY_IS_SIMPLE_MODE"));
        ((AlertDialog) StandIn.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.advance(10);
        // Confirming starts the welcome screen and finishes settings, so the app starts over.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // A fresh HomeActivity reads the saved preference and shows SimpleHomeFragment.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SimpleHomeFragment));
    }

    @Test
    public void quickOpenModeIsOnUntilSwitchedOff() throws Exception {
        SettingActivity setting = setting();
        Switch quickOpen = setting.getBinding().switchQuickOpenMode;
        // With nothing stored the switch is on, because the preference is read with a default of
        // true.
        assertTrue(quickOpen.isChecked());
        quickOpen.performClick();
        assertFalse(PreferenceUtils.getBoolean2("SP_KEY_IS_QUICK_OPEN_MODE", true));
        // A newly built settings screen reads the stored false, showing the choice outlives the
        // activity.
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get().getBinding().switchQuickOpenMode.isChecked());
    }

    @Test
    public void unsubscribingOnlyTellsHowItIsDone() throws Exception {
        SettingActivity setting = setting();
        setting.findViewById(R.id.layoutUnsubscribe).performClick();
        assertEquals("注销账号", ((TextView) StandIn.shownDialog().findViewById(android.R.id.title)).getText().toString());
        // Confirming the dialog only shows a toast; the settings screen stays open.
        StandIn.shownDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("请联系客服办理账号注销", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
    }
}
