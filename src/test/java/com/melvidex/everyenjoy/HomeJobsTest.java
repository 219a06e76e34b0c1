/*
 * Robolectric tests that drive HomeActivity and the screens it starts, against a BackendServer
 * whose JSON data each test may edit before calling home(), so the screen loads the edited data.
 * setUp clears state that would otherwise leak from one test to the next: it makes a new server,
 * grants location permissions, deletes the ModuleBean rows stored in Realm and resets ClickUtils'
 * last-click time. tearDown calls StandIn.settle for the reason its comment gives. Helpers log in
 * and build Home, reach the grid's NewHomeAdapter, tap tiles by key or label and read dialog
 * messages. Tests then check started intents, toasts, dialogs, preferences and the server's data.
 */
package com.melvidex.everyenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.NewNearServerActivity;
import com.melvidex.everyenjoy.activity.NoticeDetailActivity;
import com.melvidex.everyenjoy.activity.PhoneNumberActivity;
import com.melvidex.everyenjoy.activity.PlotNoticeActivity;
import com.melvidex.everyenjoy.activity.WebActivity;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.party.PartyArticlesActivity;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.activity.scan.CodeScannerActivity;
import com.melvidex.everyenjoy.activity.ModuleManagementActivity;
import com.melvidex.everyenjoy.adapter.ModuleAdapter;
import com.melvidex.everyenjoy.adapter.NewHomeAdapter;
import com.melvidex.everyenjoy.holder.home.HomeActivitiesHeader;
import com.melvidex.everyenjoy.holder.home.HomeCourtsHeader;
import com.melvidex.everyenjoy.holder.home.HomeHeaderHolder;
import com.melvidex.everyenjoy.holder.home.HomeStaffHeader;
import com.melvidex.everyenjoy.holder.home.HomeSuggestHeader;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ClickUtils;
import com.melvidex.everyenjoy.util.NoticeUtil;
import com.melvidex.everyenjoy.widget.ZLJBrowserLayout;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.melvidex.everyenjoy.widget.swiperecyclerview.adapter.WrapperAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import io.realm.Realm;

