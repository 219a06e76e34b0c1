/*
 * Shows one user's topics as a paged list and keeps the rows in step with changes made on other
 * screens. loadData takes the user id from the extras or, failing that, from the launching URI,
 * and loadTopics then fetches page pageNo, ten rows at a time, for the default plot stored in the
 * local database. onRefresh goes back to page 1 and onLoadMore moves to the next page. handleEvent
 * edits dataList directly and sets needRefresh, and onResume later tells the adapter which row
 * changed. Item and like clicks record currentPosition before they open the detail screen or send
 * the like request.
 */
package com.melvidex.everyenjoy.activity.topic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.AppConstants;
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
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.TopicType;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.List;

/**
 * @FileName : UserTopicListActivity.java
 * @Description : 用户的所有帖子
 */

public class UserTopicListActivity extends RecyclerBaseActivity<Topics.ListBean> implements TopicLikeListener {
    public static final String KEY_BUNDLE_TITLE = "key.bundle.title";
    public static final String KEY_BUNDLE_USER_ID = "key.bundle.user.id";
    private String title;
    private String userId;
    /**
     * Set when the user id and title were read from the launching URI instead of the extras.
     */
    private boolean fromScheme;
    /**
     * pageNo is the 1-based page most recently requested. topicType stays 1 and is compared with
     * the type carried by the neighbor-fragment topic event.
     */
    private int pageNo = 1, topicType = 1;
    /**
     * Row last opened or liked. Events 30060 and 30061 edit dataList at this index, so it must
     * still point at that row when they arrive. The like callback uses the index held when sent.
     */
    private int currentPosition;
    /**
     * Set by handleEvent and cleared by onResume, so each batch of edits leads to one adapter
     * notification when the screen comes back.
     */
    private boolean needRefresh;
    /**
     * Tells onResume to send a removal notification instead of a change notification for
     * currentPosition.
     */
    private boolean isDeleted;

