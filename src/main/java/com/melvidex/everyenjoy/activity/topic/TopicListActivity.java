/*
 * Lists the topics of one theme for the user's default garden, ten per page, with like,
 * open-detail and theme-intro actions. loadData takes themeId from the extras or from the
 * deep-link Uri. loadTabInfo then fetches the theme, may show the intro icon, adds a publish
 * button, and only then starts loadTopics. Refresh resets pageNo to 1 and load-more increments it.
 * Changes made in TopicDetailActivity come back as EventBus events. handleEvent edits dataList at
 * clickedPosition and sets needsRefresh, and onResume applies one matching adapter notification.
 * clickedPosition links onItemClick or onLikeClick to those later updates.
 */
package com.melvidex.everyenjoy.activity.topic;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.fragment.NewNeighborFragment;
import com.melvidex.everyenjoy.holder.neighbor.PostHolderCreator;
import com.melvidex.everyenjoy.holder.neighbor.TopicLikeListener;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.TopicType;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.topic.TopicTabResult;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.List;
import java.util.Locale;

public class TopicListActivity extends RecyclerBaseActivity<Topics.ListBean> implements TopicLikeListener {

    public static final String TITLE_KEY = "key.bundle.title";
    /**
     * TopicTabActivity reads the theme id under this same key.
     */
    public static final String THEME_ID_KEY = "key.bundle.theme.id";

    /**
     * True when themeId came from the Uri. loadTabInfo then opens the intro screen automatically.
     */
    private boolean fromDeepLink;
    private String title;
    private String themeId;

