/*
 * Builds a residential community home screen: a grid of module shortcuts followed by optional
 * sections for suggestion status, staff, courts, shop ads and activities, each drawn as an adapter
 * header or footer holder. initView resolves the current community, builds the list, loads modules
 * and fetches a server-defined section order, which then starts loadHomeData. Loading is a strict
 * chain: banners, then notices, then topics, then each section in loadOrder. Every success or
 * failure callback calls loadNextSection until the order runs out, and then the refresh ends. The
 * user type read from cache gates most taps and requests, and dialogs send tourists to log in or
 * to add a home.
 */
package com.melvidex.everyenjoy.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.HomeActivity;
import com.melvidex.everyenjoy.activity.LiftActivity;
import com.melvidex.everyenjoy.activity.PhoneNumberActivity;
import com.melvidex.everyenjoy.activity.PlotNoticeActivity;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.activities.ActivityWebActivity;
import com.melvidex.everyenjoy.activity.party.PartyArticlesActivity;
import com.melvidex.everyenjoy.activity.plot.AddToPlotActivity;
import com.melvidex.everyenjoy.activity.scan.CodeScannerActivity;
import com.melvidex.everyenjoy.adapter.NewHomeAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.FragmentNewHomeBinding;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.holder.home.HomeActivitiesHeader;
import com.melvidex.everyenjoy.holder.home.HomeAdHolderFactory;
import com.melvidex.everyenjoy.holder.home.HomeCourtsHeader;
import com.melvidex.everyenjoy.holder.home.HomeHeaderHolder;
import com.melvidex.everyenjoy.holder.home.HomeStaffHeader;
import com.melvidex.everyenjoy.holder.home.HomeSuggestHeader;
import com.melvidex.everyenjoy.holder.home.HomeTopHolderFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.ShortcutHelper;
import com.melvidex.everyenjoy.model.ActivitiesResult;
import com.melvidex.everyenjoy.model.ActivityModel;
import com.melvidex.everyenjoy.model.HomeAdsNewResult;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.model.PlotNotice;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.StaffResult;
import com.melvidex.everyenjoy.model.SuggestStatusResult;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.model.court.CourtsResult;
import com.melvidex.everyenjoy.model.home.PageSortResult;
import com.melvidex.everyenjoy.model.module.AllModuleResult;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.receiver.EnjoyReceiver;
import com.melvidex.everyenjoy.shop.MiniCodeRequester;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ClickUtils;
import com.melvidex.everyenjoy.util.LiftUtil;
import com.melvidex.everyenjoy.util.LocationUtil;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.door.DoorAuthUtil;
import com.melvidex.everyenjoy.util.speech.AliTokenHelper;
import com.melvidex.everyenjoy.util.xl.XlAuthUtil;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.gson.reflect.TypeToken;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首页
 */
public class NewHomeFragment extends BaseFragment<FragmentNewHomeBinding> implements ItemClickListener<ModuleBean>, SwipeRecyclerView.OnLoadListener {
    /**
     * Preference key that openPlotNotice sets to false before it opens the notice list.
     */
    public static final String HOME_NOTICE_KEY = "home_key_notice";
    /**
     * Event code that makes onReceiveEvent refetch staff info after an evaluation.
     */
    public static final int EVENT_CODE_STAFF_EVALUATE = 176;
    /**
     * Event code that makes onReceiveEvent refetch the suggestion status.
     */
    public static final int EVENT_CODE_SUGGEST_REFRESH = 177;
    /**
     * Set in loadCurrentPlot and re-read by loadSuggestStatus; every permission check compares it
     * against the two tourist values.
     */
    private String userType;
    /**
     * String form of currentPlot's id; "0" means there is no real community, which
     * loadSuggestStatus and onResume treat as absent.
     */
    private String gardenId;
    /**
     * Not null after loadCurrentPlot, because an empty PlotsResult with id 0 is used when the user
     * has no default plot.
     */
    private PlotsResult currentPlot;//当前小区
    /**
     * Shop ad items owned by the adapter; updateAdsList refills this list in place, so the adapter
     * keeps the same reference.
     */
    protected List<HomeImgResult> adsList;
    /**
     * Shared with the adapter and with getSpanSizeForPosition; loadLocalModules refills it in
     * place.
     */
    protected List<ModuleBean> moduleList;
    protected NewHomeAdapter adapter;
    /**
     * Section holders are created lazily on their first successful load and then reused, so each
     * is attached at most once. The activities header is the exception: it is removed and nulled
     * when its list comes back empty.
     */
    private HomeActivitiesHeader activitiesHeader;
    private HomeStaffHeader staffHeader;
    private HomeCourtsHeader courtsHeader;
    private HomeSuggestHeader suggestHeader;
    /**
     * Cleared once the quick-open location prompt has been considered, so later resumes do not ask
     * again.
     */
    private boolean needsQuickOpenCheck = true;
    /**
     * Held only while a location fetch is running; both fetch callbacks reset it to null.
     */
    private LocationUtil locationUtil;
    /**
     * False until the shop-ads request finishes. attachHeader uses it to place sections created
     * before the ads above them as headers, and later ones below as footers.
     */
    private boolean adsLoaded;
    /**
     * bannerList, plotNoticeList and topicList are shared by reference with HomeHeaderHolder, so
     * loaders must clear and refill them rather than assign new lists.
     */
    List<HomeImgResult> bannerList;
    List<PlotNotice.ListBean> plotNoticeList;
    List<Topics.ListBean> topicList;
    /**
     * Shared by reference with HomeActivitiesHeader, which reads the same list that loadActivities
     * fills.
     */
    List<ActivityModel> activityList;
    /**
     * Section codes in load order, one per slot: 1 suggestion, 2 staff, 3 courts, 4 shop ads, 5
     * activities. loadSection skips any slot that holds another value, such as 0.
     */
    private int[] loadOrder = new int[5];
    /**
     * Index of the next loadOrder slot. loadHomeData resets it to 0, and it equals
     * loadOrder.length once the chain is done.
     */
    private int sectionIndex;
    SwipeRecyclerView swipeRecyclerView;


