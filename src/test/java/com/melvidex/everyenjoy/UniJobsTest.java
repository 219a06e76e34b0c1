package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.NetOpenDoorActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.alipay.AlipayActivity;
import com.melvidex.everyenjoy.activity.cmb.CmbPayEntryActivity;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.model.xl.XLKey;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;
import com.melvidex.everyenjoy.widget.NetDoorView;
import com.melvidex.everyenjoy.widget.ZLJBrowserLayout;
import com.melvidex.everyenjoy.widget.bottommenu.BottomShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import cmbapi.a_2;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.UniMP;
import io.realm.Realm;
import io.realm.RealmModel;
import org.json.JSONObject;

/** Remote door, XL QR door through the uni-app, pay from a mini program, web page commands, run a mini program. */
@RunWith(RobolectricTestRunner.class)
public class UniJobsTest {
    /**
     * Set anew before every test; tests change its data() in place and later requests see the
     * change, as remoteDoorWhoseRightEndedStaysShut relies on.
     */
    private BackendServer server;

    @After
    public void settle() throws Exception {
        StandIn.settle();
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        // as a newly installed app has them: no mini program runtime started, no XL rights stored, no payment answer set
        DCUniMPSDK.getInstance().reset();
        // The waits later compare exact row counts (2 rights, 1 key), which only hold if both
        // tables start empty; both deletes are committed in one transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(XLKey.class);
        realm.delete(XLAuthModel.class);
        realm.commitTransaction();
        realm.close();
        // Payments answer unpaid unless a test sets otherwise, as the CMB test does with PAID
        // before sending its pay event.
        a_2.setAnswer(a_2.UNPAID, "unpaid");
    }

    /**
     * Opens and closes its own Realm on every call and reads the count before closing, so it can
     * be polled repeatedly from waitUntil lambdas.
     */
    private static long stored(Class<? extends RealmModel> model) {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(model).count();
        realm.close();
        return count;
    }

    /** The mini program opened after the one given (the runtime keeps the last one opened). */
    private static UniMP openedAfter(IUniMP before) throws InterruptedException {
        // Compares by reference, so the wait ends only when the runtime holds a different UniMP
        // object; if before is taken after the program has already opened, the change is never
        // seen.
        StandIn.waitUntil(() -> UniMpManager.getInstance().getUniMP() != before);
        return (UniMP) UniMpManager.getInstance().getUniMP();
    }

    /** Mine, "积分": the points mini program. */
    private static UniMP openPoints(HomeActivity home) throws InterruptedException {
        // Taken before the tab switch so openedAfter can see the new program; on a second call
        // this is the first points program, so the second opening has to yield a new UniMP object.
        IUniMP before = UniMpManager.getInstance().getUniMP();
        home.getBinding().mainTabBar.setCurrSelectedTabByTag("我的");
        StandIn.advance(SafeClickListener.MIN_INTERVAL_MS);
        StandIn.shown(home.getWindow().getDecorView(), R.id.fragment_new_mine_item_5).performClick();
        return openedAfter(before);
    }

