/*
 * Feeds the app the intents that the JPush, MiPush and WeChat SDKs, the system launcher and app
 * links would deliver, then checks the screen each leads to, the values written to PreferenceUtils
 * and what the BackendServer recorded. Broadcasts target the app's own package, and
 * StandIn.advance moves the clock so their receivers run. appRunning fills the ActivityManager
 * task list; with tasks present, notifications and links open their screens directly, and with
 * none they go through WelcomeActivity. resolve() asks the PackageManager, so link assertions go
 * through the manifest's intent filters rather than through code.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.NoticeDetailActivity;
import com.melvidex.everyenjoy.activity.TransparentActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.HuaWTransparentActivity;
import com.melvidex.everyenjoy.activity.MyAdTempActivity;
import com.melvidex.everyenjoy.activity.MyTransparentActivity;
import com.melvidex.everyenjoy.activity.NewPostedActivity;
import com.melvidex.everyenjoy.activity.OAuthActivity;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.activities.ActivityWebActivity;
import com.melvidex.everyenjoy.activity.property.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.activity.property.RepairsCreateActivity;
import com.melvidex.everyenjoy.activity.topic.TopicDetailActivity;
import com.melvidex.everyenjoy.activity.topic.TopicListActivity;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.library.util.qrcode.QrCodeUtils;
import com.melvidex.everyenjoy.util.UploadInfoUtil;
import com.melvidex.everyenjoy.wxapi.WXEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

/** Push, links, sharing, usage reporting: as the SDKs and the system hand them to the app. */
@RunWith(RobolectricTestRunner.class)
public class CrossAppJobsTest {
    /**
     * Replaced before every test so routes and assertions see this test's data.
     */
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void settle() throws Exception {
        StandIn.settle();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
    }

    /** A JPush broadcast as the SDK sends it, with its extras JSON. */
    private void push(String action, String extra) {
        // Targeted at the app's package with its package name as category, and the extras JSON
        // under EXTRA_EXTRA, as JPush sends it; the 10 ms advance lets the receiver run.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        StandIn.advance(10);
    }

    /** The app's task as the system lists it: this many screens, the top one of the app. */
    private void appRunning(int screens) {
        // One running task with this many screens, HomeActivity on top and WelcomeActivity at the
        // base; tests that skip this see no task, as if the app were closed.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.melvidex.everyenjoy.activity.HomeActivity");
        task.baseActivity = new ComponentName(app, WelcomeActivity.class);
        task.numActivities = screens;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void registrationIdIsSentAfterLoginAndANoticeOpensItsPage() throws Exception {
        // The registration id arrives before anyone is logged in; after the login below, the
        // server's user 0 holds it as jpushId.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a9c"));
        StandIn.advance(10);
        StandIn.loggedInWithRooms("13800000001");
        assertEquals("1a0018970a9c", server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("jpushId").getAsString());

        appRunning(2);
        // With the app running, a received type 1 notice bumps the JPushType1 counter to 1 and
        // records notice id 88.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"noticeId\":\"88\"}");
        assertEquals(1, PreferenceUtils.getInt2("JPushType1"));
        assertTrue(PreferenceUtils.getString2("notice.id").contains("88"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"1\",\"noticeId\":\"88\"}");
        // Opening the notification starts TransparentActivity; building it with that intent makes
        // it start the notice page and finish.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), opened.getComponent().getClassName());
        TransparentActivity trampoline = Robolectric.buildActivity(TransparentActivity.class, opened).setup().get();
        Intent notice = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), notice.getComponent().getClassName());
        // The page URL carries the notice id and gardenId 11 of the logged-in user's garden.
        assertEquals("https://service.example/page/index.html?action=message&id=88&gardenId=11", notice.getStringExtra("ZLJWeb.BUNDLE_KEY_URL"));
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void openingANotificationWhileTheAppIsClosedStartsItAtTheWelcomeScreen() {
        // No task is set, so the opened notification starts WelcomeActivity with the open flag and
        // its type as extras instead of the target screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"3\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("NOTIFICATION_OPENED", false));
        assertEquals("3", opened.getStringExtra("NOTIFICATION_TYPE"));
    }

    @Test
    public void aMessageWithoutATypeChangesNothing() {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"noticeId\":\"88\"}");
        // Without a type nothing is stored: getInt2 gives 0 and getString2 gives an empty string.
        assertEquals(0, PreferenceUtils.getInt2("JPushType1"));
        assertEquals("", PreferenceUtils.getString2("notice.id"));
    }

