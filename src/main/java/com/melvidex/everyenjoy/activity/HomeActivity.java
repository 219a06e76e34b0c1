/*
 * Hosts the app's main tabbed screen: MainNavigateTabBar gets two tabs in simple mode or five in
 * full mode, tab taps pass user-type checks, and the status bar is recoloured for each tab. On
 * creation it tags the push client with the default plot id, opens a screen for a tapped
 * notification, and replays stored push flags as EventBus events, which handleEvent turns into
 * badge changes. setupTabs relies on the simple-mode flag and colour list that initViews assigns.
 * Leaving takes two back presses within two seconds, except on the living tab, where a
 * back-to-home event is posted instead. A blur over the content replaces the centre shortcut card
 * when onViewReady runs, and onResume removes it.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.plot.AddToPlotActivity;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.activity.property.RepairsListActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityMainBinding;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.fragment.NewMineFragment;
import com.melvidex.everyenjoy.fragment.NewNeighborFragment;
import com.melvidex.everyenjoy.fragment.ShopFragment;
import com.melvidex.everyenjoy.fragment.SimpleHomeFragment;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar.TabHolder;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar.TabItem;
import com.melvidex.everyenjoy.library.tab.callback.TabActionCallback;
import com.melvidex.everyenjoy.library.window.WindowUtil;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.receiver.EnjoyReceiver;
import com.melvidex.everyenjoy.shop.MiniCodeRequester;
import com.melvidex.everyenjoy.update.UpdateDialog;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.DoorRecordUtil;
import com.melvidex.everyenjoy.util.RequestNewsUtil;
import com.melvidex.everyenjoy.util.ShakePreUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.door.DoorOpenManager;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import jp.wasabeef.blurry.Blurry;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HomeActivity extends NewBaseActivity<ActivityMainBinding> {
    /**
     * Posted by postBackToHomeEvent when back is pressed on the living tab; handleEvent in this
     * class does not act on this code, so any reaction comes from other EventBus subscribers.
     */
    public static final int EVENT_CODE_BACK_TO_HOME = 44033;
    /**
     * Despite its name, handleEvent uses this code to hide the tab bar badge, not the bar;
     * onCreate posts it after opening the message list from a type "3" notification.
     */
    public static final int EVENT_HIDE_TAB_BAR=3872;
    /**
     * The tag strings are both the tab labels and the keys compared in onTabSelected, onKeyDown,
     * onPause, onResume and dispatchTabSelection, so changing a label's text changes which
     * branches match.
     */
    public static final String HOME_TAB_TAG = "首页";
    public static final String LIVING_TAB_TAG = "生活家";
    /**
     * Label of the centre slot in full mode; selecting it only turns shake off, because
     * onTabSelected returns before any switch or status-bar change.
     */
    public static final String BLANK_TAB_TAG = "  ";
    private static final String NEIGHBOR_TAB_LABEL = "邻里帮";
    private static final String MINE_TAB_LABEL = "我的";
    private static final String SERVICE_TAB_LABEL = "服务";
    MainNavigateTabBar tabBar;
    RelativeLayout contentLayout;
    ImageView shortcutButton;
    /**
     * Read once in initViews; decides whether setupTabs builds two or five tabs, how many colours
     * initTabData lists, and whether the blur card is shown at all.
     */
    private Boolean simpleMode;
    /**
     * Starting at 0 sends the first back press into the toast branch of handleBackPress, since the
     * current time is far more than 2000 ms past it.
     */
    private long lastBackPressTime = 0;
    private String userType;

    /**
     * Tags whose tabs get a dark status-bar font in onTabSelected; only home and living match a
     * real tab, because no tab carries SERVICE_TAB_LABEL.
     */
    private List<String> tabTags;
    /**
     * Colour resource ids indexed by tab position, so there must be one entry per tab added in
     * setupTabs; initTabData fills two in simple mode and five in full mode.
     */
    private List<Integer> tabColors;

    /**
     * Set from launch extras by handleExtras and consumed once in onResume, which clears it before
     * requesting news so a later resume does not repeat the request.
     */
    private boolean shouldRequestNews;
    // 摇一摇
    private ShakePreUtil shakeUtil;

    /**
     * 收到消息后切换到首页
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper and ignores the message's what and payload, so any message
            // sent through getHandler selects the home tab.
            tabBar.setCurrSelectedTabByTag(HOME_TAB_TAG);// 选择首页
        }
    };
    /**
     * Passed to every switchTab call; its onTabAction is empty, so a switch triggers no follow-up
     * action.
     */
    private EmptyTabListener tabCallback;
    private CardView blurCard;
    private ImageView blurHintImage;

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        // The flag must be read before initTabData, which sizes the colour list by it, and
        // bindViews must run before shortcutButton gets its listener.
        simpleMode = PreferenceUtils.getBoolean3("SP_KEY_IS_SIMPLE_MODE");
        initTabData();
        bindViews();
        trackPage = false;
        shakeUtil = new ShakePreUtil(this);
        shortcutButton.setOnClickListener(this::onShortcutClick);
        // A noticeType of "4" opens the birthday screen; HuaWTransparentActivity stores its raw
        // push type under this key. Whenever any extras are present, the mini.scheme.uri extra is
        // then handed to SchemeRouter.
        if (getIntent().getExtras()!=null){
            if ("4".equals(getIntent().getExtras().getString("noticeType"))){
                LogUtils.logDebug("type : birthday : "+ getIntent().getExtras().getString("noticeType"));
                openActivity(BirthdayActivity.class);
            }
            SchemeRouter.openUriString(this, getIntent().getExtras().getString("mini.scheme.uri"));
        }
        UserUtil.postUserRecord(this,this);
        postDoorRecords();
        RequestNewsUtil.getHomeNews(this);
        MiniCodeRequester.requestYouzanShopUrl(this);
    }

    /**
     * 从布局绑定中取出控件
     */
    private void bindViews() {
        tabBar = getBinding().mainTabBar;
        contentLayout = getBinding().mainLayout;
        shortcutButton = getBinding().activityMainCenterMenu;
        blurCard = getBinding().activityMainCenterMenuLayout;
        blurHintImage = getBinding().activityMainCenterMenuTemp;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        // Codes 4445, 6640 and 30100 are compared as bare literals; the first match wins and
        // unknown codes are ignored.
        if (event.getCode() == ShopFragment.EVENT_BACK_HANDLED) {
            LogUtils.logDebug("onBack------------webView   NoBack");
            handleBackPress();
        } else if (event.getCode()==EnjoyReceiver.NEW_MESSAGE_TYPE_3){
            tabBar.setBadgeVisible(true);
        }else if (event.getCode()==EVENT_HIDE_TAB_BAR){
            tabBar.setBadgeVisible(false);
        }else if (event.getCode() == 4445) {
            // Clearing the flag first keeps the next onResume from requesting news a second time.
            shouldRequestNews = false;
            LogUtils.logInfo("getNews onEvent");
            requestNews();
        } else if (event.getCode() == 6640) {
            onViewReady();
        }else if (event.getCode() == 30100) {
            showDoorOpenedToast();
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getBoolean yields false for a missing key, so news is requested on resume only
        // when the launcher asked for it.
        shouldRequestNews = extras.getBoolean("shouldRequestNews");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // userType must be loaded before setJPushTags, because getDefaultPlotId branches on it.
        userType = ACacheUtil.getUserType();
        LogUtils.logDebug("usetType - >" + userType);
        setJPushTags();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setupTabs reads simpleMode, tabColors, tabBar and the blur views, which only initViews
        // assigns, so initViews must have run by this point.
        setupTabs();

        // A launch flagged as opened from a notification is routed here: type "0" opens repairs,
        // "2" the notice page, "3" the message list, and other types open nothing.
        if (getIntent().getBooleanExtra("NOTIFICATION_OPENED", false)) {
            if ("0".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))) {
                startActivity(new Intent(this, RepairsListActivity.class));
            } else if ("2".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))) {
                // JPushType1 is removed before the replay below reads it, so a pending 1 or 2 is
                // cleared once its notice is being opened.
                if (PreferenceUtils.getInt2("JPushType1") == 1
                        || PreferenceUtils.getInt2("JPushType1") == 2) {
                    PreferenceUtils.remove2("JPushType1");
                }
                DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
                List<PlotsResult> plotsResults = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=1");
                // Nothing opens without a default plot; otherwise the first isDefault=1 row
                // supplies gardenId, and noticeId is URI-encoded into the page address.
                if (plotsResults.size() > 0) {
                    String noticeUrl = "https://shop.example/page/index.html?action=message&id="
                            + Uri.encode(getIntent().getStringExtra("noticeId"))
                            + "&gardenId=" + plotsResults.get(0).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", getIntent().getStringExtra("ZLJWeb.BUNDLE_KEY_TITLE"));
                    bundle.putString("ZLJWeb.BUNDLE_KEY_URL", noticeUrl);
                    bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
                    Intent i = new Intent(HomeActivity.this, NoticeDetailActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
            } else if ("3".equals(getIntent().getStringExtra("NOTIFICATION_TYPE"))) {
                startActivity(new Intent(this, MyMesssageListActivity.class));
                if (PreferenceUtils.getInt2("JPushType2") == 3) {
                    PreferenceUtils.remove2("JPushType2");
                }
                // Posted after JPushType2's pending 3 is removed, so handleEvent hides the badge
                // that this message type would otherwise show.
                Event event = new Event<>(EVENT_HIDE_TAB_BAR);
                EventBus.getDefault().post(event);
            }
        }
        // 收到推送Event
        if (PreferenceUtils.getInt2("JPushType1") != 0) {
            switch (PreferenceUtils.getInt2("JPushType1")) {
                case 1:
                    Event event = new Event<>(EnjoyReceiver.NEW_MESSAGE_TYPE_1);
                    EventBus.getDefault().post(event);
                    break;
                case 2:
                    event = new Event<>(EnjoyReceiver.NEW_MESSAGE_TYPE_2);
                    EventBus.getDefault().post(event);
                    break;
                case 3:
                    event = new Event<>(EnjoyReceiver.NEW_MESSAGE_TYPE_3);
                    EventBus.getDefault().post(event);
                    break;
            }
        }

        if (PreferenceUtils.getInt2("JPushType2") != 0) {
            switch (PreferenceUtils.getInt2("JPushType2")) {
                case 1:
                    Event event = new Event<>(EnjoyReceiver.NEW_MESSAGE_TYPE_1);
                    EventBus.getDefault().post(event);
                    break;
                case 2:
                    event = new Event<>(EnjoyReceiver.NEW_MESSAGE_TYPE_2);
                    EventBus.getDefault().post(event);
                    break;
                case 3:
                    event = new Event<>(EnjoyReceiver.NEW_MESSAGE_TYPE_3);
                    EventBus.getDefault().post(event);
                    break;
            }
        }
        WindowUtil.init(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is handled, and it is always consumed by returning
        // true, so the base class never finishes the activity on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int currTab = tabBar.getCurrentSelectedTab();
            if (HomeActivity.LIVING_TAB_TAG.equals(tabBar.getTabTag(currTab))) {//生活家状态下点击回退按钮
                postBackToHomeEvent();
            } else {
                handleBackPress();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logInfo("onPause");
        UpdateDialog.canShow = false;
        // Shake is toggled here only when the home tab is current, matching onTabSelected, which
        // keeps shake off on every other tab.
        if (HOME_TAB_TAG.equals(tabBar.getTabTag(tabBar.getCurrentSelectedTab()))) {
            shakeUtil.setShakeAble(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfo("onResume");
        restoreBlur();
        UpdateDialog.canShow = true;
        if (HOME_TAB_TAG.equals(tabBar.getTabTag(tabBar.getCurrentSelectedTab()))) {
            shakeUtil.setShakeAble(true);
        }
        if (shouldRequestNews) {
            LogUtils.logInfo("getNews onResume");
            shouldRequestNews = false;
            requestNews();
        }
        // DoorOpenManager.opened is a static flag; showDoorOpenedToast clears it, so the toast
        // appears once per opening.
        if (DoorOpenManager.opened){
            showDoorOpenedToast();
        }
    }

    /**
     * 创建主界面Tab
     * 简单模式 首页 我的
     * 完整模式 首页 生活家 邻里帮 我的
     */
    private void setupTabs() {
        // Tab indices follow the order tabs are added: simple mode gives home 0 and mine 1, and
        // full mode gives home 0, living 1, blank 2, neighbour 3 and mine 4. onTabSelected uses
        // these indices to pick from tabColors.
        if (simpleMode) {
            tabBar.addTab(SimpleHomeFragment.class,
                    new TabItem(R.drawable.tab_home, R.drawable.tab_home_on, HOME_TAB_TAG, 0, Color.parseColor("#ff8575")));
        } else {
            tabBar.addTab(NewHomeFragment.class,
                    new TabItem(R.drawable.tab_home, R.drawable.tab_home_on, HOME_TAB_TAG, 0, Color.parseColor("#ff8575")));
            // 生活家
            tabBar.addTab(ShopFragment.class,
                    new TabItem(R.drawable.tab_shop, R.drawable.tab_shop_on, LIVING_TAB_TAG, 0, Color.parseColor("#8ddca2")));
            // The blank centre slot reuses the neighbour fragment class, but onTabSelected never
            // switches to it.
            tabBar.addTab(NewNeighborFragment.class,
                    new TabItem(R.drawable.tab_neighbor, R.drawable.tab_neighbor_on, BLANK_TAB_TAG, 0, Color.parseColor("#000000")));
            tabBar.addTab(NewNeighborFragment.class,
                    new TabItem(R.drawable.tab_neighbor, R.drawable.tab_neighbor_on, NEIGHBOR_TAB_LABEL, 0, Color.parseColor("#62c9c8")));
        }
        tabBar.addTab(NewMineFragment.class,
                new TabItem(R.drawable.tab_me, R.drawable.tab_me_on, MINE_TAB_LABEL, 0, Color.parseColor("#ff8575")));

        tabBar.setDefaultSelectedTab(0);// 默认打开Tab
        // In simple mode the blur card and hint start hidden, so onViewReady and restoreBlur
        // return without blurring.
        blurCard.setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        blurHintImage.setVisibility(simpleMode ? View.GONE : View.VISIBLE);
        tabCallback = new EmptyTabListener();
        tabBar.setTabSelectListener(this::onTabSelected);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .statusBarColor(tabColors.get(0))
                .init();//状态栏颜色
    }

    /**
     * 切换Tab后执行的操作
     */
    private void onTabSelected(TabHolder holder) {
        if (HOME_TAB_TAG.equals(holder.tag)) {
            shakeUtil.setShakeAble(true);
        } else {
            shakeUtil.setShakeAble(false);
        }
        if (BLANK_TAB_TAG.equals(holder.tag)) {
            return;
        }
        if (LIVING_TAB_TAG.equals(holder.tag)) {//生活家
            // The living tab also launches the mini program from the stored key.shop.mini URI,
            // then still goes through the normal tab switch.
            WxUtil.getInstance(this).openMiniByUri(this, PreferenceUtils.getString2("key.shop.mini"));
        }
        // dispatchTabSelection may show a login or verify dialog instead of switching, yet the
        // status bar below is still recoloured for the tapped tab.
        dispatchTabSelection(holder);
        // Dark font applies only to tags in tabTags; the colour is taken from tabColors by tab
        // index, so in full mode index 3 (neighbour) gets transparent with a light font.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(tabTags.contains(holder.tag))
                .statusBarColor(tabColors.get(holder.index))
                .init();//状态栏颜色
    }

    /**
     * 快捷入口按钮点击事件
     */
    private void onShortcutClick(View view) {
        // Sends the button's centre in window coordinates: a 120 by 120 button at window position
        // (500, 1800) gives positionX 560 and positionY 1860.
        int[] position = new int[2];
        shortcutButton.getLocationInWindow(position);
        Bundle bundle = new Bundle();
        bundle.putInt("positionX", position[0] + shortcutButton.getWidth() / 2);
        bundle.putInt("positionY", position[1] + shortcutButton.getHeight() / 2);
        openActivity(ShortcutActivity.class, bundle);
    }

    /**
     * 跳转到添加小区
     */
    private void openAddToPlot(MaterialDialog dialog, DialogAction dialogAction) {
        // Positive-button callback of showVerifyDialog; it opens the add-plot screen and leaves
        // this activity running.
        openActivity(AddToPlotActivity.class);
    }

    /**
     * 跳转到登录界面
     */
    private void openLogin(MaterialDialog dialog, DialogAction dialogAction) {
        // Positive-button callback of showLoginDialog; unlike openAddToPlot, it also finishes this
        // activity.
        openActivityAndFinish(NewLoginActivity.class);
    }

    /**
     * 创建Tab数据
     */
    private void initTabData() {
        tabTags = new ArrayList<>();
        tabTags.add(HOME_TAB_TAG);
        tabTags.add(LIVING_TAB_TAG);
        tabTags.add(SERVICE_TAB_LABEL);

        tabColors = new ArrayList<>();
        tabColors.add(android.R.color.white);
        tabColors.add(android.R.color.transparent);

        // Simple mode keeps [white, transparent] for home and mine. Full mode inserts two whites
        // at the front and a transparent at the end, giving [white, white, white, transparent,
        // transparent] for home, living, blank, neighbour and mine.
        if (!simpleMode) {
            tabColors.add(0, android.R.color.white);
            tabColors.add(0, android.R.color.white);
            tabColors.add(android.R.color.transparent);
        }
    }

    /**
     * 处理返回键，两次按下间隔不超过2秒时退出
     */
    private void handleBackPress() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 comes
        // 1500 ms later and exits, while one at 12500 comes 2500 ms later and shows the toast
        // again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastProxy.showToast2("再按一次退出程序！");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            EveryEnjoyApplication.exit();
        }
    }

    /**
     * 上传开门和电梯记录
     */
    private void postDoorRecords() {
        DoorRecordUtil.postRecord(this);
        DoorRecordUtil.liftRecord(this);
    }

    /**
     * 恢复底部导航遮罩
     */
    private void restoreBlur() {
        // A visible card means no blur is applied, and simple mode never blurs, so both cases
        // return early.
        if (blurCard.getVisibility() == View.VISIBLE) {
            return;
        }
        if (simpleMode) {
            return;
        }
        // Reverses onViewReady: removes the blur overlay from the content layout, hides the hint
        // image and shows the card again.
        Blurry.delete(contentLayout);
        blurHintImage.setVisibility(View.GONE);
        blurCard.setVisibility(View.VISIBLE);
    }

    /**
     * 准备就绪 创建底部导航遮罩
     */
    @Override
    public void onViewReady() {
        // Also reached from handleEvent code 6640. A gone card means blur is already applied or
        // simple mode hid it, so the method returns. Otherwise it swaps the card for the hint
        // image and blurs the content asynchronously with radius 10, sampling 8, a translucent
        // white overlay and a 100 ms animation.
        if (blurCard.getVisibility() == View.GONE) {
            return;
        }
        blurHintImage.setVisibility(View.VISIBLE);
        blurCard.setVisibility(View.GONE);
        Blurry.with(this)
                .radius(10)
                .sampling(8)
                .async()
                .color(Color.argb(66, 255, 255, 255))
                .animate(100)
                .onto(contentLayout);
    }

    /**
     * 返回Event
     * 供生活家返回操作做处理
     */
    private void postBackToHomeEvent() {
        Event event = new Event<>(EVENT_CODE_BACK_TO_HOME);
        EventBus.getDefault().post(event);
    }

    /**
     * 根据用户类型切换到对应Tab
     *
     * @param holder Tab
     */
    public void dispatchTabSelection(TabHolder holder) {
        // The user type is re-read on every tab tap, so a login since onCreate takes effect.
        // USERTYPE_TOURIST gets a login prompt for neighbour and mine, and USERTYPE_USERTOURIST
        // gets a verify prompt for neighbour only; home and living always switch.
        userType = ACacheUtil.getUserType();
        if ("USERTYPE_TOURIST".equals(userType) && (NEIGHBOR_TAB_LABEL.equals(holder.tag) || MINE_TAB_LABEL.equals(holder.tag))) {
            showLoginDialog();
        } else if ("USERTYPE_USERTOURIST".equals(userType) && NEIGHBOR_TAB_LABEL.equals(holder.tag)) {
            showVerifyDialog();
        } else {
            tabBar.switchTab(holder, tabCallback);
        }
    }

    /**
     * 显示验证对话框
     */
    private void showVerifyDialog() {
        // Neither back nor an outside touch cancels it, so only the two buttons close it; cancel
        // just dismisses the dialog and the current tab stays selected.
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("提示：")
                .content("该功能仅对业主住户开放，请您验证信息")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(this::openAddToPlot)
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog() {
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("提示：")
                .content("该功能需要您登录进行操作, 是否登录?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(this::openLogin)
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 提示门已打开
     */
    private void showDoorOpenedToast(){
        // The flag is cleared first so that onResume does not show the toast again.
        DoorOpenManager.opened = false;
        showToast("门已打开");
    }

    private void requestNews(){
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        tabBar.saveState(outState);
    }
    public class EmptyTabListener implements TabActionCallback {
        @Override
        public void onTabAction() {
        }
    }
    private void setJPushTags() {
        // The tag is "gardenId" plus the default plot id; a registered user with no default plot
        // row gets id 0, so the tag becomes "gardenId0".
        String tag = "gardenId" + getDefaultPlotId();
        Set<String> tags = new LinkedHashSet<>();
        tags.add(tag);
        JPushInterface.addTags(this, 1, tags);
    }

    private String getDefaultPlotId() {
        PlotsResult plotsResult;
        // Only users who are neither USERTYPE_TOURIST nor USERTYPE_USERTOURIST look up the
        // isDefault=1 rows, and the first row wins; tourists get a fresh PlotsResult whose id is
        // never set here.
        if (!"USERTYPE_TOURIST".equals(userType)
                && !"USERTYPE_USERTOURIST".equals(userType)) {
            DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
            List<PlotsResult> plotsResults = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=1");
            if (plotsResults != null && plotsResults.size() > 0) {
                plotsResult = plotsResults.get(0);
            } else {
                plotsResult = new PlotsResult();
                plotsResult.setAdFlag("0");
                plotsResult.setId(0);
            }
        } else {
            plotsResult = new PlotsResult();
            plotsResult.setAdFlag("0");
        }
        return String.valueOf(plotsResult.getId());
    }

}
