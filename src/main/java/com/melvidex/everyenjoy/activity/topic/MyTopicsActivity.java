/*
 * Lists the signed-in user's own topics page by page and keeps the list in step with changes made
 * on the detail screen. Tapping a row opens the detail view and stores its index in
 * selectedPosition. Event-bus events then patch dataList at that index, or at the matching id, and
 * set needsRefresh, and onResume turns those flags into adapter notifications. Like taps post to
 * the server and update the row on success. Paging runs through pageNo, which loadTopics reads and
 * onRefresh and onLoadMore adjust.
 */
package com.melvidex.everyenjoy.activity.topic;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.neighbor.TopicHolderCreator;
import com.melvidex.everyenjoy.holder.neighbor.TopicLikeListener;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.model.UserBean;

import em.sang.com.allrecycleview.callback.BodyListener;

public class MyTopicsActivity extends RecyclerBaseActivity<Topics.ListBean> implements TopicLikeListener {
    /**
     * One-based page index sent to the server; it is stepped back after a failed load-more so the
     * next attempt asks for the same page.
     */
    private int pageNo = 1;

    /**
     * Set by handleEvent while another screen is on top; onResume consumes and clears it, so
     * notifications are sent once the list is visible again.
     */
    private boolean needsRefresh;
    /**
     * Tells onResume to send a removal notification rather than a plain change for
     * selectedPosition.
     */
    private boolean itemRemoved;
    /**
     * Index of the row last tapped or liked; the events and onResume assume it still points at the
     * same row.
     */
    private int selectedPosition;