    /**
     * Page numbers start at 1. onFailed steps pageNo back for any page after the first.
     */
    private int pageNo = 1;
    /**
     * Only TOPIC_EVENT_CODE events whose TopicType matches this value trigger a refresh.
     */
    private int topicType = 1;
    /**
     * Set by onItemClick and onLikeClick. Events 30060 and 30061 and onResume act on this row.
     */
    private int clickedPosition;
    /**
     * Tells onResume to send remove notifications instead of a change notification.
     */
    private boolean topicDeleted;
    /**
     * Set by handleEvent and cleared by onResume, so each batch of changes is shown once.
     */
    private boolean needsRefresh;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_post;
    }

    /**
     * Builds a bottom-centred button sized from dimension resources. A click opens topic creation
     * through SchemeRouter with themeId and the tab name, or an empty name when tab is null.
     */
    private void addPublishButton(final TopicTabResult tabResult) {
        Button btnPublish = new Button(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_260), getResources().getDimensionPixelSize(R.dimen.qb_px_120));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.qb_px_60));
        btnPublish.setLayoutParams(layoutParams);
        btnPublish.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_join_theme));
        btnPublish.setText("立即发布");
        btnPublish.setPadding(0, 0, 0, 0);
        btnPublish.setGravity(Gravity.CENTER);
        btnPublish.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_44));
        btnPublish.setTextColor(Color.WHITE);
        btnPublish.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tabName = tabResult.tab != null ? tabResult.tab.name : "";
                SchemeRouter.openUriString(TopicListActivity.this, "joylife://topiccreate?id=" + themeId + "&name=" + tabName);
            }
        }));
        ((ViewGroup) recyclerView.getParent()).addView(btnPublish, 2);
    }

    private void loadTopics() {
        // Uses the first stored row with isDefault=1. With no such row, gardenId stays 0 and the
        // request uses garden 0.
        List<PlotsResult> plotsResults = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1");
        int gardenId = 0;
        if (plotsResults != null && plotsResults.size() > 0) {
            gardenId = plotsResults.get(0).getId();
        }

        // 加载论坛
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url(String.format(Locale.getDefault(), "https://api.neighborhood.example/aapi/gardens/%1$d/topics", gardenId))
                .addParams("type", themeId)
                .addParams("pageNo", pageNo + "")
                .addParams("pageSize", 10 + "")
                .build()
                .execute(new BaseCallback<Topics>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, Topics topics) {
                        // Rolls back the increment from onLoadMore. For example, if page 3 fails,
                        // pageNo returns to 2 and the next load-more asks for page 3 again.
                        // complete() ends the refresh or load-more indicator.
                        if (pageNo > 1) pageNo--;
                        recyclerView.complete();
                    }

                    @Override
                    public void onSuccess(Topics result, int id) {
                        // The page is passed to both base-class helpers: first for the load-more
                        // state, then to append the rows.
                        updateLoadMoreState(result.getList());
                        appendData(result.getList());
                    }
                });
    }

    private void loadTabInfo() {
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url(String.format(Locale.getDefault(), "https://api.neighborhood.example/aapi/tabById/%1$s", Uri.encode(themeId)))
                .build()
                .execute(new BaseCallback<TopicTabResult>(this, this) {
                    @Override
                    public void onSuccess(TopicTabResult result, int id) {
                        // The intro icon appears only when the tab has non-empty content.
                        // Deep-link launches then open the intro at once.
                        if (result.tab != null && !TextUtils.isEmpty(result.tab.content)) {
                            // 主题有介绍内容时显示入口
                            showRightIcon(R.drawable.icon_q_r_black);
                            if (fromDeepLink) {
                                onRightClick();
                            }
                        }
                        // The button and the topic list depend only on this request succeeding,
                        // not on the tab having content. If it fails, neither appears.
                        addPublishButton(result);
                        loadTopics();
                    }
                });
    }

    /**
     * 点赞的点击事件
     *
     * @param position 点赞item的位置
     * @param topic    所点赞的Topic对象
     */
    @Override
    public void onLikeClick(int position, Topics.ListBean topic) {
        // Stored before the request so that the callback and any later events target this row.
        clickedPosition = position;
        String isGood = "";
        // 0 sends "1" and any other value sends "2", as in TopicDetailActivity.
        if (topic.getIsGood() == 0) {
            // 未点赞，发送点赞
            isGood = "1";
        } else {
            // 已点赞，取消点赞
            isGood = "2";
        }
        updateGoodStatus(isGood, String.valueOf(topic.getId()));
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Enables delivery of the detail screen's events to handleEvent.
        return true;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        Bundle args = new Bundle();
        // The title goes under the key string "ZLJWeb.BUNDLE_KEY_TITLE", next to the theme id that
        // TopicTabActivity reads.
        args.putString("ZLJWeb.BUNDLE_KEY_TITLE", title);
        args.putString(THEME_ID_KEY, themeId);
        openActivity(TopicTabActivity.class, args);
    }

    @Override
    protected void handleExtras(Bundle args) {
        // Falls back to a default title when the extra is absent.
        title = args.getString(TITLE_KEY, "当前主题");
        themeId = args.getString(THEME_ID_KEY);
    }

    @Override
    protected void handleEvent(Event event) {
        if (event.getCode() == NewNeighborFragment.TOPIC_EVENT_CODE) {
            // The data is cast to TopicType, so events with this code must carry one.
            TopicType type = (TopicType) event.getData();
            if (type.getType() != topicType) {
                return;
            }
            LogUtils.logDebug("onEventComing 1");
            onRefresh();
        }
        // Handles replies posted from TopicDetailActivity. For "hi|42", it finds the row with id
        // 42, appends a reply with content "hi" and the current user's nickname, and increments
        // replyCount. The user row is found by the preference "userId" in the default database.
        // The loop stops at the first match. When nothing matches, the list is unchanged but
        // needsRefresh is still set.
        if (event.getCode() == 30062) {
            String replyString = String.valueOf(event.getData());
            String[] split = replyString.split("\\|");
            LogUtils.logDebug("0 : " + split[0]);
            LogUtils.logDebug("1 : " + split[1]);
            int i = 0;
            for (; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == Integer.parseInt(split[1])) {
                    DbManager db = DbHelper.getDefaultDatabase();
                    int userid = PreferenceUtils.getInt2("userId");
                    UserBean localUserBean = db.findAllByWhere(UserBean.class, "id=" + userid).get(0);

                    TopicReply topicReply = new TopicReply();
                    topicReply.content = split[0];
                    topicReply.userName = localUserBean.getNickName();

                    dataList.get(i).getTopicReply().add(topicReply);
                    dataList.get(i).setReplyCount(dataList.get(i).getReplyCount() + 1);
                    LogUtils.logDebug("break");
                    break;
                }
            }
            needsRefresh = true;
        }

        if (event.getCode() == 30061) {
            // Removes the row opened from this list. The data is changed now and the adapter is
            // told in onResume.
            dataList.remove(clickedPosition);
            topicDeleted = true;
            needsRefresh = true;
        }

        if (event.getCode() == 30060) {
            // Flips isGood with |x-1| (0 becomes 1, 1 becomes 0), then adjusts the count by the
            // new state. Example: isGood 1 with count 5 becomes isGood 0, count 4.
            dataList.get(clickedPosition).setIsGood(Math.abs(dataList.get(clickedPosition).getIsGood() - 1));
            dataList.get(clickedPosition).setGoodCount(dataList.get(clickedPosition).getGoodCount() + ((dataList.get(clickedPosition).getIsGood() == 1) ? 1 : -1));
            needsRefresh = true;
        }
    }

    @Override
    public BodyListener<Topics.ListBean> createItemDelegate() {
        return new PostHolderCreator(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Pull-to-refresh calls onRefresh, and reaching the end calls onLoadMore, both through
        // this listener.
        recyclerView.setRefreshEnable(true);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.green_color);
        recyclerView.setOnLoadListener(this);
        // Adds a divider between rows, its thickness from a dimension and its colour the
        // background colour.
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.qb_px_3), getResources().getColor(R.color.background)));
    }

    @Override
    public void loadData() {
        // Deep-link fallback: the "name" and "id" query parameters become title and themeId.
        if (TextUtils.isEmpty(themeId)) {
            title = SchemeRouter.getQueryParam(getIntent().getData(), "name");
            themeId = SchemeRouter.getQueryParam(getIntent().getData(), "id");
            fromDeepLink = true;
        }

        // Without a theme id, only a toast is shown and nothing is requested. The screen stays
        // open.
        if (TextUtils.isEmpty(themeId)) {
            ToastUtils.show(this, "主题ID不存在", true);
            return;
        }

        setToolbarTitle(title);
        loadTabInfo();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. A failure steps it back in onFailed.
        pageNo++;
        loadTopics();
    }

    @Override
    public void onRefresh() {
        // Clears rows and resets to the first page, so the response replaces the list instead of
        // adding to it.
        clearData();
        pageNo = 1;
        loadTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only one row is updated per resume. For a delete in a list of 10 with position 3,
        // dataList is now 9 long. The code notifies removal at 3 and a change over positions 3
        // through 8 (count 6), so later rows rebind to their new positions.
        if (needsRefresh) {
            LogUtils.logDebug(getClass().getSimpleName(), "onResume refreshAble");
            if (!topicDeleted) {
                LogUtils.logDebug(getClass().getSimpleName(), "onResume not Delete");
                adapter.notifyItemChanged(clickedPosition);
            } else {
                LogUtils.logDebug(getClass().getSimpleName(), "onResume is Delete");
                topicDeleted = false;
                adapter.notifyItemRemoved(clickedPosition);
                adapter.notifyItemRangeChanged(clickedPosition, dataList.size() - clickedPosition);
            }
            needsRefresh = false;
        }
    }

    // 点赞或反赞
    public void updateGoodStatus(final String isGood/*1表示赞，2表示反赞*/, final String topicId) {
        // Copied at call time, so a later click that changes clickedPosition cannot redirect this
        // response.
        final int position = clickedPosition;
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://api.neighborhood.example/aapi/topicGood")
                .tag(this)
                .addParams("topicId", topicId)
                .addParams("isGood", isGood)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, true) {
                    @Override
                    public void onSuccess(HttpResponse result, int id) {
                        // 说明有更改
                        dataList.get(position).setIsGood((("1".equals(isGood)) ? 1 : 0));
                        dataList.get(position).setGoodCount(dataList.get(position).getGoodCount() + (("1".equals(isGood)) ? 1 : -1));
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onItemClick(int position, Topics.ListBean item) {
        Bundle b = new Bundle();
        b.putString("topicId", String.valueOf(item.getId()));
        // Detail screens opened from this list get typeClickAble false.
        b.putBoolean("typeClickAble", false);
        openActivity(TopicDetailActivity.class, b);
        // Recorded so that events from the detail screen apply to this row.
        clickedPosition = position;
    }
}