/** The Home screen and the screens its tiles and buttons open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Replaced in every setUp, so edits a test makes to server.data() never carry into the next
     * test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        server.data().getAsJsonArray("notices").remove(1); // no home popup news over the screens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION); // no quick-open prompt
        Realm realm = Realm.getDefaultInstance(); // the module store outlives a test, as a device's would
        // Realm only accepts writes inside a transaction; without this delete, a test that saves
        // chosen modules would change the home grid of every later test.
        realm.beginTransaction();
        realm.delete(ModuleBean.class);
        realm.commitTransaction();
        // Closes the instance obtained above so this thread keeps no Realm open between tests.
        realm.close();
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime"); // a new process: no tap before
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE keeps a gap such as now minus this value inside long range (about
        // now plus 4.6e18), whereas Long.MIN_VALUE itself would overflow to a negative gap.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    /**
     * Lets the screens finish the requests they chain (Home's sections), so that none reaches the next test's
     * fresh server, where an unknown session is answered 401 and the app logs out.
     */
    @After
    public void tearDown() throws InterruptedException {
        StandIn.settle();
    }

    /** Logs in, keeps the user's rooms as the launch does, then opens Home. */
    private HomeActivity home(String mobile) throws Exception {
        // Must run before the activity is built, because setup() runs create, start and resume at
        // once and Home loads from the session at that point.
        StandIn.loggedInWithRooms(mobile);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static RecyclerView list(Activity home) {
        // The content view is a SwipeRecyclerView, so rows and view holders are looked up on the
        // RecyclerView it wraps.
        return ((SwipeRecyclerView) home.findViewById(R.id.fragment_new_home_content)).getRecyclerView();
    }

    private static NewHomeAdapter adapter(Activity home) {
        // The RecyclerView's adapter is a WrapperAdapter, and the Home-specific NewHomeAdapter
        // sits inside it; the casts throw ClassCastException if either layer changes.
        return (NewHomeAdapter) ((WrapperAdapter) list(home).getAdapter()).getInnerAdapter();
    }

    /** Taps the home grid's tile with this key, once the grid shows it. */
    private static void tapModule(Activity home, int key) throws InterruptedException {
        // With the default test data the grid ends up holding keys 1, 3, 5 and 1024; the clock is
        // then moved 600 ms on before any tap.
        StandIn.waitUntil(() -> adapter(home).getTopList().size() == 4);
        StandIn.advance(600);
        // Only the four positions waited for are searched. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which would surface as a
        // NullPointerException rather than the assertion below.
        for (int i = 0; i < 4; i++) {
            if (adapter(home).getTopList().get(i).getKey() == key) {
                list(home).findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // A key absent from those four positions fails with, for example, "no tile 7".
        throw new AssertionError("no tile " + key);
    }

    private JsonObject module(int key) {
        // Returns the first match as the live object inside the server's data, so callers'
        // addProperty calls change what the server will serve.
        for (JsonElement e : server.data().getAsJsonArray("modules")) {
            if (e.getAsJsonObject().get("key").getAsInt() == key) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no module " + key);
    }

    /** The message of the showing dialog of this type (Home's loading dialog may come and go over it). */
    private static String message(Class<? extends Dialog> type) throws InterruptedException {
        // A one-element array because the lambda can only capture effectively final locals. If
        // several dialogs match, forEach leaves the last one shown.
        Dialog[] found = {null};
        StandIn.waitUntil(() -> {
            ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).forEach(d -> found[0] = d);
            return found[0] != null;
        });
        // Only android.app.AlertDialog takes the shadow's message. MaterialDialog and the
        // appcompat AlertDialog are not of that type, so their text is read from the
        // android.R.id.message view instead.
        return found[0] instanceof AlertDialog ? shadowOf((AlertDialog) found[0]).getMessage().toString()
                : ((TextView) found[0].findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void homeShowsTheGardensSectionsInTheServersOrder() throws Exception {
        StandIn.onlyOverTls();
        // Ranks 1 to 5 are written into the first sort entry. The assertion below expects
        // HomeHeaderHolder first, then the activity, court and staff headers in that rank order,
        // then HomeSuggestHeader.
        JsonObject sort = server.data().getAsJsonArray("homeSorts").get(0).getAsJsonObject();
        sort.addProperty("activity", 1);
        sort.addProperty("court", 2);
        sort.addProperty("staff", 3);
        sort.addProperty("evaluate", 4);
        sort.addProperty("hotspot", 5);
        HomeActivity home = home("13800000001");
        NewHomeAdapter adapter = adapter(home);
        // The sections are only checked after two data items have arrived, since Home fills them
        // from later requests.
        StandIn.waitUntil(() -> adapter.getDataCount() == 2);
        List<Class<?>> sections = new ArrayList<>();
        adapter.getHeaderHolders().forEach(h -> sections.add(h.getClass()));
        assertEquals(Arrays.asList(HomeHeaderHolder.class, HomeActivitiesHeader.class, HomeCourtsHeader.class,
                HomeStaffHeader.class, HomeSuggestHeader.class), sections);
        assertEquals("示例花园", ((CollapsingToolbarLayout) home.findViewById(R.id.fragment_new_home_toolbar_layout)).getTitle().toString());
        List<Integer> keys = new ArrayList<>();
        adapter.getTopList().forEach(m -> keys.add(m.getKey()));
        // Key 1024 is the tile that opens module management, as editModules uses it.
        assertEquals(Arrays.asList(1, 3, 5, 1024), keys);
        assertEquals("本周六小区停水通知", ((TextView) ((android.widget.TextSwitcher) home.findViewById(R.id.header_home_top_notice)).getCurrentView()).getText().toString());
        // Home reports the visit on its own; the first record is expected to carry garden 11.
        StandIn.waitUntil(() -> server.data().getAsJsonArray("userRecords").size() > 0);
        assertEquals(11, server.data().getAsJsonArray("userRecords").get(0).getAsJsonObject().get("gardenId").getAsInt());
        // This preference is what the mall tab test waits for before switching tabs.
        assertEquals("http://shop.example/page/shop.html", PreferenceUtils.getString2("yz.shop.url"));
    }

    @Test
    public void guestsAndUnverifiedUsersAreStoppedBeforeAnyFeature() throws Exception {
        // No login here: Home is built directly as a tourist, so the toolbar falls back to its
        // no-garden title.
        ACacheUtil.saveUserType("USERTYPE_TOURIST");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("无小区", ((CollapsingToolbarLayout) home.findViewById(R.id.fragment_new_home_toolbar_layout)).getTitle().toString());
        home.findViewById(R.id.fragment_new_home_hot_line).performClick();
        assertEquals("该功能需要您登录进行操作, 是否登录?", message(MaterialDialog.class));
        // A second user type gets a different prompt from the same button, on a freshly built
        // Home.
        ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.fragment_new_home_hot_line).performClick();
        assertEquals("该功能仅对业主住户开放，请您验证信息", message(MaterialDialog.class));
        // Only the second Home's started activities are checked; the prompt must come without any
        // screen being opened.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aBoughtTileOpensItsScreenWithItsTitle() throws Exception {
        // Marked paid with orderBy 0 so that tapModule finds key 9 among the four tiles; without
        // this the search ends in "no tile 9".
        module(9).addProperty("paid", true);
        module(9).addProperty("orderBy", 0);
        HomeActivity home = home("13800000001");
        tapModule(home, 9);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still returns it.
        StandIn.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://shop.example/page/survey.html?id=1501", next.getStringExtra("BUNDLE_KEY_URL"));
        assertEquals("在线问卷", next.getStringExtra("BUNDLE_KEY_TITLE"));
    }

    @Test
    public void aTileTheGardenHasNotBoughtSaysItIsNotOpen() throws Exception {
        HomeActivity home = home("13800000001");
        // Key 1 is in the grid with the default data but not paid, so the tap shows the appcompat
        // dialog and starts nothing.
        tapModule(home, 1);
        assertEquals("此功能暂未开放，请升级优邻服务以享受更多尊席服务！", message(androidx.appcompat.app.AlertDialog.class));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Home, then its "more" tile: the module management screen, switched to editing. */
    private ModuleManagementActivity editModules(HomeActivity home) throws InterruptedException {
        tapModule(home, 1024);
        // The intent Home queued on tapping key 1024 is handed to Robolectric so the management
        // screen gets the same extras.
        ModuleManagementActivity modules = Robolectric.buildActivity(ModuleManagementActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        StandIn.waitUntil(() -> grid(modules, R.id.activity_module_management_all).getAdapter() != null);
        // The right toolbar button switches the screen into editing; pressing it again, as the
        // tests do, saves and leaves editing.
        modules.findViewById(R.id.new_toolbar_right_layout).performClick();
        StandIn.advance(500);
        return modules;
    }

    private static RecyclerView grid(Activity modules, int id) {
        RecyclerView grid = modules.findViewById(id);
        // measure(0, 0) passes an unspecified size and the fixed 1440 by 1000 layout makes the
        // RecyclerView create its view holders; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1440, 1000);
        return grid;
    }

    /** Taps the edit badge's tile with this label in one of the two grids. */
    private static void tapTile(Activity modules, int gridId, String label) {
        RecyclerView grid = grid(modules, gridId);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            if (label.equals(((ModuleAdapter) grid.getAdapter()).getData().get(i).getLabel())) {
                // The click goes to the item_module_parent view inside the row, not to the row's
                // itemView.
                grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_module_parent).performClick();
                StandIn.advance(500);
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void chosenModulesAreSavedInOrderAndReloadTheHomeGrid() throws Exception {
        HomeActivity home = home("13800000001");
        ModuleManagementActivity modules = editModules(home);
        // The header grid holds the home modules; tapping one there removes it, and tapping one in
        // the all grid adds it.
        tapTile(modules, R.id.activity_module_management_header, "小区公告");
        tapTile(modules, R.id.activity_module_management_all, "扫一扫");
        modules.findViewById(R.id.new_toolbar_right_layout).performClick();
        // Starting from 1, 3, 5, 1024, the removed label is the tile with key 5 and the added one
        // has key 11, so position 2 becomes 11 once Home reloads.
        StandIn.waitUntil(() -> adapter(home).getTopList().get(2).getKey() == 11);
        List<Integer> keys = new ArrayList<>();
        adapter(home).getTopList().forEach(m -> keys.add(m.getKey()));
        assertEquals(Arrays.asList(1, 3, 11, 1024), keys);
        // The toolbar text returns to its non-editing label after a successful save.
        assertEquals("设置", ((TextView) modules.findViewById(R.id.new_toolbar_right_text)).getText().toString());
    }

    @Test
    public void fewerThanThreeHomeModulesAreNotSaved() throws Exception {
        HomeActivity home = home("13800000001");
        ModuleManagementActivity modules = editModules(home);
        // One removal leaves two home modules, so saving is refused with a toast and the screen
        // stays in editing.
        tapTile(modules, R.id.activity_module_management_header, "小区公告");
        modules.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("首页需要放满3个应用", ShadowToast.getTextOfLatestToast());
        assertEquals("完成", ((TextView) modules.findViewById(R.id.new_toolbar_right_text)).getText().toString());
    }

    @Test
    public void openingAnUnreadNoticeClearsItsDot() throws Exception {
        NoticeUtil.saveNoticeId("702"); // as the push of a new notice leaves it
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.fragment_new_home_notice).performClick();
        PlotNoticeActivity notices = Robolectric.buildActivity(PlotNoticeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = notices.findViewById(R.id.activity_recycler_content);
        StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 2); // the garden's notices for building 1 only
        // Laid out at a fixed size so the rows exist as child views to inspect and click.
        list.measure(0, 0);
        list.layout(0, 0, 1440, 2000);
        // StandIn.shown gives a non-null result while the row's unread dot is visible and null
        // once it is gone, as the last assertion relies on.
        assertTrue(StandIn.shown(list.getChildAt(1), R.id.item_notice_point) != null);
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(notices).getNextStartedActivity();
        // The page URL carries the notice's id 702 and the user's garden 11.
        assertEquals("https://shop.example/page/index.html?action=message&id=702&gardenId=11", detail.getStringExtra("ZLJWeb.BUNDLE_KEY_URL"));
        // Only creating the detail screen is needed for the stored unread id to be cleared.
        Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup();
        assertFalse(NoticeUtil.existNoticeId());
        // A second layout pass rebinds the rows, so the dot reflects the cleared id.
        list.layout(0, 0, 1440, 2000);
        assertEquals(null, StandIn.shown(list.getChildAt(1), R.id.item_notice_point));
    }

    @Test
    public void openingAnUnreadLetterMarksItRead() throws Exception {
        StandIn.loggedInAs("13800000001");
        MyMesssageListActivity letters = Robolectric.buildActivity(MyMesssageListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) letters.findViewById(R.id.listView)).getRefreshableView();
        StandIn.waitUntil(() -> list.getAdapter().getCount() == 4); // the user's two letters between the list's header and footer
        // Position 0 is the list's header, so position 2 is the second letter, which carries
        // message id 1201.
        list.performItemClick(null, 2, 0);
        Intent page = shadowOf(letters).getNextStartedActivity();
        assertEquals(1201, page.getIntExtra("messageID", 0));
        Robolectric.buildActivity(ZLJWebActivity.class, page).setup();
        // The read mark reaches the server only after the web screen opens, so the test waits for
        // the first stored letter's status to become 0.
        StandIn.waitUntil(() -> server.data().getAsJsonArray("letters").get(0).getAsJsonObject().get("status").getAsInt() == 0);
    }

    /** The rows of a list screen, laid out once it holds this many. */
    private static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        StandIn.waitUntil(() -> screen.findViewById(R.id.layout_recycler_content) != null // not behind the loading placeholder
                && ((SwipeRecyclerView) screen.findViewById(R.id.layout_recycler_content)).getRecyclerView().getAdapter().getItemCount() == count);
        RecyclerView list = ((SwipeRecyclerView) screen.findViewById(R.id.layout_recycler_content)).getRecyclerView();
        // Laid out at a fixed size so getChildAt returns bound rows.
        list.measure(0, 0);
        list.layout(0, 0, 1440, 2000);
        return list;
    }

    private PhoneNumberActivity hotlines() throws Exception {
        HomeActivity home = home("13800000001");
        // The hot line button starts the phone number screen; its intent is passed on to build it.
        home.findViewById(R.id.fragment_new_home_hot_line).performClick();
        return Robolectric.buildActivity(PhoneNumberActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aHotlineIsDialledFromTheGardensList() throws Exception {
        PhoneNumberActivity phones = hotlines();
        rows(phones, 2).getChildAt(0).findViewById(R.id.item_phone_button).performClick(); // the home screen's two, not repairs'
        Intent dial = shadowOf(phones).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-12345678", dial.getDataString());
    }

    @Test
    public void aHotlineWithoutANumberIsNotDialled() throws Exception {
        // An empty content on the first contact makes its dial button show a toast instead of
        // starting anything.
        server.data().getAsJsonArray("contacts").get(0).getAsJsonObject().addProperty("content", "");
        PhoneNumberActivity phones = hotlines();
        rows(phones, 2).getChildAt(0).findViewById(R.id.item_phone_button).performClick();
        assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(phones).getNextStartedActivity());
    }

    private NewNearServerActivity nearby() throws Exception {
        // Same marking as for key 9: paid with orderBy 0 puts key 2 into the home grid for
        // tapModule.
        module(2).addProperty("paid", true);
        module(2).addProperty("orderBy", 0);
        HomeActivity home = home("13800000001");
        tapModule(home, 2);
        return Robolectric.buildActivity(NewNearServerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNearbyStoreOpensItsPage() throws Exception {
        NewNearServerActivity stores = nearby();
        assertEquals("周边服务", ((TextView) stores.findViewById(R.id.new_toolbar_title)).getText().toString());
        // The first store has a page, so the tap opens WebActivity with the store's URL and name.
        rows(stores, 2).getChildAt(0).performClick();
        Intent page = shadowOf(stores).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://shop.example/page/store1301.html", page.getStringExtra("BUNDLE_KEY_URL"));
        assertEquals("街角便利店", page.getStringExtra("BUNDLE_KEY_TITLE"));
    }

    @Test
    public void aStoreWithoutAPageSaysItIsComing() throws Exception {
        NewNearServerActivity stores = nearby();
        // The second store has no page, so its tap shows a toast and starts nothing.
        rows(stores, 2).getChildAt(1).performClick();
        assertEquals("即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(stores).getNextStartedActivity());
    }

    @Test
    public void aPartyArticleOfTheUsersBuildingOpens() throws Exception {
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.fragment_new_home_red).performClick();
        PartyArticlesActivity articles = Robolectric.buildActivity(PartyArticlesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        rows(articles, 1).getChildAt(0).performClick(); // building 2's article is not listed
        Intent page = shadowOf(articles).getNextStartedActivity();
        assertEquals(ZLJWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://shop.example/page/party1401.html", page.getStringExtra("ZLJWeb.BUNDLE_KEY_URL"));
        assertEquals("党员志愿服务日", page.getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
    }

    /** The scanner as the home screen's scan button opens it, reading a code as its camera would. */
    private CodeScannerActivity scan(String code) throws Exception {
        // Camera permission is granted before the scan button is tapped, so the scanner opens
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home("13800000001");
        home.findViewById(R.id.fragment_new_home_scan).performClick();
        CodeScannerActivity scanner = Robolectric.buildActivity(CodeScannerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // handleDecode is called directly with a zxing Result carrying only the text; the other
        // fields and the second argument are null.
        scanner.handleDecode(new Result(code, null, null, null), null);
        return scanner;
    }

    @Test
    public void aShopsEncryptedCodeOpensThePageItStandsFor() throws Exception {
        CodeScannerActivity scanner = scan("http://shop.example/aapi/qrCode?id=Q7a9c");
        // The scanner finishes once it has resolved the code and started the page, so the test
        // waits for that before reading the intent.
        StandIn.waitUntil(scanner::isFinishing);
        Intent page = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ZLJWebActivity.class.getName(), page.getComponent().getClassName());
        // The scanned code resolves through the server to a different page URL.
        assertEquals("http://shop.example/page/activity.html?id=1101", page.getStringExtra("ZLJWeb.BUNDLE_KEY_URL"));
    }

    @Test
    public void codesThatPointAtEachOtherAreRefused() throws Exception {
        CodeScannerActivity scanner = scan("http://shop.example/aapi/qrCode?id=L00p1");
        // The refusal comes as an android.app.AlertDialog, and no screen is started.
        assertEquals("无效循环二维码", message(AlertDialog.class));
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }

    @Test
    public void theMallTabShowsTheGardensShopAndBackAsksTwiceToLeave() throws Exception {
        HomeActivity home = home("13800000001");
        // The mall tab builds its URL from this preference, so the tab is only tapped once Home
        // has stored a non-empty value.
        StandIn.waitUntil(() -> !PreferenceUtils.getString2("yz.shop.url").isEmpty());
        MainNavigateTabBar tabs = home.findViewById(R.id.mainTabBar);
        // Child 1 of the tab bar is the tab tagged LIVING_TAB_TAG, as the next assertion checks.
        tabs.getChildAt(1).performClick();
        StandIn.advance(100);
        assertEquals(HomeActivity.LIVING_TAB_TAG, tabs.getTabTag(tabs.getCurrentSelectedTab()));
        WebView shop = ((ZLJBrowserLayout) home.findViewById(R.id.wbShop)).getWebView();
        // The stored shop URL is loaded with the user's id appended as a query parameter.
        assertEquals("http://shop.example/page/shop.html?userId=1", shadowOf(shop).getLastLoadedUrl());
        // A single back press shows the confirm toast and leaves Home running; leaving needs a
        // second press.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
