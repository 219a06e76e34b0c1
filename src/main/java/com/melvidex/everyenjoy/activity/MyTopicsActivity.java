/*
 * Shows the signed-in user's own topics as a paged, pull-to-refresh list, requesting ten per page
 * with the stored cookie and appending each page to dataList. Tapping a row opens
 * TopicDetailActivity with fromMy set and records clickedPosition. The detail page posts event
 * codes 30060, 30061 and 30062 on the event bus; handleEvent edits dataList in place and sets
 * dataChanged, and onResume then redraws the affected row once the user is back. The like button
 * sends its own request and updates its row when that succeeds.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.neighbor.TopicHolderCreator;
import com.melvidex.everyenjoy.holder.neighbor.TopicLikeListener;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.http.HttpBuilder;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.model.UserBean;

public class MyTopicsActivity extends RecyclerBaseActivity<Topics.ListBean> implements TopicLikeListener {
    /**
     * The 1-based page to request: onLoadMore raises it before loading, onRefresh resets it to 1,
     * and a failed later page steps it back so the next load-more retries the same page.
     */
    private int pageNo = 1;

    /**
     * Index of the last row tapped or liked; onResume and the delete and like events act on this
     * index, so it has to still match the opened topic when the user returns.
     */
    private int clickedPosition;

    /**
     * Set when handleEvent has changed dataList while the detail page was in front; itemRemoved
     * picks a removal notification over a plain row change in onResume.
     */
    private boolean dataChanged;
    private boolean itemRemoved;

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    public em.sang.com.allrecycleview.callback.BodyListener<Topics.ListBean> createItemDelegate() {
        return new TopicHolderCreator(this);
    }

    @Override
    public void loadData() {
        setTitle("我的帖子");
        leftLayout.setVisibility(View.VISIBLE);
        recyclerView.setRefreshEnable(true);
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setHasBottom(true);

        loadTopics();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_post;
    }

    protected void loadTopics() {
        HttpBuilder.get(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/self/topics")
                .tag(this)
                .addParam("pageNo", pageNo + "")
                .addParam("pageSize", "10")
                .build()
                .enqueue(new BaseCallback<Topics>(this, false, this) {
                    @Override
                    public void onSuccess(Topics response, int id) {
                        // A page shorter than the page size of 10 is taken as the last one: 7
                        // items turns off load-more and the bottom bar, while exactly 10 keeps
                        // them on for another request.
                        if (response.getList().size() > 0) {
                            hideLoading();
                            if (response.getList().size() < 10) {
                                dataList.addAll(response.getList());
                                recyclerView.setLoadMoreEnable(false);
                                recyclerView.setHasBottom(false);
                            } else {
                                dataList.addAll(response.getList());
                                recyclerView.setLoadMoreEnable(true);
                                recyclerView.setHasBottom(true);
                            }
                        } else {
                            // An empty page ends paging; only on page 1 does it mean the user has
                            // no topics, so the empty message is shown just then.
                            recyclerView.setLoadMoreEnable(false);
                            recyclerView.setHasBottom(false);
                            if (pageNo == 1) {
                                showEmptyMessage("暂无通过帖子");
                            }
                        }

                        // Items are appended, never replaced, so a refresh depends on onRefresh
                        // clearing dataList before the request; complete stops the refresh or
                        // load-more spinner in every branch.
                        adapter.notifyDataSetChanged();
                        recyclerView.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, Topics response) {
                        if (pageNo == 1) {
                            showErrorMessage("");
                        } else {
                            showToast("加载失败！");
                            pageNo--;
                        }
                        // An errCode of -1 leaves paging enabled; any other code turns off
                        // load-more and, when no rows are shown, puts the server message or a
                        // fallback text in the error view.
                        if (errCode != -1) {
                            recyclerView.setLoadMoreEnable(false);
                            recyclerView.setHasBottom(false);
                            if (dataList.isEmpty()) {
                                showErrorMessage(response == null ? "加载失败" : response.getErrMsg());
                            }
                        }
                        recyclerView.complete();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadTopics();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        dataList.clear();
        loadTopics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after an event changed data, and the flag is cleared so the next resume
        // redraws nothing.
        if (dataChanged) {
            if (!itemRemoved) {
                adapter.notifyItemChanged(clickedPosition);
            } else {
                itemRemoved = false;
                adapter.notifyItemRemoved(clickedPosition);
                // After a removal every later row moves up one, so those rows are rebound:
                // removing index 2 of 5 rows leaves 4 and rebinds indices 2 and 3.
                adapter.notifyItemRangeChanged(clickedPosition, dataList.size() - clickedPosition);
            }
            dataChanged = false;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onItemClick(int position, Topics.ListBean listBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromMy", true);
        bundle.putString("topicId", listBean.getId() + "");
        openActivity(TopicDetailActivity.class, bundle);

        // Recorded after the detail page is started; the events it posts later all use this index.
        clickedPosition = position;
    }

    @Override
    protected void handleEvent(Event event) {
        // A reply was posted on the detail page; data is "content|topicId"
        if (event.getCode() == 30062) {
            //再次回复逻辑
            String[] data = String.valueOf(event.getData()).split("\\|");
            LogUtils.log("0 : " + data[0]);
            LogUtils.log("1 : " + data[1]);
            // Finds the first row whose id equals the topic id from the event, appends a reply
            // named after the current user (read from the local database by the stored userId) and
            // raises that row's reply count by one.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == Integer.parseInt(data[1])) {
                    DbHelper dbHelper = DbHelper.getDefaultDatabase();
                    int userId = PreferenceUtils.getInt("userId");

                    UserBean user = dbHelper.query(UserBean.class, "id=" + userId).get(0);

                    TopicReply reply = new TopicReply();
                    reply.content = data[0];
                    reply.userName = user.getNickName();
                    dataList.get(i).getTopicReply().add(reply);
                    dataList.get(i).setReplyCount(dataList.get(i).getReplyCount() + 1);

                    LogUtils.log("break");
                    break;
                }
            }
            // Set even when no row matched, in which case onResume simply redraws clickedPosition.
            dataChanged = true;
        }

        // The opened topic was deleted
        if (event.getCode() == 30061) {
            dataList.remove(clickedPosition);
            itemRemoved = true;
            dataChanged = true;
        }

        // The opened topic's like state was toggled
        if (event.getCode() == 30060) {
            // |isGood - 1| flips 0 and 1, then goodCount moves by +1 for a new like and -1 for an
            // unlike: isGood 0 with goodCount 4 becomes 1 with 5.
            dataList.get(clickedPosition).setIsGood(Math.abs(dataList.get(clickedPosition).getIsGood() - 1));
            dataList.get(clickedPosition).setGoodCount(dataList.get(clickedPosition).getGoodCount() + (dataList.get(clickedPosition).getIsGood() == 1 ? 1 : -1));
            dataChanged = true;
        }
    }

    @Override
    public void onLikeClick(int pos, Topics.ListBean listBean) {
        clickedPosition = pos;
        // Sends "1" to like a row that is not liked and "2" to take the like back.
        setGood(listBean.getIsGood() == 0 ? "1" : "2", String.valueOf(listBean.getId()));
    }

    public void setGood(String isGood, String topicId) {
        // Copied into a final local so the callback updates the row tapped now, even if another
        // tap changes the field before the response arrives.
        final int position = clickedPosition;
        HttpBuilder.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/topicGood")
                .tag(this)
                .addParam("topicId", topicId)
                .addParam("isGood", isGood)
                .build()
                .enqueue(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        // Only "1" counts as a like; any other value sets isGood to 0 and lowers
                        // the count.
                        dataList.get(position).setIsGood("1".equals(isGood) ? 1 : 0);
                        dataList.get(position).setGoodCount(dataList.get(position).getGoodCount() + ("1".equals(isGood) ? 1 : -1));
                        adapter.notifyItemChanged(position);
                    }
                });
    }
}