    @Override
    protected void handleEvent(Event event) {
        // For this event code the data must be a TopicType. Only a matching type reloads the whole
        // list from page 1.
        if (event.getCode() == NewNeighborFragment.TOPIC_EVENT_CODE && ((TopicType) event.getData()).getType() == topicType) {
            LogUtils.logDebug("onEventComing 1");
            onRefresh();
        }
        if (event.getCode() == 30062) {
            // data is "replyContent|topicId"
            String[] arr = String.valueOf(event.getData()).split("\\|");
            // The data must contain a "|", or arr has a single entry and arr[1] cannot be read.
            LogUtils.logDebug("0 : " + arr[0]);
            LogUtils.logDebug("1 : " + arr[1]);

            // Only the first row whose id equals the parsed topic id is updated.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == Integer.parseInt(arr[1])) {
                    DbManager dbManager = DbHelper.getDefaultDatabase();
                    // This local userId shadows the field. The reply author is the nick name of
                    // the first stored UserBean row whose id matches the saved preference.
                    int userId = PreferenceUtils.getInt2("userId");
                    UserBean userBean = dbManager.query(UserBean.class, "id=" + userId).get(0);
                    TopicReply reply = new TopicReply();
                    reply.content = arr[0];
                    reply.userName = userBean.getNickName();
                    dataList.get(i).getTopicReply().add(reply);
                    // The reply and the count are changed only in memory. The server is not asked
                    // again.
                    dataList.get(i).setReplyCount(dataList.get(i).getReplyCount() + 1);
                    LogUtils.logDebug("break");
                    break;
                }
            }
            // needRefresh is set whether or not a row matched.
            needRefresh = true;
        }

        if (event.getCode() == 30061) {
            dataList.remove(currentPosition);
            isDeleted = true;
            needRefresh = true;
        }

        if (event.getCode() == 30060) {
            // Math.abs(isGood - 1) flips the flag: 1 becomes 0 and 0 becomes 1.
            dataList.get(currentPosition).setIsGood(Math.abs(dataList.get(currentPosition).getIsGood() - 1));
            // The count follows the new flag. If it is now 1, the count goes up by 1; if it is now
            // 0, the count goes down by 1.
            dataList.get(currentPosition).setGoodCount(dataList.get(currentPosition).getGoodCount() + (dataList.get(currentPosition).getIsGood() == 1 ? 1 : -1));
            needRefresh = true;
        }
    }

    /**
     * The garden id is the id of the first plot marked isDefault=1, or 0 when there is none.
     */
    private void loadTopics() {
        List<PlotsResult> plots = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).query(PlotsResult.class, "isDefault=1");
        int plotId = 0;
        if (plots != null && plots.size() > 0) plotId = plots.get(0).getId();
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/self/topicsStar")
                .addParam("userId", userId)
                .addParam("gardenId", String.valueOf(plotId))
                .addParam("pageNo", String.valueOf(pageNo))
                .addParam("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<Topics>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, Topics topics) {
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. For example, if page 3 fails, pageNo returns to 2 and
                        // the next load asks for 3. Page 1 is never lowered.
                        if (pageNo > 1) pageNo--;
                        recyclerView.complete();
                    }

                    @Override
                    public void onSuccess(Topics bean, int id) {
                        // The load-more state is updated from the returned list before the rows
                        // are appended.
                        updateLoadMoreState(bean.getList());
                        appendData(bean.getList());
                    }
                });
    }

    /*----------------------------------------模板代码------------------------------------------*/

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        recyclerView.setRefreshEnable(true);
        recyclerView.getSwipeRefreshLayout().setColorSchemeResources(R.color.green_color);
        recyclerView.setOnLoadListener(this);
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.qb_px_3), getResources().getColor(R.color.background)));
    }

    @Override
    public BodyListener<Topics.ListBean> createItemDelegate() {
        return new PostHolderCreator(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_post;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // When the extras have no title, the default title text is used.
        title = extras.getString(KEY_BUNDLE_TITLE, "当前主题");
        userId = extras.getString(KEY_BUNDLE_USER_ID);
    }

    @Override
    public void loadData() {
        // Falls back to the "name" and "id" query parameters of the intent URI when the extras
        // gave no user id.
        if (TextUtils.isEmpty(userId)) {
            title = SchemeRouter.getQueryParam(getIntent().getData(), "name");
            userId = SchemeRouter.getQueryParam(getIntent().getData(), "id");
            fromScheme = true;
        }
        // If neither source gave an id, a toast is shown and no request is made.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show(this, "用户ID不存在", true);
            return;
        }
        setToolbarTitle(title);
        loadTopics();
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared before page 1 is requested, so refreshed rows are not added after
        // stale ones.
        clearData();
        pageNo = 1;
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. onFailed steps it back if the request fails.
        pageNo++;
        loadTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            LogUtils.logWithTag(getClass().getSimpleName(), "onResume refreshAble");
            if (!isDeleted) {
                LogUtils.logWithTag(getClass().getSimpleName(), "onResume not Delete");
                // Only the row at currentPosition is redrawn, because the events change only that
                // row.
                adapter.notifyItemChanged(currentPosition);
            } else {
                LogUtils.logWithTag(getClass().getSimpleName(), "onResume is Delete");
                isDeleted = false;
                // After a removal, the rows behind it are rebound too. For example, if the list
                // had 6 rows and row 2 was removed, the size is 5 and the range (2, 3) covers rows
                // 2 to 4.
                adapter.notifyItemRemoved(currentPosition);
                adapter.notifyItemRangeChanged(currentPosition, dataList.size() - currentPosition);
            }

            needRefresh = false;

        }
    }

    /*----------------------------------------模板代码------------------------------------------*/
    @Override
    public void onItemClick(int position, Topics.ListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", String.valueOf(bean.getId()));
        bundle.putBoolean("typeClickAble", false);
        openActivity(TopicDetailActivity.class, bundle);
        // Events sent while the detail screen is open target this row.
        currentPosition = position;
    }

    @Override
    public void onLikeClick(int position, Topics.ListBean bean) {
        currentPosition = position;
        // A row that is not liked sends "1". Any other isGood value sends "2".
        setTopicGood(bean.getIsGood() == 0 ? "1" : "2", String.valueOf(bean.getId()));
    }

    public void setTopicGood(final String isGood, final String topicId) {
        // The index is captured so that a later tap that changes currentPosition does not move
        // this response to another row.
        final int position = currentPosition;
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/topicGood")
                .tag(this)
                .addParam("topicId", topicId)
                .addParam("isGood", isGood)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, true) {
                    @Override
                    public void onSuccess(HttpResponse bean, int id) {
                        // Edits the row currentPosition held when the request was sent. "1"
                        // gives isGood 1 and +1; "2" gives isGood 0 and -1.
                        dataList.get(position).setIsGood("1".equals(isGood) ? 1 : 0);
                        dataList.get(position).setGoodCount(dataList.get(position).getGoodCount() + ("1".equals(isGood) ? 1 : -1));
                        adapter.notifyItemChanged(position);
                    }
                });
    }
}