    @Test
    public void aNotificationWithAnEmptyTypeChangesNothing() {
        appRunning(2);
        // An empty type string is treated the same as a missing one, so neither counter moves and
        // no notice id is stored.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"\",\"noticeId\":\"88\"}");
        assertEquals(0, PreferenceUtils.getInt2("JPushType1"));
        assertEquals(0, PreferenceUtils.getInt2("JPushType2"));
        assertEquals("", PreferenceUtils.getString2("notice.id"));
    }

    @Test
    public void xiaomiRegistrationIdIsKeptForTheServer() {
        // A MiPush register command result carrying one argument; the receiver stores that
        // argument under the "JpushId" preference.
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
        // The Huawei link carries type, an empty noticeId and a URL-encoded title; type 3 opens
        // the message list with the title decoded into its extra.
        HuaWTransparentActivity link = Robolectric.buildActivity(HuaWTransparentActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("joylife://push?type=3&noticeId=&title=%E6%96%B0%E7%A7%81%E4%BF%A1"))).setup().get();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(MyMesssageListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("NOTIFICATION_TYPE"));
        assertEquals("新私信", next.getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
        assertTrue(link.isFinishing());
    }

    /** The screen an intent reaches through the manifest. */
    private String resolve(Intent intent) {
        // Takes the activity the manifest resolves the intent to; with no match, resolveActivity
        // returns null and this line throws.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private MyTransparentActivity openLink(String uri) {
        return Robolectric.buildActivity(MyTransparentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }

    @Test
    public void appLinksOpenTheirScreensThroughTheManifest() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        appRunning(2);
        // The manifest routes VIEW links with this scheme to MyTransparentActivity, which starts a
        // new intent with the same data and finishes.
        assertEquals(MyTransparentActivity.class.getName(), resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("joylife://topic?id=5"))));
        MyTransparentActivity link = openLink("joylife://topic?id=5");
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals("joylife://topic?id=5", next.getDataString());
        // That forwarded intent resolves to the topic detail screen through the manifest.
        assertEquals(TopicDetailActivity.class.getName(), resolve(next));
        assertTrue(link.isFinishing());

        // Pairs of link host and the screen whose intent filter should match it with the
        // "com.melvidex.everyenjoy" action.
        String[][] screens = {{"activity", ActivityWebActivity.class.getName()}, {"activitycomments", ActivityWebActivity.class.getName()},
                {"topiccreate", NewPostedActivity.class.getName()}, {"topictheme", TopicListActivity.class.getName()},
                {"notice", NoticeDetailActivity.class.getName()}, {"maintain", NewRepairsDetailActivity.class.getName()},
                {"maintaincreate", RepairsCreateActivity.class.getName()}, {"web", ZLJWebActivity.class.getName()},
                {"oauth", OAuthActivity.class.getName()}};
        for (String[] screen : screens) {
            assertEquals(screen[1], resolve(new Intent("com.melvidex.everyenjoy", Uri.parse("joylife://" + screen[0] + "?id=1"))));
        }
    }

    @Test
    public void linkWhileTheAppIsClosedGoesThroughTheWelcomeScreen() {
        // With no running task, the link goes to WelcomeActivity and keeps the original URI under
        // "mini.scheme.uri".
        Intent next = shadowOf(openLink("joylife://notice?id=88")).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("joylife://notice?id=88", next.getStringExtra("mini.scheme.uri"));
    }

    @Test
    public void linkBeforeAGardenIsChosenOpensNothing() {
        // The app is running but nobody is logged in, so there is no garden and the link starts
        // nothing before finishing.
        appRunning(2);
        MyTransparentActivity link = openLink("joylife://notice?id=88");
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(link.isFinishing());
    }

    @Test
    public void uniAppLinkAsksForThatMiniProgram() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        appRunning(2);
        String[] asked = {null};
        // Captures the appId the app sends when asking for a mini program, and answers with an
        // empty object.
        server.route("aapi/upgradeByUniapp", r -> {
            asked[0] = r.param("appId");
            return new JsonObject();
        });
        openLink("joyuni://ab12cd/pages/index");
        StandIn.waitUntil(() -> asked[0] != null);
        // The link host becomes the appId: uppercased and given the "__UNI__" prefix; the path
        // after it plays no part.
        assertEquals("__UNI__AB12CD", asked[0]);
        // Cleared so the second wait detects the request made by the second link.
        asked[0] = null;
        openLink("joyuni://cd34ef");
        StandIn.waitUntil(() -> asked[0] != null);
        assertEquals("__UNI__CD34EF", asked[0]);
    }

    @Test
    public void scannedCodeOfAWebPageOpensTheAppScreenItStandsFor() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        // The ad screen sends the scanned URL to the server, which answers with the app link it
        // stands for; the started intent must resolve to the activity web screen with id 7.
        MyAdTempActivity ad = Robolectric.buildActivity(MyAdTempActivity.class,
                new Intent().putExtra("url", "http://shop.example/qrCode?id=Q7Kx2")).setup().get();
        StandIn.waitUntil(() -> shadowOf(ad).peekNextStartedActivity() != null);
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(ActivityWebActivity.class.getName(), resolve(next));
        assertEquals("7", next.getData().getQueryParameter("id"));
    }

    @Test
    public void codeThatPointsBackToItselfIsRefused() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        // A code the server maps back to a scanned code is refused with a message dialog.
        Robolectric.buildActivity(MyAdTempActivity.class, new Intent().putExtra("url", "http://shop.example/qrCode?id=L00p")).setup();
        StandIn.waitUntil(() -> StandIn.shownDialog() instanceof AlertDialog); // not the loading dialog over the request
        assertEquals("无效循环二维码", ((TextView) StandIn.shownDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** WeChat's answer to a share, as WeChat starts the app's entry screen with it. */
    private Intent weChatAnswer(int errCode) {
        // Serialises a WeChat share response with the given errCode into extras, adding the
        // message fields that WXEntryActivity's SDK call reads before it accepts the intent.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        return new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void staffSharesAPageAsAQrPosterAndWeChatAnswers() throws Exception {
        StandIn.loggedInWithRooms("13800000009");
        ZLJWebActivity page = Robolectric.buildActivity(ZLJWebActivity.class, new Intent()
                .putExtra(ZLJWebActivity.BUNDLE_KEY_URL, "http://app.example/page/index.html?action=activity&id=3")
                .putExtra(ZLJWebActivity.BUNDLE_KEY_TITLE, "邻里活动").putExtra(ZLJWebActivity.BUNDLE_KEY_SHARE, true)).setup().get();
        // Lets the page load and the share button become ready.
        StandIn.advance(600);
        page.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.advance(100);
        // Goes up two levels from the share label to the sheet row that holds the share options.
        ViewGroup sheet = (ViewGroup) StandIn.shownDialog().findViewById(R.id.item_share_label).getParent().getParent();
        sheet.getChildAt(2).performClick(); // 生成二维码
        // Reuses SettingJobsTest.next to open the poster screen from the intent the page started.
        ShareCodeActivity poster = SettingJobsTest.next(page, ShareCodeActivity.class);
        // The shared URL adds the sharer's userId 9, isShare=1 and staffId 7 to the page URL.
        String shared = "http://app.example/page/index.html?action=activity&id=3&userId=9&isShare=1&staffId=7";
        assertEquals(shared, poster.getIntent().getStringExtra("shareUrl"));
        StandIn.waitUntil(() -> poster.getBinding().activityShareCodeImage.getDrawable() != null);
        // Reads the saved qrCode.jpg and decodes its pixels with ZXing; the QR text must equal the
        // shared URL.
        byte[] file = Files.readAllBytes(Paths.get(QrCodeUtils.getQrCodeFilePath(app, "qrCode.jpg")));
        Bitmap image = BitmapFactory.decodeByteArray(file, 0, file.length);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        assertEquals(shared, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());

        // A successful WeChat answer shows the success toast.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK)).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledShareClosesQuietly() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        // A cancelled share finishes the entry screen, keeps the response in the static lastResp
        // and shows no toast.
        assertTrue(entry.isFinishing());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, WXEntryActivity.lastResp.errCode);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updatedAppReportsItsVersionOnceAndHomeRecordsTheVisit() throws Exception {
        // Static flag reset so this test starts as if no version had been uploaded in this
        // process.
        UploadInfoUtil.uploadedVersionCode = false;
        StandIn.loggedInWithRooms("13800000001");
        PreferenceUtils.putInt2("versionCode", 20230101); // the version run before this update
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The first launch with an older stored version uploads the current version, and the test
        // waits for the server to record it.
        Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        JsonObject user = server.data().getAsJsonArray("users").get(0).getAsJsonObject();
        StandIn.waitUntil(() -> user.has("versionUploads"));
        // Stores the older version again and launches a second time; the upload count must stay at
        // 1.
        PreferenceUtils.putInt2("versionCode", 20230101);
        Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
        StandIn.advance(500);
        assertEquals(1, user.get("versionUploads").getAsInt());
        assertEquals("20231127", user.get("versionName").getAsString());

        // Opening Home records one visit with the user's garden 11 and room 10001.
        Robolectric.buildActivity(HomeActivity.class).setup();
        StandIn.waitUntil(() -> server.data().getAsJsonArray("userRecords").size() == 1);
        JsonObject visit = server.data().getAsJsonArray("userRecords").get(0).getAsJsonObject();
        assertEquals(11, visit.get("gardenId").getAsInt());
        assertEquals(10001, visit.get("roomId").getAsInt());
    }

    @Test
    public void openingANoticeCountsTheClick() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        Robolectric.buildActivity(NoticeDetailActivity.class, new Intent("com.melvidex.everyenjoy", Uri.parse("joylife://notice?id=88"))).setup();
        // The server counts the click under a key made of a type and the notice id; one opening
        // gives a count of 1.
        StandIn.waitUntil(() -> server.data().getAsJsonObject("statistics").has("3:88"));
        assertEquals(1, server.data().getAsJsonObject("statistics").get("3:88").getAsInt());
    }

    @Test
    public void webLinkOpensOnlyTheAppsOwnPages() throws Exception {
        StandIn.loggedInWithRooms("13800000001");
        // A redirect to the app's own domain opens the page and the screen stays; a redirect
        // elsewhere finishes the screen with an error toast.
        ZLJWebActivity own = Robolectric.buildActivity(ZLJWebActivity.class, new Intent("com.melvidex.everyenjoy",
                Uri.parse("joylife://web?redirect_uri=" + Uri.encode("https://app.example/page/index.html?action=help")))).setup().get();
        assertFalse(own.isFinishing());
        ZLJWebActivity other = Robolectric.buildActivity(ZLJWebActivity.class, new Intent("com.melvidex.everyenjoy",
                Uri.parse("joylife://web?redirect_uri=" + Uri.encode("https://elsewhere.test/page.html")))).setup().get();
        assertTrue(other.isFinishing());
        assertEquals("网络地址不正确", ShadowToast.getTextOfLatestToast());
    }
}
