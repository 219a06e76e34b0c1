package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melvidex.everyenjoy.activity.NoticeDetailActivity;
import com.melvidex.everyenjoy.activity.TransparentActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.HuaWTransparentActivity;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

/** J65 push, J66 links, J67 sharing, J69 usage reporting: as the SDKs and the system hand them to the app. */
@RunWith(RobolectricTestRunner.class)
public class CrossAppJobsTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    /** A JPush broadcast as the SDK sends it, with its extras JSON. */
    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        StandIn.advance(10);
    }

    /** The app's task as the system lists it: this many screens, the top one of the app. */
    private void appRunning(int screens) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.melvidex.everyenjoy.activity.HomeActivity");
        task.baseActivity = new ComponentName(app, WelcomeActivity.class);
        task.numActivities = screens;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void registrationIdIsSentAfterLoginAndANoticeOpensItsPage() throws Exception {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a9c"));
        StandIn.advance(10);
        SettingJobsTest.loggedInWithRooms("13800000001");
        assertEquals("1a0018970a9c", server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("jpushId").getAsString());

        appRunning(2);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"noticeId\":\"88\"}");
        assertEquals(1, PreferenceUtils.getInt2("JPushType1"));
        assertTrue(PreferenceUtils.getString2("notice.id").contains("88"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"noticeId\":\"88\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), opened.getComponent().getClassName());
        TransparentActivity trampoline = Robolectric.buildActivity(TransparentActivity.class, opened).setup().get();
        Intent notice = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://service.example/page/index.html?action=message&id=88&gardenId=11", notice.getStringExtra("ZLJWeb.BUNDLE_KEY_URL"));
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void openingANotificationWhileTheAppIsClosedStartsItAtTheWelcomeScreen() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"3\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("NOTIFICATION_OPENED", false));
        assertEquals("3", opened.getStringExtra("NOTIFICATION_TYPE"));
    }

    @Test
    public void aMessageWithoutATypeChangesNothing() {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"noticeId\":\"88\"}");
        assertEquals(0, PreferenceUtils.getInt2("JPushType1"));
        assertEquals("", PreferenceUtils.getString2("notice.id"));
    }

    @Test
    public void xiaomiRegistrationIdIsKeptForTheServer() {
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("register");
        result.setCommandArguments(Collections.singletonList("mi-7f3e"));
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result));
        StandIn.advance(10);
        assertEquals("mi-7f3e", PreferenceUtils.getString2("JpushId"));
    }

    @Test
    public void huaweiNotificationLinkOpensTheScreenOfItsType() {
        appRunning(3);
        HuaWTransparentActivity link = Robolectric.buildActivity(HuaWTransparentActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("joylife://push?type=3&noticeId=&title=%E6%96%B0%E7%A7%81%E4%BF%A1"))).setup().get();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(MyMesssageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("NOTIFICATION_TYPE"));
        assertEquals("新私信", next.getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
        assertTrue(link.isFinishing());
    }
}
