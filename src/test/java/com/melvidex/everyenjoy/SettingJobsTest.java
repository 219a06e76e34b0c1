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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvidex.everyenjoy.activity.SettingActivity;
import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.activity.mini.MiniEditActivity;
import com.melvidex.everyenjoy.activity.mini.MiniGoodListActivity;
import com.melvidex.everyenjoy.activity.mini.MiniManageActivity;
import com.melvidex.everyenjoy.activity.mini.MiniRecordsActivity;
import com.melvidex.everyenjoy.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J58-J59 staff promotions and the settings screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    /** Logged in, with the rooms downloaded as the start does. */
    static void loggedInWithRooms(String mobile) throws Exception {
        StandIn.loggedInAs(mobile);
        boolean[] done = {false};
        UserUtil.getUserPlots(RuntimeEnvironment.getApplication(), new UserUtil.OnSaveListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        StandIn.waitUntil(() -> done[0]);
    }

    /** The intent as Android hands it on: its extras copied. */
    static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Starts the screen the activity asked for, which must be of this type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parceled(intent)).setup().get();
    }

    private static void tapRight(Activity activity) {
        StandIn.advance(600);
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
    }

    @Test
    public void staffPublishesAPromotionAndSharesItsCode() throws Exception {
        loggedInWithRooms("13800000009");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.activity_setting_mini).performClick();
        MiniManageActivity manage = next(setting, MiniManageActivity.class);
        assertEquals("管家小张", manage.getBinding().activityMiniManageStaff.getText().toString());
        manage.findViewById(R.id.activity_mini_manage_new).performClick();
        MiniEditActivity edit = next(manage, MiniEditActivity.class);
        StandIn.advance(100);
        ((View) StandIn.shown(edit.recyclerView, R.id.item_mini_good_add).getParent()).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).getNextStartedActivity();
        MiniGoodListActivity goods = Robolectric.buildActivity(MiniGoodListActivity.class, parceled(pick.intent)).setup().get();
        StandIn.waitUntil(() -> goods.dataList.size() == 2);
        StandIn.advance(100);
        StandIn.shown(goods.recyclerView, R.id.item_mini_good_check_box_layout).performClick();
        tapRight(goods);
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, parceled(shadowOf(goods).getResultIntent()));
        edit.getBinding().recyclerContent.getRecyclerView().scrollToPosition(4);
        StandIn.advance(100);
        ((TextView) StandIn.shown(edit.recyclerView, R.id.footer_mini_edit_content)).setText("本周保洁八折");
        tapRight(edit);
        StandIn.waitUntil(() -> server.data().getAsJsonArray("appletsDrainages").size() == 1);
        JsonObject saved = server.data().getAsJsonArray("appletsDrainages").get(0).getAsJsonObject();
        assertEquals(7, saved.get("StaffId").getAsInt());
        assertEquals("本周保洁八折", saved.get("appletContent").getAsString());
        assertEquals(301, saved.getAsJsonArray("appletsGoodList").get(0).getAsJsonObject().get("id").getAsInt());
        StandIn.waitUntil(() -> "分享".contentEquals(((TextView) edit.findViewById(R.id.new_toolbar_right_text)).getText()));

        tapRight(edit);
        StandIn.advance(100);
        ViewGroup sheet = (ViewGroup) StandIn.shownDialog().findViewById(R.id.item_share_label).getParent().getParent();
        sheet.getChildAt(1).performClick(); // 小程序二维码
        StandIn.waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        ShareCodeActivity code = next(edit, ShareCodeActivity.class);
        assertTrue(code.getIntent().getStringExtra("currentPath").endsWith("pages_weather_weather_1.png"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.new_toolbar_right_text).getVisibility());
    }

    @Test
    public void publishingNothingIsRefused() throws Exception {
        loggedInWithRooms("13800000009");
        MiniEditActivity edit = Robolectric.buildActivity(MiniEditActivity.class).setup().get();
        tapRight(edit);
        assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
        StandIn.advance(500);
        assertEquals(0, server.data().getAsJsonArray("appletsDrainages").size());
    }

    @Test
    public void residentSeesNoPromotionEntry() throws Exception {
        loggedInWithRooms("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.activity_setting_mini).getVisibility());
    }

    @Test
    public void staffOpensAPublishedPromotionAndUndoesIt() throws Exception {
        loggedInWithRooms("13800000009");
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
        assertTrue(((TextView) row).getText().toString().startsWith("2023年11月"));
        ((View) row.getParent()).performClick();
        MiniEditActivity edit = next(records, MiniEditActivity.class);
        assertEquals("查看内容", ((TextView) edit.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(1, edit.dataList.size());

        StandIn.advance(600);
        ViewGroup bar = (ViewGroup) edit.findViewById(R.id.new_toolbar_parent).getParent();
        bar.getChildAt(2).performClick(); // 撤销
        ((AlertDialog) StandIn.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitUntil(() -> record.get("isUndo").getAsInt() == 1);
        StandIn.waitUntil(() -> "撤销成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