    @Override
    public void onItemClick(int position, Topics.ListBean item) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMy", true);
        bundle.putString("topicId", String.valueOf(item.getId()));
        openActivity(TopicDetailActivity.class, bundle);
        // Stored after launching; the events that come back from the detail screen are applied to
        // this index.
        selectedPosition = position;
    }

    @Override
    public void onLikeClick(int pos, Topics.ListBean topic) {
        selectedPosition = pos;
        // A topic with isGood 0 sends "1", and any other value sends "2"; postTopicGood treats
        // only "1" as setting the flag.
        postTopicGood(topic.getIsGood() == 0 ? "1" : "2", String.valueOf(topic.getId()));
    }


    @Override
    protected void handleEvent(Event event) {
        if (event.getCode() == 30062) {
            // payload is "replyContent|topicId"
            String[] text = String.valueOf(event.getData()).split("\\|");
            // split takes a regex, so the bar is escaped; for "Nice|42", text[0] is "Nice" and
            // text[1] is "42".
            LogUtils.logDebug("0 : " + text[0]);
            LogUtils.logDebug("1 : " + text[1]);
            // Matches by id rather than by selectedPosition. The first row whose id equals the
            // parsed number gets a reply that uses the nickname from the local user row with the
            // stored userId, and its reply count goes up by one.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == Integer.parseInt(text[1])) {
                    DbManager db = DbHelper.getDefaultDatabase();
                    UserBean userBean = db.queryByWhere(UserBean.class, "id=" + PreferenceUtils.getInt2("userId")).get(0);
                    TopicReply topicReply = new TopicReply();
                    topicReply.content = text[0];
                    topicReply.userName = userBean.getNickName();
                    dataList.get(i).getTopicReply().add(topicReply);
                    dataList.get(i).setReplyCount(dataList.get(i).getReplyCount() + 1);
                    LogUtils.logDebug("break");
                    break;
                }
            }
            needsRefresh = true;
        }
        if (event.getCode() == 30061) {
            // Removes the remembered row now; onResume sends the matching removal notification
            // later.
            dataList.remove(selectedPosition);
            itemRemoved = true;
            needsRefresh = true;
        }
        if (event.getCode() == 30060) {
            // toggle the like state of the selected topic
            dataList.get(selectedPosition).setIsGood(Math.abs(dataList.get(selectedPosition).getIsGood() - 1));
            // Math.abs(x - 1) maps 0 to 1 and 1 to 0, and the count then moves by +1 when the new
            // state is 1 and by -1 when it is 0. For example, isGood 0 with 7 goods becomes 1 with
            // 8.
            dataList.get(selectedPosition).setGoodCount(dataList.get(selectedPosition).getGoodCount() + (dataList.get(selectedPosition).getIsGood() == 1 ? 1 : -1));
            needsRefresh = true;
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_post;
    }

    @Override
    public BodyListener<Topics.ListBean> createItemDelegate() {
        return new TopicHolderCreator(this);
    }

    @Override
    public void loadData() {
        // Sets up the toolbar and turns on pull-to-refresh, load-more and the footer before
        // fetching the first page.
        setToolbarTitle("我的帖子");
        leftLayout.setVisibility(View.VISIBLE);

        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setHasBottom(true);
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onFailed decrements it again if this page
        // fails.
        pageNo++;
        loadTopics();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page and empties the list, so the response replaces the rows rather
        // than being appended to them.
        pageNo = 1;
        dataList.clear();
        loadTopics();
    }

    protected void loadTopics() {
        // Sends the stored Cookie with the page number and a fixed page size of 10; results are
        // appended to dataList.
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/self/topics").tag(this).addParam("pageNo", pageNo + "")
                .addParam("pageSize", "10").build()
                .execute(new BaseCallback<Topics>(this, false, this) {
                    @Override
                    public void onSuccess(Topics topics, int id) {
                        if (topics.getList().size() > 0) {
                            hideState();
                            // A page with fewer than 10 items is taken as the last one, so
                            // load-more and the footer are turned off, while a full page keeps
                            // them on. With 23 topics, for example, pages of 10, 10 and then 3 end
                            // paging.
                            if (topics.getList().size() < 10) {
                                dataList.addAll(topics.getList());
                                recyclerView.setLoadMoreEnable(false);
                                recyclerView.setHasBottom(false);
                            } else {
                                dataList.addAll(topics.getList());
                                recyclerView.setLoadMoreEnable(true);
                                recyclerView.setHasBottom(true);
                            }
                        } else {
                            recyclerView.setLoadMoreEnable(false);
                            recyclerView.setHasBottom(false);
                            // An empty page shows the empty message only on page 1; an empty later
                            // page just stops paging.
                            if (pageNo == 1) {
                                showErrorMessage("暂无通过帖子");
                            }
                        }
                        // Runs after every successful load, including empty ones, and complete()
                        // ends the refresh or load-more indicator.
                        adapter.notifyDataSetChanged();
                        recyclerView.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, Topics topics) {
                        // A failed first page goes to the error state; a failed later page shows a
                        // toast and steps pageNo back.
                        if (pageNo == 1) {
                            onError2("");
                        } else {
                            showCustomToast("加载失败！");
                            pageNo--;
                        }
                        // Any errCode other than -1 also stops paging. When nothing is loaded, it
                        // shows the response's error text, or a generic one when there is no
                        // response.
                        if (errCode != -1) {
                            recyclerView.setLoadMoreEnable(false);
                            recyclerView.setHasBottom(false);
                            if (dataList.isEmpty()) {
                                onError2(topics == null ? "加载失败" : topics.getErrMsg());
                            }
                        }
                        recyclerView.complete();
                    }
                });
    }


    public void postTopicGood(final String isGood, final String topicId) {
        // Captures the row index now, so a later tap that changes selectedPosition before the
        // response arrives does not redirect the update.
        final int position = selectedPosition;
        HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/topicGood")
                .tag(this).addParam("topicId", topicId).addParam("isGood", isGood).build().execute(new BaseCallback<HttpResponse>(this, this) {
            @Override
            public void onSuccess(HttpResponse response, int id) {
                // The row is set from the value that was sent rather than toggled. "1" gives
                // isGood 1 and one more good, and "2" gives 0 and one fewer.
                dataList.get(position).setIsGood("1".equals(isGood) ? 1 : 0);
                dataList.get(position).setGoodCount(dataList.get(position).getGoodCount() + ("1".equals(isGood) ? 1 : -1));
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the changes flagged while this screen was covered, then clears the flag.
        if (needsRefresh) {
            if (!itemRemoved) {
                adapter.notifyItemChanged(selectedPosition);
            } else {
                itemRemoved = false;
                adapter.notifyItemRemoved(selectedPosition);
                // After a removal, the rows from selectedPosition to the end shift up and are
                // rebound. With 5 rows left and position 2, that covers positions 2 to 4.
                adapter.notifyItemRangeChanged(selectedPosition, dataList.size() - selectedPosition);
            }
            needsRefresh = false;
        }
    }
}
