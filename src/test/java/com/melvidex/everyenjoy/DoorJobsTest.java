/*
 * Robolectric tests that drive the app's door and lift screens end to end, with Bluetooth
 * controllers from the controller package added to the BleManager and a BackendServer whose JSON
 * data each test reads and edits. A test logs in through StandIn, often syncs rights into Realm,
 * opens an activity with an Intent, moves the clock with StandIn.advance and polls with
 * StandIn.waitUntil until a status text, toast, dialog, file or server record appears. setUp and
 * leave share the server field and reset Realm, the Bluetooth list and several static singletons,
 * so no test sees another's rights, devices or subscribers. Helpers choose, rows and tapFloor
 * reach into views, some by reflection on private fields, to act as a user would.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.dorvator.ble.door.manager.DoorManager;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.melvidex.everyenjoy.activity.DoorAuthorityActivity;
import com.melvidex.everyenjoy.activity.DoorQuestionsActivity;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.LiftActivity;
import com.melvidex.everyenjoy.activity.LiftAuthorityActivity;
import com.melvidex.everyenjoy.activity.MineActivity;
import com.melvidex.everyenjoy.activity.OfflineWorkActivity;
import com.melvidex.everyenjoy.activity.SettingActivity;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.WebActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.lift.LiftModel;
import com.melvidex.everyenjoy.util.DoorRecordUtil;
import com.melvidex.everyenjoy.util.LiftUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.door.DoorAuthUtil;
import com.melvidex.everyenjoy.util.door.DoorOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import controller.DoorController;
import controller.LiftController;
import io.realm.Realm;

/** Doors and lifts over Bluetooth, against the backend and the controllers' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DoorJobsTest {
    /**
     * Built first in each setUp; tests read and change its JSON data (doorRecords, liftRecords,
     * liftRights, doorGardens, shares) and add routes to it.
     */
    private BackendServer server;
    /**
     * Robolectric's application, cast to EveryEnjoyApplication where its third-party setup is
     * needed.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server(); // first: the app's HTTP client is to trust the stand-in's certificate
        // Runs the teardown before each test as well, so singletons left by a test that failed
        // before its own teardown do not leak into this one.
        leave();
        app = RuntimeEnvironment.getApplication();
        // Scanning needs an adapter that is on, a GPS provider that is enabled and the location
        // permissions granted in the next two lines; without them no controller would be found.
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Drops controllers added by an earlier test, so each test sees only the devices it adds
        // itself.
        BleManager.getInstance().clearDevices();
        // MediaInfo takes a duration and a preparation delay, so any sound the app plays lasts 500
        // ms and is prepared at once, and playing it does not fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Realm realm = Realm.getDefaultInstance(); // a fresh install: no rights kept from another test
        // Both model tables are emptied in one transaction, so a test that waits for a count above
        // zero sees only rights synced during that test.
        realm.beginTransaction();
        realm.delete(DoorModel.class);
        realm.delete(LiftModel.class);
        realm.commitTransaction();
        realm.close();
    }

    /** Bluetooth let go of, the quick-open and the event subscribers forgotten, as when the app's process ends. */
    @After
    public void leave() throws Exception {
        // Lets pending work finish before the managers below are destroyed, so late callbacks do
        // not hit torn-down state.
        StandIn.settle();
        DoorManager.destroy2();
        LiftUtil.destroy();
        // Each static singleton field is set to null by reflection with a null target, as the
        // fields are static; the next getInstance or getDefault then builds a new object. A
        // renamed field throws NoSuchFieldException and fails every test here.
        for (Field single : new Field[]{DoorOpenManager.class.getDeclaredField("instance"), EventBus.class.getDeclaredField("defaultInstance")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
    }

    /**
     * Logs in, runs the application's third-party setup, then asks for door rights and blocks
     * until at least one DoorModel row is in Realm, so the door screen opened next has rights to
     * check.
     */
    private void loggedInWithRights(String mobile) throws Exception {
        StandIn.loggedInAs(mobile);
        ((EveryEnjoyApplication) app).initThird();
        // The three trailing arguments are passed as null, null and false; the test relies only on
        // the rights reaching Realm afterwards.
        DoorAuthUtil.requestDoorAuth(app, null, null, false);
        StandIn.waitUntil(() -> Realm.getDefaultInstance().where(DoorModel.class).count() > 0);
    }

    @Test
    public void opensASingleDoor() throws Exception {
        // StandIn.onlyOverTls is called before any request in this test; the door is expected to
        // open and its record to arrive with it in effect.
        StandIn.onlyOverTls();
        loggedInWithRights("13800000001");
        // A controller with one door at signal strength -60; its done list collects the doors it
        // was told to open.
        DoorController door = DoorController.single("C0:00:00:00:00:01", -60);
        BleManager.getInstance().addDevice(door);
        ThirdOpenDoorActivity activity = openDoorScreen();
        StandIn.waitUntil(() -> status(activity).contains("门开了"));
        // Exactly one door command reached the controller: "[1]" is the list's toString of a
        // single entry 1.
        assertEquals("[1]", door.done.toString());
        // The record is sent after the door opens, so the test waits for the server's list to fill
        // instead of reading it at once.
        StandIn.waitUntil(() -> server.data().getAsJsonArray("doorRecords").size() > 0);
        JsonObject record = server.data().getAsJsonArray("doorRecords").get(0).getAsJsonObject();
        // Result "1" is the value an opened door records; the refused door in
        // recordsARefusedDoorAsNoRights records "3".
        assertEquals("1", record.get("result").getAsString());
    }

    private ThirdOpenDoorActivity openDoorScreen() {
        // setup() runs create, start, resume and visible, so the scan starts as soon as this
        // returns.
        return Robolectric.buildActivity(ThirdOpenDoorActivity.class, new Intent(app, ThirdOpenDoorActivity.class)).setup().get();
    }

    private static String status(ThirdOpenDoorActivity activity) {
        // Reads the status line the door screen updates; tests poll it for the opened, refused and
        // not-found texts.
        return activity.getBinding().thirdOpenDoorResult.getText().toString();
    }

    /** Picks a row of the door chooser that a controller with several doors opens. */
    private static void choose(int row) throws Exception {
        // The chooser appears only after the scan finds the multi-door controller, so its presence
        // is awaited before any row is looked up.
        StandIn.waitUntil(() -> StandIn.shownDialog() != null);
        // The extra 100 ms lets the dialog's list lay out; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and the click below would then throw.
        StandIn.advance(100);
        View list = StandIn.shownDialog().findViewById(androidx.appcompat.R.id.custom);
        // Walks down first children from the custom panel until it meets the RecyclerView; this
        // works only while the list lies on that first-child chain, otherwise a non-ViewGroup
        // child ends in a ClassCastException.
        while (!(list instanceof RecyclerView)) {
            list = ((ViewGroup) list).getChildAt(0);
        }
        ((RecyclerView) list).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void opensTheChosenDoorOfAControllerWithSeveral() throws Exception {
        loggedInWithRights("13800000001");
        // Two doors behind one controller; choose(1) picks the second row, and the controller then
        // reports door 2 in done.
        DoorController door = DoorController.multi("C0:00:00:00:00:02", -60, 2);
        BleManager.getInstance().addDevice(door);
        ThirdOpenDoorActivity activity = openDoorScreen();
        choose(1);
        StandIn.waitUntil(() -> status(activity).contains("门开了"));
        // The status names the chosen door, so this also proves the second row, not the first, was
        // opened.
        assertEquals("东大门-外出 门开了", status(activity));
        assertEquals("[2]", door.done.toString());
    }

    @Test
    public void opensAnAirDoorByAdvertising() throws Exception {
        loggedInWithRights("13800000001");
        // An air door is opened through advertising, with its own key; row 0 of its chooser leads
        // to door 1 in done.
        DoorController door = DoorController.air("C0:00:00:00:00:03", -60, 2, "K7Q2");
        BleManager.getInstance().addDevice(door);
        ThirdOpenDoorActivity activity = openDoorScreen();
        choose(0);
        StandIn.waitUntil(() -> status(activity).contains("门开了"));
        assertEquals("车库门-入口 门开了", status(activity));
        assertEquals("[1]", door.done.toString());
    }

    @Test
    public void refusesADoorWhoseRightHasEnded() throws Exception {
        loggedInWithRights("13800000001");
        // The controller's address is one the account's synced rights cover only with an ended
        // term, so the screen refuses it.
        DoorController door = DoorController.single("C0:00:00:00:00:04", -60);
        BleManager.getInstance().addDevice(door);
        ThirdOpenDoorActivity activity = openDoorScreen();
        StandIn.waitUntil(() -> status(activity).contains("权限不足"));
        // The refusal shows both in the status line and in a dialog's message view, and no command
        // reaches the controller.
        assertEquals("权限不足", ((TextView) StandIn.shownDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(door.done.isEmpty());
    }

    @Test
    public void recordsARefusedDoorAsNoRights() throws Exception {
        loggedInWithRights("13800000001");
        // The same ended-right door as above; here only the record sent for the refusal is
        // checked.
        BleManager.getInstance().addDevice(DoorController.single("C0:00:00:00:00:04", -60));
        ThirdOpenDoorActivity activity = openDoorScreen();
        StandIn.waitUntil(() -> status(activity).contains("权限不足"));
        StandIn.waitUntil(() -> server.data().getAsJsonArray("doorRecords").size() > 0);
        JsonObject record = server.data().getAsJsonArray("doorRecords").get(0).getAsJsonObject();
        // "3" is the result recorded for a refusal, against "1" for an opened door.
        assertEquals("3", record.get("result").getAsString());
    }

    @Test
    public void saysSoWhenNoDoorIsNear() throws Exception {
        loggedInWithRights("13800000001");
        // No controller is added, so the scan can find nothing.
        ThirdOpenDoorActivity activity = openDoorScreen();
        // Moves the clock 8 seconds so the empty scan ends and the not-found text is shown in the
        // status and as a toast.
        StandIn.advance(8000);
        StandIn.waitUntil(() -> status(activity).contains("未找到设备"));
        assertEquals("未找到设备", ShadowToast.getTextOfLatestToast());
    }

    /** The texts of a list's shown rows, one line a row. */
    private static String rows(RecyclerView list) {
        // Reads only the children the RecyclerView has attached, so rows scrolled out of view are
        // not listed; each row gives its first and second TextView joined by a space, for example
        // a name "A" and a term "B" give "A B\n".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            sb.append(((TextView) row.getChildAt(0)).getText()).append(' ').append(((TextView) row.getChildAt(1)).getText()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void syncsAndListsDoorRightsStillInForce() throws Exception {
        StandIn.loggedInAs("13800000001");
        DoorAuthorityActivity activity = Robolectric.buildActivity(DoorAuthorityActivity.class,
                new Intent(app, DoorAuthorityActivity.class)).setup().get();
        // The toolbar's right button starts the sync of door rights from the server.
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(() -> "同步完成".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the list 100 ms to rebind after the sync toast before its rows are read.
        StandIn.advance(100);
        // Three rights, in the order the screen lists them, each with name and term; the whole
        // string must match, so an extra or missing row fails.
        assertEquals("示例花园-1栋单元门 有效期至：2099年12月31日\n示例花园-东大门 有效期至：2099年12月31日\n"
                + "示例花园-车库门 有效期至：2099年12月31日\n", rows(activity.recyclerView.getRecyclerView()));
    }

    @Test
    public void doorHelpLeadsToTheHelpPageAndTheDoorRightsAndCloses() throws Exception {
        StandIn.loggedInAs("13800000001");
        ThirdOpenDoorActivity door = openDoorScreen();
        // The help button starts DoorQuestionsActivity; the started intent is kept to reopen the
        // help screen for each button below.
        door.findViewById(R.id.activity_third_open_door_q).performClick();
        Intent help = shadowOf(door).getNextStartedActivity();
        // StandIn.open builds the help screen from the same intent; it is rebuilt before each
        // button, so every click starts from a fresh screen.
        DoorQuestionsActivity questions = StandIn.open(DoorQuestionsActivity.class, help);
        for (int id : new int[]{R.id.activity_door_questions_question_layout, R.id.activity_door_questions_auth_layout, R.id.activity_door_questions_q}) {
            // A view with zero width or height could still be clicked by performClick, so the size
            // is checked to show each target is really laid out.
            assertTrue(questions.findViewById(id).getWidth() > 0 && questions.findViewById(id).getHeight() > 0); // a user sees where to tap
        }
        questions.findViewById(R.id.activity_door_questions_question_layout).performClick();
        Intent page = shadowOf(questions).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The help link goes to WebActivity with an address that must start with the https scheme.
        assertTrue(page.getStringExtra("BUNDLE_KEY_URL").startsWith("https://"));
        questions = StandIn.open(DoorQuestionsActivity.class, help);
        questions.findViewById(R.id.activity_door_questions_auth_layout).performClick();
        assertEquals(DoorAuthorityActivity.class.getName(), shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
        questions = StandIn.open(DoorQuestionsActivity.class, help);
        questions.findViewById(R.id.activity_door_questions_q).performClick();
        // The close button's finish is awaited for 500 ms before checking isFinishing.
        StandIn.advance(500);
        assertTrue(questions.isFinishing());
    }

    @Test
    public void liftRightsSyncedThenWithdrawnAreCleared() throws Exception {
        StandIn.loggedInAs("13800000001");
        LiftAuthorityActivity activity = Robolectric.buildActivity(LiftAuthorityActivity.class,
                new Intent(app, LiftAuthorityActivity.class)).setup().get();
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(() -> "同步完成".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.advance(100);
        // One lift right with its floors and term is listed after the first sync.
        assertEquals("1栋1号梯 -- 1,3,-1楼 有效期至：2099年12月31日\n", rows(activity.recyclerView.getRecyclerView()));
        // Withdraws that right on the server, so the next sync returns none.
        server.data().getAsJsonArray("liftRights").remove(0);
        // Lets a second pass before the second sync; its toast text differs from the first, so
        // only its start is matched.
        StandIn.advance(1000);
        activity.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("数据同步已完成"));
        // The withdrawn right must be deleted from Realm too, not only dropped from the list.
        StandIn.waitUntil(() -> Realm.getDefaultInstance().where(LiftModel.class).count() == 0);
    }

    private LiftActivity openLiftScreen() {
        // setup() starts the lift screen's scan at once, like openDoorScreen for doors.
        return Robolectric.buildActivity(LiftActivity.class, new Intent(app, LiftActivity.class)).setup().get();
    }

    /** Taps the lift wheel's button of this floor where the wheel draws it. */
    private static void tapFloor(com.melvidex.everyenjoy.widget.lift.LiftController wheel, int index) throws Exception {
        // Reads the wheel's private buttons list and each button's centerX and centerY by
        // reflection, so renaming any of them fails the lift tests with NoSuchFieldException.
        Field buttons = wheel.getClass().getDeclaredField("buttons");
        buttons.setAccessible(true);
        Object button = ((List<?>) buttons.get(wheel)).get(index);
        Field x = button.getClass().getDeclaredField("centerX");
        Field y = button.getClass().getDeclaredField("centerY");
        x.setAccessible(true);
        y.setAccessible(true);
        float centerX = x.getFloat(button);
        float centerY = y.getFloat(button);
        // A down and an up 50 ms apart at the same point form a tap; both events are sent straight
        // to the wheel view, bypassing the activity.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, centerX, centerY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, centerX, centerY, 0));
    }

    @Test
    public void takesTheLiftToAChosenFloor() throws Exception {
        StandIn.loggedInAs("13800000001");
        // The lift serves floors -1 and 1 to 5; tapFloor index 1 is the second button the wheel
        // keeps, and the controller then reports 3 in done.
        LiftController lift = new LiftController("C0:00:00:00:01:01", -60, -1, 1, 2, 3, 4, 5);
        BleManager.getInstance().addDevice(lift);
        LiftActivity activity = openLiftScreen();
        StandIn.waitUntil(() -> "请选择楼层".equals(activity.getBinding().activityLiftStatus.getText().toString()));
        // Waits 100 ms after the ready status so the wheel is drawn and its buttons have their
        // centers before one is tapped.
        StandIn.advance(100);
        tapFloor(activity.getBinding().activityLiftController, 1);
        StandIn.waitUntil(() -> "选择楼层成功".equals(activity.getBinding().activityLiftStatus.getText().toString()));
        assertEquals("[3]", lift.done.toString());
        // A successful call also stores the lift's address under the last.lift.mac preference.
        assertEquals("C0:00:00:00:01:01", PreferenceUtils.getString2("last.lift.mac"));
    }

    @Test
    public void aLiftAnswerThatCantBeReadEndsInAFailure() throws Exception {
        StandIn.loggedInAs("13800000001");
        // An anonymous subclass whose answer drops the last byte of every reply, so each reply the
        // app gets is one byte short and cannot be read.
        LiftController lift = new LiftController("C0:00:00:00:01:01", -60, 1, 2, 3) {
            @Override
            protected void answer(String characterUuid, byte[] data) {
                super.answer(characterUuid, Arrays.copyOf(data, data.length - 1));
            }
        };
        BleManager.getInstance().addDevice(lift);
        LiftActivity activity = openLiftScreen();
        StandIn.waitUntil(() -> "请选择楼层".equals(activity.getBinding().activityLiftStatus.getText().toString()));
        StandIn.advance(100);
        tapFloor(activity.getBinding().activityLiftController, 1);
        // A short reply ends with the communication-failure toast instead of the success status.
        StandIn.waitUntil(() -> "通讯失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTapOnTheLiftWheelBeforeAnyLiftIsFoundCallsNoFloor() throws Exception {
        StandIn.loggedInAs("13800000001");
        LiftActivity activity = openLiftScreen();
        // Lets 8 seconds pass with no lift added, so the scan ends with the not-found status.
        StandIn.advance(8000);
        TextView status = activity.getBinding().activityLiftStatus;
        StandIn.waitUntil(() -> status.getText().toString().startsWith("未找到设备"));
        String told = status.getText().toString();
        View wheel = activity.getBinding().activityLiftController;
        // Taps the middle of the wheel, where no floor button is expected, with no lift to call.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        StandIn.advance(500);
        // The status must stay at what the failed scan said; if a floor had been called it would
        // change to the in-progress text.
        assertEquals(told, status.getText().toString()); // no floor called: not "操作中..."
    }

    @Test
    public void refusesALiftWithoutARight() throws Exception {
        // The second account has no lift rights on the server, so the screen refuses the lift it
        // finds.
        StandIn.loggedInAs("13800000002");
        LiftController lift = new LiftController("C0:00:00:00:01:01", -60, 1, 2, 3);
        BleManager.getInstance().addDevice(lift);
        LiftActivity activity = openLiftScreen();
        StandIn.waitUntil(() -> "暂无梯控权限".equals(activity.getBinding().activityLiftStatus.getText().toString()));
        // The refusal comes before any command: the controller's done list stays empty.
        assertTrue(lift.done.isEmpty());
    }

    /** The door-only account's home, as the launcher routes it. */
    private ThirdOpenDoorActivity launchDoorOnly() throws Exception {
        // The second account is the door-only one; the launcher sends it to the door screen
        // instead of the usual home.
        StandIn.loggedInAs("13800000002");
        ((EveryEnjoyApplication) app).initThird();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Moves past the welcome screen's delay; the started intent is then awaited, since it may
        // come only after work on other threads.
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // ThirdOpenDoorActivity is built from the very intent the welcome screen started, so any
        // extras the launcher adds reach it.
        return Robolectric.buildActivity(ThirdOpenDoorActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    @Test
    public void doorOnlyAccountOpensDoorsFromItsOwnHome() throws Exception {
        ThirdOpenDoorActivity home = launchDoorOnly();
        StandIn.waitUntil(() -> Realm.getDefaultInstance().where(DoorModel.class).count() > 0); // its rights synced by itself
        // The controller is added after the screen is open, so the screen's own scan must still be
        // running to find it.
        BleManager.getInstance().addDevice(DoorController.single("C0:00:00:00:00:01", -60));
        StandIn.waitUntil(() -> status(home).contains("门开了"));
        // As a home screen the door screen hides its back button.
        assertEquals(View.GONE, home.getBinding().foreOpenDoorBack.getVisibility());
        home.getBinding().foreOpenDoorMine.performClick();
        Intent mine = shadowOf(home).getNextStartedActivity();
        MineActivity reduced = Robolectric.buildActivity(MineActivity.class, mine).setup().get();
        // The reduced mine screen hides item 2 and shows item 8 for this account.
        assertEquals(View.GONE, reduced.findViewById(R.id.fragment_new_mine_item_2).getVisibility());
        assertEquals(View.VISIBLE, reduced.findViewById(R.id.fragment_new_mine_item_8).getVisibility());
        // On a home screen the first back press only shows the press-again toast and does not
        // finish the activity.
        home.onBackPressed();
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    /** A door record and a lift record kept on the phone to be sent later: their two files, door first. */
    private File[] pendingRecords() throws InterruptedException {
        // Both records are stored as JSON text; offlineTimeLong is expected to reach the server
        // unchanged.
        DoorRecordUtil.saveDoorRecord(app, "{\"result\":\"1\",\"userId\":\"2\",\"deviceMac\":\"C0:00:00:00:00:01\",\"offlineTimeLong\":\"1700000000000\"}");
        DoorRecordUtil.saveLiftRecord(app, "{\"result\":\"1\",\"userId\":\"2\",\"macName\":\"C0:00:00:00:01:01\"}");
        File doorLog = new File(StorageFileUtils.getRootPath(app) + ".appdata/doorRecord/doorRecord.log");
        File liftLog = new File(StorageFileUtils.getRootPath(app) + ".appdata/liftRecord/liftRecord.log");
        // Waits only for the door log; the lift log is returned as the second element without such
        // a wait.
        StandIn.waitUntil(doorLog::exists);
        return new File[]{doorLog, liftLog};
    }

    @Test
    public void pendingDoorAndLiftRecordsAreSentThenRemoved() throws Exception {
        File[] logs = pendingRecords();
        launchDoorOnly();
        // The logs are removed once sent, so both files vanishing is the sign the upload is done.
        StandIn.waitUntil(() -> !logs[0].exists() && !logs[1].exists());
        // The door record's offline time arrives as written, and the lift record keeps its
        // macName.
        assertEquals("1700000000000", server.data().getAsJsonArray("doorRecords").get(0).getAsJsonObject().get("offlineTimeLong").getAsString());
        assertEquals("C0:00:00:00:01:01", server.data().getAsJsonArray("liftRecords").get(0).getAsJsonObject().get("macName").getAsString());
    }

    @Test
    public void pendingRecordsStayWhileTheServerCannotTakeThem() throws Exception {
        // A copy-on-write list, so the test thread can read its size while route handlers add to
        // it.
        List<String> asked = new CopyOnWriteArrayList<>();
        for (String path : new String[]{"aapi/doorRecordOffline", "aapi/liftRecord"}) {
            // Both record routes answer with a JSON object whose _status is 503, so each upload
            // fails as unavailable.
            server.route(path, r -> {
                asked.add(path);
                JsonObject unavailable = new JsonObject();
                unavailable.addProperty("_status", 503);
                return unavailable;
            });
        }
        File[] logs = pendingRecords();
        launchDoorOnly();
        // Both routes have been asked once; settle then lets the app finish reacting to the
        // failures.
        StandIn.waitUntil(() -> asked.size() == 2);
        StandIn.settle();
        // Failed uploads must leave both log files in place for a later try.
        assertTrue(logs[0].exists());
        assertTrue(logs[1].exists());
    }

    @Test
    public void quickOpensTheNearbyDoorAtLaunchAndHomeSaysSo() throws Exception {
        loggedInWithRights("13800000001");
        DoorController door = DoorController.single("C0:00:00:00:00:01", -60);
        BleManager.getInstance().addDevice(door);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // DoorOpenManager.opened is a static flag set when the launch's quick-open succeeds; it is
        // reset only through the singleton teardown in leave.
        StandIn.waitUntil(() -> DoorOpenManager.opened);
        assertEquals("[1]", door.done.toString());
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        // The home screen built from the welcome screen's intent announces the door the launch
        // opened in a toast.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        assertTrue(ShadowToast.showedToast("门已打开"));
        StandIn.waitUntil(() -> server.data().getAsJsonArray("doorRecords").size() > 0);
        // openMode "2" marks a launch quick-open; a door opened from the pinned shortcut records
        // "1".
        assertEquals("2", server.data().getAsJsonArray("doorRecords").get(0).getAsJsonObject().get("openMode").getAsString());
    }

    /** The screen the launcher leads to, once the user's rooms are loaded. */
    private static Intent launch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Moves 2500 ms past the welcome screen, then waits for the screen it starts before
        // letting the quick-open scan run out.
        StandIn.advance(2500);
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        StandIn.advance(30000); // the launch's quick-open scan ends, so no door found later is opened by it
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void shakingHomeOpensTheDoorScreenButMovingGentlyDoesNot() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        StandIn.loggedInAs("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch()).setup().get();
        // Four gentle pushes of 11 followed by four of 20, 50 ms apart; while push is under 13 the
        // screen must start nothing. At 20 the check is on null and always passes, and
        // getNextStartedActivity is not called, so a start caused by shaking stays queued for the
        // assertion after the loop.
        for (float push : new float[]{11, 11, 11, 11, 20, 20, 20, 20}) {
            // Each event carries the current elapsed time, so the app can tell the pushes apart in
            // time as the clock moves 50 ms between them.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{push, 0, 0}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
            assertNull(push < 13 ? shadowOf(home).getNextStartedActivity() : null);
            StandIn.advance(50);
        }
        assertEquals(ThirdOpenDoorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinsADoorShortcutOnlyOnceTheGardenHasTheDoorFeatureAndItOpensTheDoor() throws Exception {
        loggedInWithRights("13800000001");
        // The launch loads the user's rooms, which the settings screen needs to decide if the
        // shortcut is offered.
        launch();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        ShortcutManager shortcuts = setting.getSystemService(ShortcutManager.class);
        // Pinning is only offered where the ShortcutManager says it is supported, so the shadow is
        // told it is.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        setting.findViewById(R.id.layout_create_shortcut).performClick();
        // At first the garden with id 11 is not in the server's doorGardens, so the shortcut is
        // refused with the not-yet-available toast.
        StandIn.waitUntil(() -> "温馨提示！芝麻开门敬请期待！".equals(ShadowToast.getTextOfLatestToast()));
        server.data().getAsJsonArray("doorGardens").add(11);
        // After 11 is added, a second passes before the second tap, and the confirm dialog then
        // appears instead.
        StandIn.advance(1000);
        setting.findViewById(R.id.layout_create_shortcut).performClick();
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof AlertDialog);
        ((AlertDialog) StandIn.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.advance(10);
        // The positive button pins one shortcut, read back from the ShortcutManager.
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("一键开门", pinned.getShortLabel().toString());

        DoorController door = DoorController.single("C0:00:00:00:00:01", -60);
        BleManager.getInstance().addDevice(door);
        // The pinned shortcut's own intent opens the door screen, which must then open the door.
        ThirdOpenDoorActivity opened = Robolectric.buildActivity(ThirdOpenDoorActivity.class, pinned.getIntent()).setup().get();
        StandIn.waitUntil(() -> status(opened).contains("门开了"));
        StandIn.waitUntil(() -> server.data().getAsJsonArray("doorRecords").size() > 0);
        assertEquals("1", server.data().getAsJsonArray("doorRecords").get(0).getAsJsonObject().get("openMode").getAsString());
    }

    @Test
    public void pinsADoorShortcutForAUserWhoseRightsAreFetchedOnlyWhenItIsAsked() throws Exception {
        // Rooms are loaded but no door rights are stored, so the rights must be fetched when the
        // shortcut is asked for.
        StandIn.loggedInWithRooms("13800000001"); // no door rights stored yet
        server.data().getAsJsonArray("doorGardens").add(11);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        ShortcutManager shortcuts = setting.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        setting.findViewById(R.id.layout_create_shortcut).performClick();
        // Waits for either outcome, so a refusal fails at once with the toast text in the message
        // instead of waiting for a dialog that never comes.
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof AlertDialog || "权限不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("told " + ShadowToast.getTextOfLatestToast(), StandIn.shownDialog() instanceof AlertDialog);
        ((AlertDialog) StandIn.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.advance(10);
        assertEquals("一键开门", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
    }

    @Test
    public void offlineHubLeadsToDoorAndLiftAndMovesLegacyLiftRightsOnce() throws Exception {
        StandIn.loggedInAs("13800000001");
        // A lift right for user 1, valid for one more day (86,400,000 ms), saved in the named
        // tk_mac database instead of Realm.
        LiftModel legacy = new LiftModel();
        legacy.userId = 1;
        legacy.liftMacName = "C0:00:00:00:01:01";
        legacy.liftName = "1栋1号梯";
        legacy.floor = "1,3";
        legacy.endDate = System.currentTimeMillis() + 86_400_000L;
        DbHelper.openNamedDatabase(app, "tk_mac").save(legacy); // as an older version kept it
        // The upgrade check answers 503, so the welcome screen shows the dialog that leads to the
        // offline hub.
        server.route("aapi/upgrade", r -> {
            JsonObject down = new JsonObject();
            down.addProperty("_status", 503);
            return down;
        });
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof AlertDialog);
        ((AlertDialog) StandIn.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.advance(10);
        OfflineWorkActivity hub = Robolectric.buildActivity(OfflineWorkActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // On opening, the hub moves the right into Realm, exactly one row for that address, and
        // the old database is left empty.
        StandIn.waitUntil(() -> Realm.getDefaultInstance().where(LiftModel.class).equalTo("liftMacName", "C0:00:00:00:01:01").count() == 1);
        assertTrue(DbHelper.openNamedDatabase(app, "tk_mac").findAll(LiftModel.class).isEmpty());
        // The hub's two buttons lead to the door screen and the lift screen.
        hub.findViewById(R.id.activity_offline_work_open_door).performClick();
        assertEquals(ThirdOpenDoorActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.activity_offline_work_take_lift).performClick();
        assertEquals(LiftActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesDoorAccessAsAWeChatMiniProgramCard() throws Exception {
        loggedInWithRights("13800000001");
        launch();
        List<BaseReq> handed = new ArrayList<>();
        // Swaps WxUtil's private api for a dynamic proxy that records each request passed to
        // sendReq and forwards every call to the real IWXAPI, so the app still runs its normal
        // path.
        Field sdk = WxUtil.class.getDeclaredField("api");
        sdk.setAccessible(true);
        WxUtil wx = WxUtil.getInstance(app);
        IWXAPI real = (IWXAPI) sdk.get(wx);
        sdk.set(wx, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                handed.add((BaseReq) args[0]); // what the app hands to the WeChat SDK, which then finds no WeChat here
            }
            return method.invoke(real, args);
        }));
        ThirdOpenDoorActivity activity = openDoorScreen();
        // The share button asks the server for a share, then hands the card to the SDK; the
        // server's shareId must appear in the card's path.
        activity.getBinding().foreOpenDoorShare.performClick();
        StandIn.waitUntil(() -> !handed.isEmpty());
        String shareId = server.data().getAsJsonArray("shares").get(0).getAsJsonObject().get("shareId").getAsString();
        WXMiniProgramObject card = (WXMiniProgramObject) ((SendMessageToWX.Req) handed.get(0)).message.mediaObject;
        // The mini-program path carries the user id, the shared flag, the share id and the
        // community name as query parameters.
        assertEquals("pages/bluetoothNew/bluetoothNew?userid=1&shared=shared&randomString=" + shareId + "&communityName=示例花园", card.path);
    }
}