    /**
     * Grid column count; each module cell takes one column, so four modules fit in a row.
     */
    protected int getSpanCount() {
        return 4;
    }

    /**
     * When true, loadHomeData stops after the banner, and notices, topics and all sections are not
     * loaded.
     */
    protected boolean isSimpleMode() {
        return false;
    }

    /**
     * Shared handler for the four toolbar buttons. For either tourist type a dialog is shown and
     * nothing opens.
     */
    public void onClick(View v) {
        if (!isUserAllowed(true)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.fragment_new_home_hot_line) {
            Bundle bundle = new Bundle();
            bundle.putString("flag", "0");
            openActivityWithBundle(PhoneNumberActivity.class, bundle);

        } else if (i == R.id.fragment_new_home_notice) {
            openPlotNotice();

        } else if (i == R.id.fragment_new_home_scan) {
            openActivity(CodeScannerActivity.class);
        } else if (i == R.id.fragment_new_home_red) {
            openActivity(PartyArticlesActivity.class);
        }
    }


    /**
     * pos indexes bannerList. The banner's target is handled by UrlUtil and a statistic is then
     * recorded with the banner id. Both outcome callbacks are empty, so the link result is not
     * acted on.
     */
    public void onBannerClick(int pos) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!isUserAllowed(true)) {
            return;
        }
        UrlUtil.handleCustomUrl(getContext(), this, bannerList.get(pos).getTargetUri(), new UrlUtil.CustomUrlHandler() {
            @Override
            public void onSuccess(String action, boolean isResult) {

            }

            @Override
            public void onFailed(String action, boolean isResult) {

            }
        });
        MiniCodeRequester.recordStatisticType4(getContext(), String.valueOf(bannerList.get(pos).getId()));
    }


    /**
     * The same gate as isUserAllowed(true), written inline: tourists are asked to log in,
     * user-tourists to verify as owners, and everyone else reaches ModuleUtil.
     */
    @Override
    public void onItemClick(int position, ModuleBean moduleBean) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        if ("USERTYPE_TOURIST".equals(userType)) {
            showLoginRequiredDialog();
            return;
        }

        if ("USERTYPE_USERTOURIST".equals(userType)) {
            showOwnerOnlyDialog();
            return;
        }

        ModuleUtil.onModuleClick(NewHomeFragment.this, moduleBean);
    }

    @Override
    protected View getPlaceholderView() {
        // Also stores the list view in swipeRecyclerView, which initRecyclerView and every section
        // loader read, so this must have run before initView.
        swipeRecyclerView = getBinding().fragmentNewHomeContent;
        return swipeRecyclerView;
    }

    /**
     * No-op because initRecyclerView disables load-more.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Empty because the first load starts from initView through loadPlotSort, and later loads
     * start from onRefresh.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected void onVisibleResume() {

    }

    /**
     * Starts one full refresh. Resetting adsLoaded and sectionIndex makes the section chain replay
     * loadOrder from its first slot, while holders already attached keep their place. Whether the
     * banner request succeeds or fails, the chain goes on to plot notices unless simple mode is
     * on.
     */
    protected void loadHomeData() {
        adsLoaded = false;
        sectionIndex = 0;

        // Paired with onDismiss in finishRefresh, which runs when the chain ends.
        onEmpty();
        LogUtils.logInfo("banner url : https://server.example/aapi/home/adsbanner");
        LogUtils.logInfo("gardenId : " + gardenId);
        HttpClient.get(this).url("https://server.example/aapi/home/adsbanner")
                .addParam("gardenid", gardenId)
                .build().execute(new BaseCallback<HomeAdsNewResult>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, HomeAdsNewResult homeAdvertisingResult) {
                if (isSimpleMode()) {
                    finishRefresh();
                } else {
                    loadPlotNotices();
                }
            }

            @Override
            public void onSuccess(HomeAdsNewResult result, int id) {
                // Banners are replaced only on success, so after a failure the previous banners
                // stay on screen.
                replaceBanners(result.getAds_List());
                if (isSimpleMode()) {
                    finishRefresh();
                } else {
                    loadPlotNotices();
                }
            }
        });
    }


    /**
     * 加载商城广告
     */
    private void loadShopAds() {
        // adsLoaded is set in both callbacks. From this point every newly created section holder
        // goes into the footer list, below the ads.
        HttpClient.get(this).url("https://server.example/aapi/home/adsnew")
                .addParam("gardenid", gardenId)
                .build().execute(new BaseCallback<HomeAdsNewResult>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, HomeAdsNewResult result) {
                adsLoaded = true;
                loadNextSection();
            }

            @Override
            public void onSuccess(HomeAdsNewResult result, int id) {
                adsLoaded = true;
                updateAdsList(result);
                loadNextSection();
            }
        });
    }

    /**
     * 加载小区通知
     */
    private void loadPlotNotices() {
        // Tourists skip notices but still load topics, so the chain continues.
        if (!isUserAllowed(false)) {
            loadTopics();
            return;
        }
        // Cleared before the request, so a failed request leaves no stale notices from an earlier
        // load.
        plotNoticeList.clear();
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://server.example/aapi/gardens/" + currentPlot.getId() + "/notices")
                .addParam("type", "2")
                .addParam("house", String.valueOf(currentPlot.getHouseId()))
                .addParam("unit", String.valueOf(currentPlot.getUnitId()))
                .addParam("room", String.valueOf(currentPlot.getRoomId()))
                .build().execute(new BaseCallback<PlotNotice>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, PlotNotice plotNotice) {
                loadTopics();
            }

            @Override
            public void onSuccess(PlotNotice plotNotice, int id) {
                plotNoticeList.clear();
                plotNoticeList.addAll(plotNotice.getList());
                loadTopics();
            }
        });
    }


    /**
     * 加载员工信息
     */
    private void loadStaffInfo() {
        // Only allowed users request staff info; others go straight to the next section.
        if (!isUserAllowed(false)) {
            loadNextSection();
            return;
        }
        HttpClient.get(this).url("https://server.example/aapi/staffGardenGridEvaluate")
                .addParam("currentUnit", String.valueOf(currentPlot.getUnitId()))
                .build().execute(new BaseCallback<StaffResult>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, StaffResult staffResult) {
                loadNextSection();
            }

            @Override
            public void onSuccess(StaffResult staffResult, int id) {

                // The header is inflated and attached only the first time; later refreshes just
                // update its staff info.
                if (staffHeader == null) {
                    staffHeader = new HomeStaffHeader(getContext(), LayoutInflater.from(getContext())
                            .inflate(R.layout.header_home_staff, swipeRecyclerView.getRecyclerView(), false));
                    attachHeader(staffHeader);
                }
                staffHeader.setStaffInfo(staffResult.staffInfo);
                loadNextSection();
            }
        });
    }


    /**
     * 加载空间活动信息
     */
    private void loadCourts() {
        // pageSize 1 requests only the first court entry for the community.
        HttpClient.get(this).url("https://server.example/aapi/courtroom")
                .addParam("gardenId", gardenId)
                .addParam("pageNo", "1")
                .addParam("pageSize", "1")
                .build().execute(new BaseCallback<CourtsResult>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, CourtsResult courtsResult) {
                loadNextSection();
            }

            @Override
            public void onSuccess(CourtsResult courtsResult, int id) {
                if (courtsHeader == null) {
                    courtsHeader = new HomeCourtsHeader(getContext(), LayoutInflater.from(getContext())
                            .inflate(R.layout.header_home_court, swipeRecyclerView.getRecyclerView(), false), NewHomeFragment.this);

                    attachHeader(courtsHeader);
                }
                courtsHeader.setCourts(courtsResult);
                loadNextSection();
            }
        });
    }

    private void loadTopics() {
        // There is no user check here, so topics also load for tourists, keyed by a gardenId of
        // "0".
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://server.example/aapi/gardensTopics")
                .addParam("gardenId", gardenId)
                .build().execute(new BaseCallback<Topics>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, Topics topics) {
                loadNextSection();
            }

            @Override
            public void onSuccess(Topics topics, int id) {
                // Cleared only on success, so a failed request leaves the earlier topics in place.
                topicList.clear();
                if (topics.getList() != null && topics.getList().size() > 0) {
                    topicList.addAll(topics.getList());
                }
                loadNextSection();
            }
        });
    }


    /**
     * Refills the shared list in place so HomeHeaderHolder sees the new banners; the redraw
     * happens later in finishRefresh.
     */
    private void replaceBanners(List<HomeImgResult> ads_list) {
        bannerList.clear();
        bannerList.addAll(ads_list);
    }


    /**
     * Unlike the other lists, ads get an immediate notify because the adapter draws adsList
     * directly.
     */
    private void updateAdsList(HomeAdsNewResult result) {
        adsList.clear();
        adsList.addAll(result.getAds_List());
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the grid and the lists it shares. The adapter gets adsList and moduleList, and the
     * fixed top header gets bannerList, plotNoticeList and topicList. The span lookup delegates to
     * getSpanSizeForPosition. This requires swipeRecyclerView to have been set by
     * getPlaceholderView.
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), getSpanCount());
        swipeRecyclerView.getRecyclerView().setLayoutManager(manager);
        adsList = new ArrayList<>();
        moduleList = new ArrayList<>();
        adapter = createAdapter();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_home, swipeRecyclerView.getRecyclerView(), false);
        bannerList = new ArrayList<>();
        plotNoticeList = new ArrayList<>();
        topicList = new ArrayList<>();
        HomeHeaderHolder headerHolder = new HomeHeaderHolder(view, getContext(), NewHomeFragment.this, bannerList, plotNoticeList, topicList, isSimpleMode());
        adapter.addHeaderHolder(headerHolder);
        activityList = new ArrayList<>();


        swipeRecyclerView.setAdapter(adapter);
        swipeRecyclerView.setHasBottom(false);
        swipeRecyclerView.setLoadMoreEnable(false);
        swipeRecyclerView.setRefreshEnable(true);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.green_color);
        swipeRecyclerView.setOnLoadListener(this);

        swipeRecyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanSizeForPosition(position);
            }
        });

        ((SimpleItemAnimator) swipeRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Positions below moduleList.size() take one of the four columns, and every other position
     * spans the full row. With 6 modules, positions 0 to 5 are grid cells and position 6 onward
     * each fill a row.
     */
    protected int getSpanSizeForPosition(int position) {
        int size;

        if (position < moduleList.size()) {
            size = 1;
        } else {
            size = 4;
        }

        return size;
    }

    /**
     * 自适应statusBar高度
     */
    private void adjustStatusBarSpace() {
        // frame.top of the visible display frame is the status bar height, and the spacer view is
        // sized to it. With no activity the rect stays empty and the spacer gets height 0.
        Rect frame = new Rect();
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                frame.top);
        getBinding().fragmentNewHomeTemp.setLayoutParams(layoutParams);
    }


    /**
     * 获取当前的小区
     */
    private void loadCurrentPlot() {
        // Tourists, and members with no default plot in the local database, get an empty
        // PlotsResult with id 0 and ad flag "0". gardenId then becomes "0" and currentPlot is
        // never null afterwards.
        userType = ACacheUtil.getUserType();
        if ("USERTYPE_TOURIST".equals(userType)
                || "USERTYPE_USERTOURIST".equals(userType)) {
            currentPlot = new PlotsResult();
            currentPlot.setAdFlag("0");
            currentPlot.setId(0);
        } else {
            // Only rows marked isDefault=1 are read, and the first one is used.
            List plotList = DbHelper.openNamedDatabase(getActivity(),
                    AppConstants.userPlotsKey).query(PlotsResult.class, "isDefault=1");
            if (plotList == null || plotList.size() == 0) {
                currentPlot = new PlotsResult();
                currentPlot.setAdFlag("0");
                currentPlot.setId(0);
            } else {
                currentPlot = (PlotsResult) plotList.get(0);
            }
        }
        gardenId = String.valueOf(currentPlot.getId());
        // Saved to preferences so other code can read the current garden id.
        PreferenceUtils.putInt2("key.garden.id", currentPlot.getId());
        if ("USERTYPE_TOURIST".equals(userType)
                || "USERTYPE_USERTOURIST".equals(userType)) {
            getBinding().fragmentNewHomeToolbarLayout.setTitle("无小区");
        } else {
            getBinding().fragmentNewHomeToolbarLayout.setTitle(currentPlot.getName());
        }
    }

    @Override
    protected void initView() {
        LogUtils.logInfo("viewHeight : " + getActivity().getWindow()
                .findViewById(android.R.id.content).getTop());
        getBinding().fragmentNewHomeHotLine.setOnClickListener(new SafeClickListener(NewHomeFragment.this::onClick));
        getBinding().fragmentNewHomeNotice.setOnClickListener(new SafeClickListener(NewHomeFragment.this::onClick));
        getBinding().fragmentNewHomeScan.setOnClickListener(new SafeClickListener(NewHomeFragment.this::onClick));
        getBinding().fragmentNewHomeRed.setOnClickListener(new SafeClickListener(NewHomeFragment.this::onClick));

        // The order matters. loadCurrentPlot sets userType and gardenId, which every request uses.
        // initRecyclerView creates the lists and the adapter that loadModules and the chain
        // started by loadPlotSort then fill.
        loadCurrentPlot();
        initRecyclerView();
        loadModules();
        loadPlotSort();
        // Door, lift and XL credentials are requested only for users who are not tourists; the XL
        // listener overrides just call super.
        if (!"USERTYPE_TOURIST".equals(userType) && !"USERTYPE_USERTOURIST".equals(userType)) {
            LogUtils.logInfo("viewHeight : " + getActivity().getWindow()
                    .findViewById(android.R.id.content).getTop());
            // 获取门禁权限
            DoorAuthUtil.requestDoorAuth(getContext(), null, null, false);
            LiftUtil.requestLiftAuth(getActivity(), null, "", "", null, false);
            XlAuthUtil.fetchXlToken(getActivity(), this, PreferenceUtils.getInt2("userId"), new XlAuthUtil.XlResultListener<XLAuthModel>() {

                @Override
                public void onFailed() {
                    super.onFailed();
                }

                @Override
                public void onRefreshed() {
                    super.onRefreshed();
                }
            });
        }
        // Lift and door shortcuts are registered every time the view is built, each with
        // HomeActivity and the target screen.
        ShortcutHelper.createAndAddShortcut("zlj_take_lift", getString(R.string.zlj_shortcuts_lift_label),
                getString(R.string.zlj_shortcuts_lift_des), R.mipmap.ic_launcher, HomeActivity.class,
                LiftActivity.class);
        ShortcutHelper.createAndAddShortcut("zlj_open_door", getString(R.string.zlj_shortcuts_door_label),
                getString(R.string.zlj_shortcuts_door_des), R.mipmap.ic_launcher, HomeActivity.class,
                ThirdOpenDoorActivity.class);

        AliTokenHelper.fetchTokenIfNeeded(getContext());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    /**
     * Each event code is checked on its own rather than as an else chain.
     */
    @Override
    protected void onReceiveEvent(Event eventCenter) {

        // 30070 reloads the grid from locally stored modules.
        if (30070 == eventCenter.getCode()) {
            loadLocalModules();
        }


        // 员工评价
        if (EVENT_CODE_STAFF_EVALUATE == eventCenter.getCode()) {
            if (!isUserAllowed(false)) {
                return;
            }
            // Refetches staff info after an evaluation. On failure it sets isEvaluate to "1" on
            // the info the header already holds.
            HttpClient.get(this).url("https://server.example/aapi/staffGardenGridEvaluate")
                    .addParam("currentUnit", String.valueOf(currentPlot.getUnitId()))
                    .build().execute(new BaseCallback<StaffResult>(getContext(), false) {
                @Override
                protected void onFailed(int code, String msg, StaffResult staffResult) {
                    staffHeader.getStaffInfo().isEvaluate = "1";
                }

                @Override
                public void onSuccess(StaffResult staffResult, int id) {
                    staffHeader.setStaffInfo(staffResult.staffInfo);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        // 建议反馈
        if (EVENT_CODE_SUGGEST_REFRESH == eventCenter.getCode()) {
            if (!isUserAllowed(false)) {
                return;
            }
            // loadSuggestStatus ends by calling loadNextSection. Once a refresh chain has
            // finished, sectionIndex already equals loadOrder.length, so that call only ends the
            // refresh again.
            loadSuggestStatus();
        }

        // On a new-message broadcast, only the top item whose key is 5 shows a red dot, and every
        // other top item's dot is cleared.
        if (adapter != null && (eventCenter.getCode() == EnjoyReceiver.NEW_MESSAGE_TYPE_1
                || eventCenter.getCode() == EnjoyReceiver.NEW_MESSAGE_TYPE_2)) {
            for (int i = 0; i < adapter.getTopList().size(); i++) {
                adapter.getTopList().get(i).setRedPointShow(adapter.getTopList().get(i).getKey() == 5);
            }
            adapter.notifyDataSetChanged();
        }

        // 30001 only redraws the list.
        if (adapter != null && eventCenter.getCode() == 30001) {
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Fetches the section order for this garden. On success each section's 1-based rank becomes a
     * slot: evaluate=2, staff=1, court=3, hotspot=5 and activity=4 give loadOrder {2,1,3,5,4},
     * meaning staff, suggestion, courts, activities, shop ads. The order is cached as JSON. On
     * failure the cache is reused, or the default order when the cache is absent or unparsable.
     * Both paths end in loadHomeData.
     */
    protected void loadPlotSort() {
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(String.format(Locale.getDefault(), "https://server.example/aapi/getAppplotByGardenId/%1$s", gardenId))
                .build().execute(new BaseCallback<PageSortResult>(getContext(), this) {
            @Override
            protected void onFailed(int code, String msg, PageSortResult pageSortResult) {
                super.onFailed(code, msg, pageSortResult);
                String sortJson = PreferenceUtils.getString2("key.home.sort");
                LogUtils.logInfo("sort json : " + sortJson);
                if (TextUtils.isEmpty(sortJson)) {
                    resetLoadOrder();
                } else {
                    try {
                        loadOrder = JsonUtil.fromJson(sortJson, new TypeToken<int[]>() {
                        });
                    } catch (Exception e) {
                        resetLoadOrder();
                    }
                }
                loadHomeData();
            }

            @Override
            public void onSuccess(PageSortResult pageSortResult, int id) {
                if (pageSortResult.data != null) {
                    // Ranks write into the existing array, so a slot that no rank names keeps its
                    // earlier value. On a fresh fragment that value is 0, which loadSection skips.
                    loadOrder[pageSortResult.data.evaluate - 1] = 1;
                    loadOrder[pageSortResult.data.staff - 1] = 2;
                    loadOrder[pageSortResult.data.court - 1] = 3;
                    loadOrder[pageSortResult.data.hotspot - 1] = 4;
                    loadOrder[pageSortResult.data.activity - 1] = 5;

                    PreferenceUtils.putString2("key.home.sort", JsonUtil.toJson(loadOrder));
                } else {
                    resetLoadOrder();
                }
                loadHomeData();
            }
        });

    }

    /**
     * Opens the activity web page by id, gated like the other taps.
     */
    public void openActivityDetail(final ActivityModel activity) {
        if (!isUserAllowed(true)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(activity.id));
        openActivityWithBundle(ActivityWebActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        // Closes the store that ModuleUtil opens for module data.
        super.onDestroy();
        ModuleUtil.closeRealm();
    }

    /**
     * LocationUtil is built only after the user agrees. If location services are off, nothing more
     * happens, and the prompt is not shown again for this fragment.
     */
    private void onLocationDialogConfirmed(DialogInterface dialog, int which) {
        locationUtil = new LocationUtil(getActivity());
        if (locationUtil.isEnable()) {
            LogUtils.logInfo("location enable");
            fetchLocations();
        } else {
            LogUtils.logInfo("location unable");
        }
    }

    /**
     * A fast repeated tap is ignored so the add-plot screen opens once.
     */
    private void onAddPlotConfirmed(MaterialDialog dialog, DialogAction which) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openActivity(AddToPlotActivity.class);
    }

    /**
     * Login replaces the host activity instead of stacking on it.
     */
    private void onLoginConfirmed(MaterialDialog dialog, DialogAction which) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        openActivityAndFinish(NewLoginActivity.class);
    }

    /**
     * 结束刷新
     */
    private void finishRefresh() {
        // Skipped when the list view was never set. Otherwise it stops the refresh indicator,
        // redraws every row for the data the chain changed, and ends the state started by onEmpty.
        if (swipeRecyclerView != null) {
            swipeRecyclerView.complete();
            adapter.notifyDataSetChanged();
            onDismiss();
        }
    }

    /**
     * Expects the latitude at index 0 and the longitude at index 1; the response is ignored.
     */
    private void uploadLocation(String[] locations) {
        final String lat = locations[0],
                lon = locations[1];
        HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://server.example/aapi/addPosition")
                .addParam("latitude", lat)
                .addParam("longitude", lon)
                .addParam("gardenId", gardenId)
                .addParam("type", "1")
                .addParam("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .build().execute(new BaseCallback<HttpResponse>(getContext(), false) {
            @Override
            public void onSuccess(HttpResponse httpResponse, int id) {

            }
        });
    }

    @Override
    public void onRefresh() {
        loadHomeData();
    }

    @Override
    public void onResume() {
        // The spacer is resized on each resume, before the base class runs.
        adjustStatusBarSpace();
        super.onResume();
        // Considered only for full users with a real garden whose location.permission flag is not
        // set. needsQuickOpenCheck is cleared only inside that branch, so for other users the
        // check repeats on every resume.
        if (needsQuickOpenCheck) {
            if (!PreferenceUtils.getBoolean3("location.permission")
                    && "USERTYPE_USER".equals(userType) && !"0".equals(gardenId)) {
                boolean isQuickOpenMode = PreferenceUtils.getBoolean2("SP_KEY_IS_QUICK_OPEN_MODE", true);
                // Quick-open mode defaults to on. The dialog appears when the mode is on and
                // either coarse or fine location permission is missing.
                if (isQuickOpenMode &&
                        (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED)) {
                    new AlertDialog.Builder(requireContext())
                            .setTitle(R.string.dialog_quickOpen_mode_title)
                            .setMessage(R.string.dialog_quickOpen_mode_msg)
                            .setPositiveButton(R.string.dialog_quickOpen_mode_btn, (dialog, which) -> onLocationDialogConfirmed(dialog, which))
                            .setNegativeButton(R.string.dialog_quickOpen_mode_btn_cancel, (dialog, which) -> dialog.cancel())
                            .setOnCancelListener(dialog -> {
                                ToastProxy.showToast2("已关闭快捷开门功能，后续可在“我的-设置”中重新开启");
                                PreferenceUtils.putBoolean2("SP_KEY_IS_QUICK_OPEN_MODE", Boolean.FALSE);
                            })
                            .setCancelable(false)
                            .show();
                }
                needsQuickOpenCheck = false;
            }
        }
    }


    /**
     * Returns false for the two tourist types and true for any other value, including null.
     * showDialog decides whether the matching login or owner dialog is shown.
     */
    public boolean isUserAllowed(boolean showDialog) {
        if ("USERTYPE_TOURIST".equals(userType)) {
            if (showDialog) {
                showLoginRequiredDialog();
            }
            return false;
        }

        if ("USERTYPE_USERTOURIST".equals(userType)) {
            if (showDialog) {
                showOwnerOnlyDialog();
            }
            return false;
        }

        return true;
    }


    /**
     * Looks in the header list first and otherwise removes from the footer list, matching where
     * attachHeader placed the holder. There is no notify here; finishRefresh redraws at the end of
     * the chain.
     */
    private void removeHeader(CustomPeakHolder holder) {
        if (adapter.getHeaderHolders().contains(holder)) {
            adapter.getHeaderHolders().remove(holder);
        } else {
            adapter.getFootHolders().remove(holder);
        }
    }


    /**
     * Maps a section code to its loader. Any other code skips straight to the next slot, so an
     * unknown code does not stall the chain.
     */
    private void loadSection(int position) {
        if (1 == position) {
            loadSuggestStatus();
        } else if (2 == position) {
            loadStaffInfo();
        } else if (3 == position) {
            loadCourts();
        } else if (4 == position) {
            loadShopAds();
        } else if (5 == position) {
            loadActivities();
        } else {
            loadNextSection();
        }

    }


    /**
     * On success ModuleUtil stores the fetched list and the grid is refilled from local storage.
     * On either failure the previously stored modules are shown, so the grid is filled from the
     * local store on every path.
     */
    private void loadModules() {
        HttpClient.get(this)
                .url("https://server.example/aapi/getAppModule")
                .addParam("gardenId", gardenId)
                .build()
                .execute(new BaseCallback<AllModuleResult>(getContext()) {
                    @Override
                    protected void onFailed(int code, String msg, AllModuleResult result) {
                        super.onFailed(code, msg, result);
                        loadLocalModules();
                    }

                    @Override
                    public void onSuccess(AllModuleResult result, int id) {
                        ModuleUtil.refreshModules(result.list, new ModuleUtil.OnModuleDataListener() {
                            @Override
                            public void onFailed(Throwable error) {
                                loadLocalModules();
                                ModuleUtil.closeRealm();
                            }

                            @Override
                            public void onSaved() {
                                loadLocalModules();
                                LogUtils.logDebug("ModuleUtil", "requestModules onSaved");
                                ModuleUtil.closeRealm();
                            }
                        });
                    }
                });
    }

    /**
     * Advances the chain by one slot; every loader calls this from both its success and failure
     * paths, which keeps sections loading one at a time in order. With the default order
     * {4,3,2,1,5} the calls run shop ads, courts, staff, suggestion and activities, and the sixth
     * call, with sectionIndex 5, ends the refresh.
     */
    private void loadNextSection() {
        if (sectionIndex < 0 || sectionIndex >= loadOrder.length) {
            finishRefresh();
            return;
        }
        int position = loadOrder[sectionIndex];
        sectionIndex += 1;
        loadSection(position);
    }

    /**
     * The default order loads shop ads first, so every other section that attaches afterwards
     * lands below the ads.
     */
    private void resetLoadOrder() {
        loadOrder = new int[]{4, 3, 2, 1, 5};
    }


    /**
     * Replaces the grid contents in place with the locally stored modules and redraws.
     */
    private void loadLocalModules() {
        ModuleUtil.getHomeModuleData(new ModuleUtil.OnModuleDataListener() {
            @Override
            public void onSearched(List<ModuleBean> modules) {
                moduleList.clear();
                moduleList.addAll(modules);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 弹框：提示只有对业主开放
    private void showOwnerOnlyDialog() {
        // The dialog is skipped when the activity is missing, finishing or destroyed, because its
        // window can no longer show one.
        if (getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed()) {
            return;
        }

        // Back and outside taps cannot close it. Confirming opens the add-plot screen.
        new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .canceledOnTouchOutside
                        (false)
                .title("提示：")
                .content
                        ("该功能仅对业主住户开放，请您验证信息")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> onAddPlotConfirmed(dialog, which))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show
                        ();
    }

    // 弹框：需要登录
    private void showLoginRequiredDialog() {
        if (getActivity() == null
                || getActivity().isFinishing()
                || getActivity().isDestroyed()) {
            return;
        }

        // Back and outside taps cannot close it. Confirming opens login and finishes the host.
        new MaterialDialog.Builder(getActivity())
                .cancelable(false)
                .canceledOnTouchOutside
                        (false)
                .title("提示：")
                .content
                        ("该功能需要您登录进行操作, 是否登录?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> onLoginConfirmed(dialog, which))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show
                        ();
    }


    /**
     * Re-reads userType from cache before checking it. Tourists and a garden of "0" skip to the
     * next section. The header takes the plot name once, when it is created, and does not update
     * it later.
     */
    private void loadSuggestStatus() {
        userType = ACacheUtil.getUserType();
        if ("USERTYPE_TOURIST".equals(userType)) {
            loadNextSection();
            return;
        }

        if ("USERTYPE_USERTOURIST".equals(userType)) {
            loadNextSection();
            return;
        }

        if ("0".equals(gardenId)) {
            loadNextSection();
            return;
        }
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://server.example/aapi/isEvaluate?gardenId=" + gardenId)
                .tag(this).build().execute(new BaseCallback<SuggestStatusResult>(getContext(), false) {
            @Override
            protected void onFailed(int code, String msg, SuggestStatusResult result) {
                loadNextSection();
            }

            @Override
            public void onSuccess(SuggestStatusResult suggestStatusResult, int id) {
                if (suggestHeader == null) {
                    suggestHeader = new HomeSuggestHeader(getContext(), LayoutInflater.from(getContext())
                            .inflate(R.layout.header_home_suggest, swipeRecyclerView.getRecyclerView(), false));
                    suggestHeader.setGardenName(currentPlot.getName());
                    attachHeader(suggestHeader);
                }
                suggestHeader.setSuggestStatus(suggestStatusResult);

                loadNextSection();
            }
        });
    }

    /**
     * Fast taps and tourists are filtered out, then false is stored under HOME_NOTICE_KEY before
     * the notice list opens.
     */
    private void openPlotNotice() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!isUserAllowed(true)) {
            return;
        }
        PreferenceUtils.putBoolean(HOME_NOTICE_KEY, false);
        openActivity(PlotNoticeActivity.class);
    }

    /**
     * Requires the locationUtil set by onLocationDialogConfirmed; both outcomes drop it
     * afterwards.
     */
    private void fetchLocations() {
        locationUtil.getLocations(new LocationUtil.GetLocationListener() {

            @Override
            public void onFailed() {
                LogUtils.logInfo("get locations failed");
                locationUtil = null;
            }

            @Override
            public void onSuccess(String[] locs) {
                LogUtils.logInfo("get locations success");
                uploadLocation(locs);
                locationUtil = null;
            }
        });
    }


    /**
     * Placement is fixed when a holder is first attached. With the default order the ads load
     * first, so courts, staff, suggestion and activities all become footers.
     */
    private void attachHeader(CustomPeakHolder holder) {

        if (!adsLoaded) {
            adapter.addHeaderHolder(holder);
        } else {
            adapter.addFootHolder(holder);
        }
    }

    /**
     * Empties the shared list and refreshes the header before the request, so a failed request
     * leaves the header with no activities. A non-empty result attaches the header once and fills
     * the list. An empty result detaches and drops the header, so a later non-empty result
     * attaches a new one.
     */
    private void loadActivities() {
        activityList.clear();
        if (activitiesHeader != null) {
            activitiesHeader.refresh();
        }
        LogUtils.logInfo("gardenId : " + gardenId);
        HttpClient.get(this).url("https://server.example/aapi/activityHomeShow")
                .addParam("gardenId", String.valueOf(currentPlot.getId()))
                .addParam("roomId", String.valueOf(currentPlot.getRoomId()))
                .build().execute(new BaseCallback<ActivitiesResult>(getContext(), false) {
            @Override
            protected void onFailed(int code,String msg,ActivitiesResult activitiesResult) {
                loadNextSection();
            }

            @Override
            public void onSuccess(ActivitiesResult activitiesResult, int id) {
                if (activitiesResult.list != null && activitiesResult.list.size() > 0) {
                    if (activitiesHeader == null) {
                        activitiesHeader = new HomeActivitiesHeader(getContext(), LayoutInflater.from(getContext())
                                .inflate(R.layout.header_home_activities, swipeRecyclerView.getRecyclerView(), false), NewHomeFragment.this, activityList);
                        attachHeader(activitiesHeader);
                    }
                    if (activitiesResult.list != null && activitiesResult.list.size() > 0) {
                        activityList.addAll(activitiesResult.list);
                    }
                } else {
                    if (activitiesHeader != null) {
                        removeHeader(activitiesHeader);
                        activitiesHeader = null;
                    }
                }
                loadNextSection();
            }
        });
    }

    /**
     * Gives the adapter the shared ads and module lists plus holder factories bound to this
     * fragment.
     */
    protected NewHomeAdapter createAdapter() {
        return new NewHomeAdapter(getContext(), adsList, new HomeAdHolderFactory(NewHomeFragment.this), moduleList, new HomeTopHolderFactory(NewHomeFragment.this));
    }

}