    private static Object lastEvent(UniMP miniProgram, String name) {
        List<Map.Entry<String, Object>> events = miniProgram.getReceivedEvents();
        // Walks back from the end so the newest event of that name wins; null when none has
        // arrived, which the Alipay test polls on.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getKey().equals(name)) {
                return events.get(i).getValue();
            }
        }
        return null;
    }

    /** Logged in, from the launcher to Home (which stores the user's rooms on the way). */
    private HomeActivity home(String mobile) throws Exception {
        StandIn.loggedInAs(mobile);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        StandIn.advance(2500);
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it; taking it inside the wait would consume it.
        StandIn.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** A home tile as the server lists it (bought: isShow 1). */
    private static ModuleBean module(int key, String label) {
        // In the tests below key 15 opens the remote doors and key 13 the QR door; the label and
        // isShow are set through the realmSet$ accessors.
        ModuleBean m = new ModuleBean();
        m.setKey(key);
        m.realmSet$label(label);
        m.realmSet$isShow(1);
        return m;
    }

    private NetOpenDoorActivity remoteDoors() throws Exception {
        HomeActivity home = home("13800000001");
        // Robolectric does not launch started activities, so the intent Home starts is taken and
        // NetOpenDoorActivity is built from it by hand.
        ModuleUtil.onModuleClick(home, module(15, "远程开门"));
        NetOpenDoorActivity doors = Robolectric.buildActivity(NetOpenDoorActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Rows must exist and be bound before tip() or a click reads them, since
        // findViewHolderForAdapterPosition gives null for a row without a view holder.
        StandIn.waitUntil(() -> doors.dataList.size() > 0);
        StandIn.advance(100);
        return doors;
    }

    private static TextView tip(NetOpenDoorActivity doors, int row) {
        return doors.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.view_net_door_tip);
    }

    @Test
    public void remoteDoorListsTheUsersDoorsAndOpensOne() throws Exception {
        NetOpenDoorActivity doors = remoteDoors();
        assertEquals("远程开门", ((TextView) doors.findViewById(R.id.new_toolbar_title)).getText().toString());
        assertEquals(2, doors.dataList.size()); // the car park door's right has expired
        assertEquals("1栋1单元门", doors.dataList.get(0).YcDoorInfo);
        doors.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wait is on the row's success state; the tip text is read only after that.
        StandIn.waitUntil(() -> doors.dataList.get(0).success == NetDoorView.STATE_SUCCESS);
        StandIn.advance(100);
        assertEquals("开门成功", tip(doors, 0).getText().toString());
        // lastOpenedBy 1 is the id of user 13800000001, the same userId the mini program tests
        // expect.
        assertEquals(1, server.data().getAsJsonArray("netDoors").get(0).getAsJsonObject().get("lastOpenedBy").getAsInt());
    }

    @Test
    public void remoteDoorWhoseRightEndedStaysShut() throws Exception {
        NetOpenDoorActivity doors = remoteDoors();
        // The right is ended only after the list has loaded, so row 1 is still listed and its
        // click reaches the backend, which now refuses it.
        JsonObject gate = server.data().getAsJsonArray("netDoors").get(1).getAsJsonObject();
        gate.getAsJsonArray("rights").get(0).getAsJsonObject().addProperty("validUntil", "2021-01-01");
        doors.recyclerView.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.waitUntil(() -> doors.dataList.get(1).success == NetDoorView.STATE_FAILURE);
        StandIn.advance(100);
        assertEquals("开门失败", tip(doors, 1).getText().toString());
        assertEquals("您没有该门禁的开门权限", ShadowToast.getTextOfLatestToast());
        // No lastOpenedBy on the gate shows the backend recorded no opening.
        assertFalse(gate.has("lastOpenedBy"));
    }

    @Test
    public void homeStoresTheXlRightsAndTheQrTileOpensTheMiniProgramWithThem() throws Exception {
        HomeActivity home = home("13800000001");
        // Home stores the rights by itself; this waits for 2 XLAuthModel rows and 1 XLKey row,
        // counts that rely on setUp emptying both tables.
        StandIn.waitUntil(() -> stored(XLAuthModel.class) == 2 && stored(XLKey.class) == 1);
        assertEquals(4, PreferenceUtils.getInt2("use_qr_count")); // three codes used so far
        IUniMP before = UniMpManager.getInstance().getUniMP();
        ModuleUtil.onModuleClick(home, module(13, "扫码开门"));
        UniMP qr = openedAfter(before);
        assertEquals("YOUR_UNI_APP_ID", qr.getAppid());
        JSONObject args = qr.getArguments();
        assertEquals(4, args.getInt("useCount"));
        assertEquals("13800000001", args.getString("phone"));
        assertEquals(2, args.getJSONArray("devices").length());
        assertEquals("xl-key-11-5c2e9a", args.getJSONArray("keys").getJSONObject(0).getString("XLToken"));
        assertEquals(1, args.getInt("userId"));
        assertFalse(args.getBoolean("isAll"));
        // the mini program showed codes 4 to 6, then tells the app
        DCUniMPSDK.getInstance().sendEventToApp("YOUR_UNI_APP_ID", "plus", JSON.parseObject("{\"useTimes\":6}"));
        // The stored count goes from 4 to 7: the mini program reports useTimes 6, the last code
        // shown, and the preference keeps the next one, 6 + 1, while the backend's xlNumbers keeps
        // 6 for this phone.
        StandIn.waitUntil(() -> PreferenceUtils.getInt2("use_qr_count") == 7);
        assertEquals(6, server.data().getAsJsonObject("xlNumbers").get("13800000001").getAsInt());
    }

    @Test
    public void qrTileWithOnlyExpiredRightsOpensNothing() throws Exception {
        // Every right is expired before Home loads, so Home still stores both rights (the wait
        // below) but the tile finds none it can use.
        for (JsonElement right : server.data().getAsJsonArray("xlRights")) {
            right.getAsJsonObject().addProperty("validUntil", "2021-01-01");
        }
        HomeActivity home = home("13800000001");
        StandIn.waitUntil(() -> stored(XLAuthModel.class) == 2);
        IUniMP before = UniMpManager.getInstance().getUniMP();
        ModuleUtil.onModuleClick(home, module(13, "扫码开门"));
        StandIn.waitUntil(() -> "暂无设备权限".equals(ShadowToast.getTextOfLatestToast()));
        // The same UniMP reference as before the click shows that no mini program was opened.
        assertSame(before, UniMpManager.getInstance().getUniMP());
    }

    @Test
    public void minePointsDownloadsReleasesAndOpensTheMiniProgram() throws Exception {
        HomeActivity home = home("13800000001");
        UniMP points = openPoints(home);
        assertEquals("__UNI__XXXXXXX", points.getAppid());
        assertEquals("pages/score/score-list?action=redirect", points.getRedirectPath());
        assertEquals(1, points.getArguments().getInt("userId"));
        // The SDK reports version code 3 for the points program after this first opening.
        assertEquals(3, DCUniMPSDK.getInstance().getAppVersionInfo("__UNI__XXXXXXX").getInt("code"));
        // opened again: the released version is the newest, so nothing is downloaded
        openPoints(home);
        // downloads is counted on the second entry of uniApps and stays at 1 over the two
        // openings.
        assertEquals(1, server.data().getAsJsonArray("uniApps").get(1).getAsJsonObject().get("downloads").getAsInt());
    }

    @Test
    public void miniProgramOrderPaidThroughCmbGetsThePayResult() throws Exception {
        HomeActivity home = home("13800000001");
        UniMP points = openPoints(home);
        a_2.setAnswer(a_2.PAID, "支付成功");
        DCUniMPSDK.getInstance().sendEventToApp(points.getAppid(), "pay", JSON.parseObject(
                "{\"type\":\"cmb\",\"appid\":\"cmb-app-1\",\"dataZs\":\"order=20240101001&amount=12.50\","
                        + "\"cmbJumpUrl\":\"cmbmobilebank://pay\",\"h5Url\":\"https://pay.example/cmb\",\"method\":\"pay\"}"));
        // payResp is read without a wait, so it must reach the mini program during setup(); code 0
        // and errMsg match the answer set above, and the entry screen finishes itself.
        CmbPayEntryActivity cmb = Robolectric.buildActivity(CmbPayEntryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        org.json.JSONObject result = (org.json.JSONObject) lastEvent(points, "payResp");
        assertEquals(0, result.getInt("code"));
        assertEquals("支付成功", result.getString("errMsg"));
        assertTrue(cmb.isFinishing());
    }

    @Test
    public void miniProgramOrderWithoutAPaymentAppStaysUnpaid() throws Exception {
        HomeActivity home = home("13800000001");
        UniMP points = openPoints(home);
        DCUniMPSDK.getInstance().sendEventToApp(points.getAppid(), "pay",
                JSON.parseObject("{\"type\":\"alipay\",\"orderInfo\":\"app_id=2021000000000001&biz_content=%7B%22out_trade_no%22%3A%221%22%7D\"}"));
        // The Alipay screen is built from the intent Home starts; the wait below is for the
        // payResp it sends back, here with code -1.
        Robolectric.buildActivity(AlipayActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        StandIn.waitUntil(() -> lastEvent(points, "payResp") != null);
        assertEquals(-1, ((org.json.JSONObject) lastEvent(points, "payResp")).getInt("code"));
        // WeChat is not installed: its SDK cannot hand the order on
        DCUniMPSDK.getInstance().sendEventToApp(points.getAppid(), "pay", JSON.parseObject("{\"type\":\"wechat\",\"mchId\":\"1900000109\","
                + "\"prepayid\":\"wx201410272009395522657a690389285100\",\"nonceStr\":\"5K8264ILTKCH16CQ\",\"paySign\":\"C380BEC2BFD727A4B6845133519F3AD6\","
                + "\"timeStamp\":\"1412000000\",\"package\":\"Sign=WXPay\"}"));
        assertEquals("微信拉起失败，请尝试重启微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payEventWithoutOrderParametersIsRefused() throws Exception {
        HomeActivity home = home("13800000001");
        UniMP points = openPoints(home);
        // The data is a plain string rather than a parsed JSON object and carries no order
        // parameters; the refusal is a toast, and Home starts no screen.
        DCUniMPSDK.getInstance().sendEventToApp(points.getAppid(), "pay", "{type:cmb}");
        assertEquals("获取支付参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A page in the app's web screen, as a message or notice opens it. */
    private static ZLJWebActivity webPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZLJWebActivity.class)
                .putExtra(ZLJWebActivity.BUNDLE_KEY_URL, "http://shop.example/page/index.html?action=activity&type=1&id=5")
                .putExtra(ZLJWebActivity.BUNDLE_KEY_TITLE, "社区活动");
        return Robolectric.buildActivity(ZLJWebActivity.class, intent).setup().get();
    }

    /** The page navigates to a command URL, as its script does. */
    private static void command(ZLJWebActivity page, String url) {
        WebView web = ((ZLJBrowserLayout) page.findViewById(R.id.zljBrowserLayout)).getWebView();
        // Calls the WebViewClient's shouldOverrideUrlLoading directly, so the command is handled
        // as if the page had navigated, without any real page load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static String lastScript(ZLJWebActivity page) {
        // Only the newest evaluated script is kept, so each answer has to be read before the next
        // command is sent.
        return shadowOf((WebView) ((ZLJBrowserLayout) page.findViewById(R.id.zljBrowserLayout)).getWebView()).getLastEvaluatedJavascript();
    }

    @Test
    public void webPageCommandsRunInTheAppAndAnswerThePage() throws Exception {
        ZLJWebActivity page = webPage();
        command(page, "shouxiner://function/setTitleBarVisible?cmdSeq=7&isVisible=false");
        // The callback echoes cmdSeq: 7 goes in, onShouxinerSchemeCallback(7, …) comes out, with
        // resultCode 0 for success.
        assertEquals("javascript:onShouxinerSchemeCallback(7,{\"resultCode\":0})", lastScript(page));
        // The target URI is encoded into the query and arrives decoded as the URL extra of the
        // next started web screen.
        command(page, "shouxiner://function/open?cmdSeq=8&uri=" + Uri.encode("http://shop.example/page/detail.html?id=9"));
        assertEquals("javascript:onShouxinerSchemeCallback(8,{\"resultCode\":0})", lastScript(page));
        assertEquals("http://shop.example/page/detail.html?id=9", shadowOf(page).getNextStartedActivity().getStringExtra(ZLJWebActivity.BUNDLE_KEY_URL));
        command(page, "shouxiner://function/payByPingxx?cmdSeq=9&charge=" + Uri.encode("{\"id\":\"ch_1\",\"amount\":100}"));
        // payByPingxx keeps its cmdSeq, 9, as a string in ACacheUtil.
        assertEquals("9", ACacheUtil.getCmdSeq());
        // showShare carries no cmdSeq and no callback is checked; the dialog is looked up by
        // BOTTOM_MENU_TAG after the advance.
        command(page, "shouxiner://function/showShare?title=" + Uri.encode("社区活动") + "&url=" + Uri.encode("http://shop.example/page/a.html"));
        StandIn.advance(100);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(BottomShareDialog.BOTTOM_MENU_TAG) instanceof BottomShareDialog);
        command(page, "shouxiner://function/close?cmdSeq=10");
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageCommandMistakesAreAnswered() throws Exception {
        ZLJWebActivity page = webPage();
        // Without a charge parameter the pay command only shows a toast.
        command(page, "shouxiner://function/payByPingxx?cmdSeq=3");
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        // An ftp URI is refused with resultCode 1 and a resultMsg naming it, its slashes escaped
        // as \/ in the JSON; the page stays open.
        command(page, "shouxiner://function/open?cmdSeq=4&uri=ftp%3A%2F%2Fexample");
        assertEquals("javascript:onShouxinerSchemeCallback(4,{\"resultCode\":1,\"resultMsg\":\"不支持的uri: ftp:\\/\\/example\"})", lastScript(page));
        assertFalse(page.isFinishing());
    }
}
