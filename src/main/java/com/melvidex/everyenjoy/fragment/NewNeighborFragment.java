/*
 * Shows the neighborhood topic feed for the user's default garden: a collapsing app bar with an ad
 * banner, a header row of top users, and a paged list of posts with pull-to-refresh and load-more.
 * A refresh or load-more runs a fixed chain of requests: loadTopUsers, then loadAds, then
 * loadTopics, and each step starts the next on success and on failure. loadGeneration and pageNo
 * are shared by these callbacks so that stale pages are dropped and failed pages can be retried.
 * Like, reply and delete results from other screens arrive as events, change the topics list in
 * place, and are drawn on the next onResume.
 */
package com.melvidex.everyenjoy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.NewPostedActivity;
import com.melvidex.everyenjoy.activity.topic.MyTopicsActivity;
import com.melvidex.everyenjoy.activity.topic.TopicDetailActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.FragmentNewNeighborBinding;
import com.melvidex.everyenjoy.fragment.base.CustomLiftFragment;
import com.melvidex.everyenjoy.holder.neighbor.PostHolderCreator;
import com.melvidex.everyenjoy.holder.neighbor.TopicLikeListener;
import com.melvidex.everyenjoy.holder.topic.TopUserHeader;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.tip.TipsView;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.ADModel;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.TopicType;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.topic.TopUsersResult;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.viewutil.NeighborBannerImageLoader;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewNeighborFragment
        extends CustomLiftFragment<FragmentNewNeighborBinding>
        implements SwipeRecyclerView.OnLoadListener, TopicLikeListener {
    /**
     * Public event code; when an event with this code carries a TopicType whose type equals
     * topicType, onReceiveEvent reloads the whole feed.
     */
    public static final int TOPIC_EVENT_CODE = 3090;
    /**
     * Request code for the video recorder; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_VIDEO_RECORD = 3366;
    SwipeRecyclerView swipeRecyclerView;
    RelativeLayout bannerContainer;
    private DefaultAdapter<Topics.ListBean> topicAdapter;
    private List<Topics.ListBean> topics;
    private List<ADModel.AdsListBean> adsList;
    /**
     * 1-based page sent as pageNo. onRefresh resets it to 1, onLoadMore adds one, and a failed
     * load for a page above 1 takes one back off.
     */
    private int pageNo = 1;
    /**
     * Counter raised by each onRefresh. loadTopics captures its value when a request starts, and
     * the callbacks ignore any response whose captured value no longer matches.
     */
    private int loadGeneration;
    /**
     * Id of the default garden, read by loadGardenId. It stays 0 and gardenIdText stays null when
     * no row is marked as default.
     */
    private int gardenId;
    private String gardenIdText;

    /**
     * Lets the first onResume run its pending-update check even while the fragment is hidden.
     */
    private boolean firstResume = true;
    /**
     * Index into topics (headers not counted) of the row last liked or opened. The 30060 and 30061
     * events and onResume act on this row.
     */
    private int selectedPosition;
    /**
     * needsRefresh marks that topics changed while another screen was in front; isItemDeleted
     * tells onResume to animate a removal rather than redraw one row.
     */
    private boolean needsRefresh;
    private boolean isItemDeleted;
    /**
     * Topic type this feed answers to when it receives TOPIC_EVENT_CODE.
     */
    private int topicType = 1;
    TopUserHeader topUserHeader;
    /**
     * Set by onAppBarOffset so that banner taps are ignored while the banner is more than half
     * faded.
     */
    private boolean bannerClickable = true;

    /**
     * Binds the views from the generated binding and wires the buttons. Tapping the create button
     * opens the post editor through onClick; a long press starts the video-recording path instead.
     */
    private void initViews() {
        swipeRecyclerView = getBinding().fragmentNewNeighborContent;
        bannerContainer = getBinding().fragmentNewNeighborBg;
        getBinding().fragmentNewNeighborMyPost.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewNeighborNewPost.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewNeighborCreate.setOnClickListener(new SafeClickListener(this::onClick));
        // Returning true consumes the long press, so no ordinary click fires after it.
        getBinding().fragmentNewNeighborCreate.setOnLongClickListener(v -> { requestRecordPermissions(); return true; });
    }

    /**
     * Fetches one page of 10 topics for gardenId at the current pageNo and appends it to topics.
     * It never clears the list; onRefresh does that before the chain starts.
     */
    private void loadTopics() {
        // Captured now and compared in both callbacks. Example: page 2 is in flight with
        // generation 0, and the user pulls to refresh (generation becomes 1). The late page-2
        // reply is then dropped instead of being appended to the new list.
        final int generation = loadGeneration;
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(String.format(Locale.getDefault(), "https://api.example/aapi/gardens/%1$d/topics", gardenId))
                .tag(this)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", "10")
                .build()
                .execute(new BaseCallback<Topics>(getContext(), false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, Topics topicsResponse) {
                        if (generation != loadGeneration) return;
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. Page 1 is never decremented below 1.
                        if (pageNo > 1) pageNo -= 1;
                        swipeRecyclerView.complete();
                    }

                    @Override
                    public void onSuccess(Topics response, int id) {
                        if (generation != loadGeneration) return;
                        // An empty or missing list ends paging even on page 1, where it also shows
                        // the no-posts message to an empty feed.
                        if (response.getList() == null || response.getList().size() == 0) {
                            // 本页数据已经全部显示
                            showMessage("暂无帖子");
                            swipeRecyclerView.setLoadMoreEnable(false);
                            swipeRecyclerView.setHasBottom(false);
                            swipeRecyclerView.complete();
                            // Still notifies so that a list cleared by onRefresh is redrawn empty.
                            topicAdapter.notifyDataSetChanged();
                        } else {
                            topics.addAll(response.getList());
                            // A short page means the server has no more. Example: 7 items come
                            // back with pageSize 10, so load-more and the bottom view are switched
                            // off until the next onRefresh.
                            if (response.getList().size() < 10) {
                                swipeRecyclerView.setLoadMoreEnable(false);
                                swipeRecyclerView.setHasBottom(false);
                            }
                            swipeRecyclerView.complete();
                            topicAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Reads the plots table for rows with isDefault=1 and uses the first one. It must run before
     * any request, because every URL and the ads parameter are built from gardenId or
     * gardenIdText.
     */
    private void loadGardenId() {
        List<PlotsResult> plotsResults = DbHelper.openNamedDatabase(getActivity(), AppConstants.PlotsTable)
                .query(PlotsResult.class, "isDefault=1");
        // With no default row, both fields keep their earlier values: 0 and null on the first run.
        if (plotsResults != null && plotsResults.size() > 0) {
            gardenId = plotsResults.get(0).getId();
            gardenIdText = String.valueOf(gardenId);
        }
    }

    /**
     * Creates topics and the adapter, which share one list. Every later change to topics needs a
     * matching notify call on topicAdapter to be drawn.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        swipeRecyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);

        topics = new ArrayList<>();
        topicAdapter = new DefaultAdapter<>(getContext(),
                topics,
                R.layout.item_post,
                new PostHolderCreator(this));
        swipeRecyclerView.setAdapter(topicAdapter);
        // Starts with load-more and the bottom view on; loadTopics switches them off when a page
        // comes back short or empty.
        swipeRecyclerView.setHasBottom(true);
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setRefreshEnable(true);
        swipeRecyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.green_color);
        swipeRecyclerView.setOnLoadListener(this);
        swipeRecyclerView.getRecyclerView()
                .addItemDecoration(new RecycleViewDivider(
                        getContext(),
                        LinearLayoutManager.VERTICAL,
                        getResources().getDimensionPixelSize(R.dimen.qb_px_40),
                        getResources().getColor(R.color.background)));
    }

    /**
     * Reads the status-bar height as the top of the visible window frame, then grows the toolbar
     * by that much and pads its content down, so the toolbar draws behind the status bar with its
     * content below it.
     */
    private void setupToolbarInsets() {
        Rect r = new Rect();
        getActivity()
                .getWindow()
                .getDecorView()
                .getWindowVisibleDisplayFrame(r);
        // Adds to the current height instead of setting it, so running this a second time would
        // add r.top again.
        getBinding().fragmentNewNeighborToolbar.getLayoutParams().height = getBinding().fragmentNewNeighborToolbar.getLayoutParams().height + r.top;
        getBinding().fragmentNewNeighborToolbar.setPadding(0, r.top, 0, 0);
        FrameLayout.LayoutParams topButtonLayoutParams = (FrameLayout.LayoutParams) getBinding().fragmentNewNeighborTopButtonLayout.getLayoutParams();
        topButtonLayoutParams.topMargin = r.top;

        getBinding().fragmentNewNeighborAppbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
    }

    /**
     * Called on every app-bar scroll. verticalOffset runs from 0 (expanded) to -totalScrollRange
     * (collapsed).
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh works only when the app bar is fully expanded, so a pull while collapsed
        // scrolls the app bar rather than refreshing.
        swipeRecyclerView.getSwipeRefreshLayout().setEnabled(verticalOffset >= 0);
        // Fraction collapsed. Example: range 400 and offset -100 give 0.25, so the banner is drawn
        // at 0.75 alpha and stays clickable. Offset -300 gives 0.75, so taps are ignored.
        float alpha = Math.abs(verticalOffset / (float) appBarLayout.getTotalScrollRange());
        getBinding().fragmentNewNeighborBannerLayout.setAlpha(1 - alpha);
        bannerClickable = alpha < 0.5;

        int bannerButtomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_200);
        int maxMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_366);
        // The banner slides up in proportion to the collapse: at offset -100 of 400, curMargin is
        // a quarter of qb_px_366.
        int curMargin = (int) (maxMargin * Math.abs(verticalOffset / (float) appBarLayout.getTotalScrollRange()));
        // Top margin equals the minus qb_px_200 base, minus the slide, plus the status bar height.
        // When fully expanded this differs from the value set in initView by the status bar
        // height.
        int realMargin = -1 * bannerButtomMargin - curMargin + TipsView.getStatusBarHeight(getActivity());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        layoutParams.setMargins(0, realMargin, 0, 0);
    }

    /**
     * Loads the banner ads for gardenIdText and then always moves on to loadTopics. On failure the
     * banner keeps whatever it showed before.
     */
    private void loadAds() {
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/topics/ads")
                .tag(this)
                .addParams("gardenid", gardenIdText)
                .build()
                .execute(new BaseCallback<ADModel>(getContext(), false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, ADModel adModel) {
                        // 如果广告列表请求失败，则跳过获取广告这个步骤，获取帖子列表
                        loadTopics();
                    }

                    @Override
                    public void onSuccess(ADModel adModel, int id) {
                        // Stops the running auto-play before the images are replaced and playback
                        // restarts.
                        getBinding().fragmentNewNeighborBanner.stopAutoPlay();
                        // onBannerClick looks up taps in this field by position, so it must match
                        // the images given to the banner.
                        adsList = adModel.getAds_List();
                        getBinding().fragmentNewNeighborBanner.setImages(adsList)
                                .setImageLoader(new NeighborBannerImageLoader())
                                .setOnBannerListener(position -> onBannerClick(position))
                                .start();

                        // banner create success then get the topics
                        loadTopics();
                    }

                    private void onBannerClick(int position) {
                        // Drops taps while the banner is mostly faded (see onAppBarOffset).
                        if (!bannerClickable) return;

                        UrlUtil.handleCustomUrl(getContext(), NewNeighborFragment.this,
                                adsList.get(position).getTargetUri(), new UrlUtil.CustomUrlHandler() {
                                    @Override
                                    public void onSuccess(String url, boolean isInner) {

                                    }

                                    @Override
                                    public void onFailed(String url, boolean isScheme) {

                                    }
                                });
                    }
                });
    }

    /**
     * First step of the refresh chain. It fetches the garden's top users for the list header and
     * then calls loadAds whether the request succeeds or fails.
     */
    private void loadTopUsers() {
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(String.format(Locale.getDefault(), "https://api.example/aapi/getStarByGardenId/%1$d", gardenId))
                .tag(this)
                .build()
                .execute(new BaseCallback<TopUsersResult>(getContext(), this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, TopUsersResult topUsersResult) {
                        super.onFailed(errCode, errMsg, topUsersResult);
                        // On failure the header row is removed, so the post rows move up by one
                        // adapter position.
                        topicAdapter.getHeaderHolders().clear();
                        topicAdapter.notifyDataSetChanged();
                        loadAds();
                    }

                    @Override
                    public void onSuccess(TopUsersResult topUsersResult, int id) {
                        // The header holder is built once and added to the adapter; later
                        // refreshes only give it the new user list, which keeps one header in
                        // place.
                        if (topUserHeader == null) {
                            topUserHeader = new TopUserHeader(getContext(), topUsersResult.list,
                                    LayoutInflater.from(getContext())
                                            .inflate(R.layout.header_neighbor, swipeRecyclerView.getRecyclerView(), false));
                            topicAdapter.addHeaderHolder(topUserHeader);
                        } else {
                            topUserHeader.updateUsers(topUsersResult.list);
                        }

                        loadAds();
                    }
                });
    }

    /**
     * Asks for permissions through the Acp helper. Only when they are granted does it open
     * RecordedActivity; its result comes back in onActivityResult under REQUEST_VIDEO_RECORD.
     */
    private void requestRecordPermissions() {
        Acp.getInstance(getContext())
                .request(new AcpOptions.Builder().o(true)
                        .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                        .n("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                        .i("关闭")
                        .l("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                        .h(), new AcpListener() {
                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast(permissions.toString() + "权限拒绝");
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getContext(), RecordedActivity.class);
                        startActivityForResult(intent, REQUEST_VIDEO_RECORD);
                    }
                });
    }

    @Override
    protected View getPlaceholderView() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Order matters: the views must be bound before bannerContainer is used, and the adapter must
     * exist before loadTopUsers starts, because its callbacks modify topicAdapter.
     */
    @Override
    protected void initView() {
        initViews();
        loadGardenId();

        // Starting banner offset, which pulls the banner up by qb_px_200. onAppBarOffset
        // recomputes it once scrolling begins.
        RelativeLayout.LayoutParams bannerContainerLayoutParams = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        bannerContainerLayoutParams.setMargins(0, -1 * getResources().getDimensionPixelSize(R.dimen.qb_px_200), 0, 0);

        setupToolbarInsets();
        setupRecyclerView();
        loadTopUsers();
    }

    @Override
    protected void onReceiveEvent(Event eventCenter) {

        if (eventCenter.getCode() == TOPIC_EVENT_CODE) {
            // The casts assume the event data is a TopicType whenever this code is sent.
            if (((TopicType) eventCenter.getData()).getType() == topicType) {
                LogUtils.logDebug("onEventComing 1");
                onRefresh();
            }
        }

        // Data is "content|topicId". The first part becomes the reply text and the second is
        // parsed as the topic id to find.
        if (eventCenter.getCode() == 30062) {
            String[] strArray = String.valueOf(eventCenter.getData()).split("\\|");
            LogUtils.logDebug("0 : " + strArray[0]);
            LogUtils.logDebug("1 : " + strArray[1]);

            // 修改列表信息
            for (int i = 0; i < topics.size(); i++) {
                // Matches by topic id, not by selectedPosition, and stops at the first match.
                if (topics.get(i).getId() != Integer.parseInt(strArray[1])) {
                    continue;
                }
                // Reads the signed-in user's nickname from the default database row whose id is
                // the stored userId, and takes the first result.
                List<UserBean> userBeen = DbHelper.getDefaultDatabase()
                        .query(UserBean.class, "id=" + PreferenceUtils.getInt("userId"));
                UserBean userBean = userBeen.get(0);

                TopicReply topicReply = new TopicReply();
                topicReply.content = strArray[0];
                topicReply.userName = userBean.getNickName();
                topics.get(i).getTopicReply().add(topicReply);
                topics.get(i).setReplyCount(topics.get(i).getReplyCount() + 1);
                LogUtils.logDebug("break");
                break;
            }
            // The list changed in place; the row is redrawn in onResume, which notifies the row at
            // selectedPosition.
            needsRefresh = true;
        }

        if (eventCenter.getCode() == 30061) {
            // Removes the row at selectedPosition. onResume then sends the matching removal and
            // range-change notifications.
            topics.remove(selectedPosition);
            isItemDeleted = true;
            needsRefresh = true;
        }

        if (eventCenter.getCode() == 30060) {
            // abs(isGood - 1) flips between 0 and 1. Example: isGood 0 becomes 1 and goodCount
            // goes up by one; 1 becomes 0 and goodCount goes down by one.
            topics.get(selectedPosition).setIsGood(Math.abs(topics.get(selectedPosition).getIsGood() - 1));
            topics.get(selectedPosition).setGoodCount(topics.get(selectedPosition).getGoodCount()
                    + (topics.get(selectedPosition).getIsGood() == 1 ? 1 : -1));

            needsRefresh = true;
        }
    }

    @Override
    public void onLoadMore() {
        pageNo += 1;
        loadAds();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful recorder result that carries data; results of other types are
        // ignored.
        if (REQUEST_VIDEO_RECORD == requestCode && resultCode == Activity.RESULT_OK && null != data) {
            // A missing type counts as 1, which is the only type handled.
            int type = data.getIntExtra("result_data_type", 1);
            if (type == 1) {
                String path = data.getStringExtra("intent_path");
                // An empty path shows the failure message and opens nothing.
                if (TextUtils.isEmpty(path)) {
                    showMessage("小视频视频处理失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key.bundle.video.path", path);
                openActivityWithBundle(NewPostedActivity.class, bundle);
            }
        }
    }

    /**
     * The my-posts button opens the user's topics. Both the new-post and create buttons open the
     * post editor with no video attached.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_new_neighbor_my_post:
                openActivity(MyTopicsActivity.class);
                break;
            case R.id.fragment_new_neighbor_new_post:
            case R.id.fragment_new_neighbor_create:
                openActivity(NewPostedActivity.class);
                break;
        }
    }

    /**
     * Clears the list and paging state at once, then runs the full chain starting with the top
     * users.
     */
    @Override
    public void onRefresh() {
        // Makes any page request still in flight stale, so it cannot append to the cleared list
        // (see loadTopics).
        loadGeneration++;
        topics.clear();
        topicAdapter.notifyDataSetChanged();
        pageNo = 1;
        // 如果分页失败了，则需要打开上拉加载
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setHasBottom(true);
        loadTopUsers();
    }

    /**
     * Draws changes queued by events while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, a hidden fragment leaves needsRefresh set until a later resume.
        if (!firstResume && hidden) {
            return;
        }
        firstResume = false;
        if (needsRefresh) {
            LogUtils.logDebug(getClass().getSimpleName(), "onResume refreshAble");
            if (isItemDeleted == false) {
                LogUtils.logDebug(getClass().getSimpleName(), "onResume not Delete");
                // Adapter positions count header holders first. Example: one header and
                // selectedPosition 3 give adapter position 4.
                topicAdapter.notifyItemChanged(selectedPosition + topicAdapter.getHeaderHolders().size());
            } else {
                LogUtils.logDebug(getClass().getSimpleName(), "onResume is Delete");
                isItemDeleted = false;
                topicAdapter.notifyItemRemoved(selectedPosition + topicAdapter.getHeaderHolders().size());
                // Rows after the removed one moved up by one, so they are rebound from the removed
                // position to the end. With 9 topics left and selectedPosition 3, that is 6 rows.
                topicAdapter.notifyItemRangeChanged(selectedPosition + topicAdapter.getHeaderHolders().size(), topics.size() - selectedPosition);
            }
            needsRefresh = false;
        }
    }

    @Override
    public void onLikeClick(int position, Topics.ListBean item) {
        // Recorded before the request, because setTopicGood reads selectedPosition at once.
        selectedPosition = position;
        // Sends "1" when the topic is not yet liked and "2" when it is.
        setTopicGood(String.valueOf(item.getIsGood() == 0 ? 1 : 2), String.valueOf(item.getId()));
    }

    @Override
    public void onItemClick(int position, Topics.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", String.valueOf(item.getId()));
        openActivityWithBundle(TopicDetailActivity.class, bundle);
        // Remembers the row so that events sent back from the detail screen apply to it.
        selectedPosition = position;
    }

    public void setTopicGood(final String operate, final String topicId) {
        // Captures the row now, because selectedPosition may change before the reply arrives.
        final int position = selectedPosition;
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/topicGood")
                .tag(this)
                .addParams("topicId", topicId)
                .addParams("isGood", operate)
                .build()
                .execute(new BaseCallback<HttpResponse>(getContext(), true) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        // Skips the update if the list was refreshed or shortened meanwhile: the
                        // position must still exist and still hold the same topic id.
                        if (position < 0 || position >= topics.size()
                                || !String.valueOf(topics.get(position).getId()).equals(topicId)) return;
                        // "1" sets liked and adds one to the count. Any other operate value, such
                        // as "2", clears the like and takes one away.
                        topics.get(position).setIsGood("1".equals(operate) ? 1 : 0);
                        topics.get(position).setGoodCount(topics.get(position).getGoodCount() + ("1".equals(operate) ? 1 : -1));
                        topicAdapter.notifyItemChanged(position + topicAdapter.getHeaderHolders().size());
                    }
                });
    }
}
