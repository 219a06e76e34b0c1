/*
 * Shows one topic with its replies and lets the user reply to it, like it, and delete or report
 * it. The topic id comes from the extras or, if those lack it, from the "id" query parameter of
 * the launching Uri. initViews builds the list and calls loadReplies, whose first success adds the
 * topic header and a footer around the replies. Replying, deleting and liking each send a request
 * with the stored Cookie header and, on success, post an EventBus event (30062, 30061 or 30060).
 * TopicListActivity's handleEvent uses these events to patch its own list. The fromMy extra
 * decides both the right toolbar text and what onRightClick does.
 */
package com.melvidex.everyenjoy.activity.topic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityTopicDetailBinding;
import com.melvidex.everyenjoy.holder.neighbor.TopicLikeListener;
import com.melvidex.everyenjoy.holder.topic.TopicFooter;
import com.melvidex.everyenjoy.holder.topic.TopicHeader;
import com.melvidex.everyenjoy.holder.topic.TopicHolderFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.TopicDetailResult;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.Topics;

import de.greenrobot.event.EventBus;
import em.sang.com.allrecycleview.adapter.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The TopicLikeListener callbacks are reached through the TopicHeader, which registers this
 * activity as its listener in loadReplies.
 */
public class TopicDetailActivity extends NewBaseActivity<ActivityTopicDetailBinding> implements
        TopicLikeListener {

    /**
     * Header and footer holders are added to this adapter only once, on the first successful
     * loadReplies.
     */
    private DefaultAdapter<TopicReply> adapter;
    /**
     * Cleared and refilled in place on every successful load, then the adapter is notified.
     */
    private List<TopicReply> replies;
    /**
     * Used raw as a form parameter and passed through Uri.encode when placed in a URL path.
     */
    private String topicId;
    /**
     * Chooses delete (true) or report (false) for the right toolbar action.
     */
    private boolean fromMyTopics;
    /**
     * Stays null until the first successful load. updateGoodStatus then changes its like state and
     * count directly.
     */
    private Topics.ListBean topic;
    /**
     * Passed to the TopicHeader. TopicListActivity opens this screen with false.
     */
    private boolean typeClickAble;

    /**
     * Assigned in getLoadingTarget, not initViews. initViews uses it, so getLoadingTarget must
     * already have run.
     */
    RecyclerView recyclerView;
    EditText commentInput;

    @Override
    protected void handleExtras(Bundle args) {
        // May be null when the screen is opened from a Uri. initViews then reads the id from the
        // Uri.
        topicId = args.getString("topicId");
        fromMyTopics = args.getBoolean("fromMy");
        // Defaults to true when the extra is absent.
        typeClickAble = args.getBoolean("typeClickAble", true);
    }

    @Override
    protected View getLoadingTarget() {
        recyclerView = getBinding().content;
        return recyclerView;
    }

    @Override
    protected void initViews() {

        // 回复
        commentInput = getBinding().edit;
        // The click goes through SafeClickListener to postReply.
        getBinding().post.setOnClickListener(new SafeClickListener(this::postReply));

        setToolbarTitle(getString( R.string.title_topic_detail));
        leftLayout.setVisibility(View.VISIBLE);
        // Fallback: for a launching Uri with query "id=42", topicId becomes "42". A missing Uri or
        // an empty id shows a toast and finishes. The return stops setup, so no request is ever
        // sent without an id.
        if (TextUtils.isEmpty(topicId)) {
            Uri uri = getIntent().getData();
            if (null != uri) {
                if (TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                    showCustomToast("帖子ID不存在");
                    finish();
                    return;
                }
                topicId = uri.getQueryParameter("id");
            } else {
                showCustomToast("帖子ID不存在");
                finish();
                return;
            }
        }
        if (fromMyTopics) {
            showRightText( "删除");
        } else {
            showRightText("投诉");
        }

        // The list must have a layout manager before the adapter and its data can be shown.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        replies = new ArrayList<>();
        // Rows use item_topic_reply with TopicHolderFactory. The list stays empty until
        // loadReplies succeeds.
        recyclerView.setAdapter(adapter = new DefaultAdapter<>(this, replies, R.layout.item_topic_reply, new TopicHolderFactory()));
        loadReplies();
    }

    /**
     * This screen reacts to no events. It only posts them.
     */
    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, then always passes the event on so normal touch handling
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A null focus view fails the instanceof check in isTouchOutsideEditText, so
            // hideSoftInput is never reached with a null view.
            if (isTouchOutsideEditText(v, ev))
                hideSoftInput(v.getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        //如果是EditText元素，则需要判断点击是否是该控件区域
        if (view instanceof EditText) {
            // getLocationInWindow gives the view's window coordinates, which are compared with the
            // event's window-level x and y. For an input at left 0 with width 100, x=50 returns
            // false and x=150 returns true. The comparisons are strict, so a touch exactly on the
            // border counts as outside.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 说明是点击的EditText的区域 , 外部触控无效
                return false;
            } else {
                // 说明点击的是非EditText的区域 , 外部触控有效
                return true;
            }
        }
        // 不是EditText元素 , 外部触控无效
        return false;
    }

    /**
     * 点赞的点击事件
     *
     * @param position 点赞item的位置
     * @param topic    所点赞的Topic对象
     */
    @Override
    public void onLikeClick(int position, Topics.ListBean topic) {
        // An isGood of 0 sends "1". Any other value sends "2". The position argument is not used
        // here.
        String isGood = "";
        if (topic.getIsGood() == 0) {
            // 未点赞，发送点赞
            isGood = "1";
        } else {
            // 已点赞，取消点赞
            isGood = "2";
        }
        updateGoodStatus(isGood, String.valueOf(topic.getId()));
    }

    private void deleteTopic() {
        showLoading();
        LogUtils.logDebug("delTopics : https://api.neighborhood.example/appi/self/topics/" + topicId);
        // Sends a DELETE request to the topic path with the id Uri-encoded.
        HttpClient.delete(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://api.neighborhood.example/aapi/self/topics/" + Uri.encode(topicId))
                .tag(this)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse result, int id) {
                        showCustomToast("删除成功");
                        // Code 30061 carries no data. TopicListActivity removes the row at its own
                        // clickedPosition when it receives it.
                        Event event = new Event<>(30061);
                        EventBus.getDefault().post(event);
                        hideKeyboardAndFinish();
                    }
                });
    }

    private void loadReplies() {
        showLoading();
        // The id is sent twice: encoded in the path and raw as a query parameter.
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://api.neighborhood.example/aapi/topicReply/" + Uri.encode(topicId))
                .tag(this)
                .addParams("id", topicId)
                .build()
                .execute(new BaseCallback<TopicDetailResult>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, TopicDetailResult result) {
                        // On failure, the error state replaces the list.
                        showErrorState();
                    }

                    @Override
                    public void onSuccess(TopicDetailResult result, int id) {
                        hideState();
                        // This guard stops reloads (after each new reply) from stacking duplicate
                        // headers. It also means topic and the header are set only from the first
                        // response.
                        if (adapter.getHeaderHolders().size() == 0) {
                            View header = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.neighbor_list_item, recyclerView, false);
                            topic = result.topic;
                            TopicHeader topicHeader = new TopicHeader(TopicDetailActivity.this, topic, header, typeClickAble);
                            topicHeader.setOnTOnToolsItemClickListener(TopicDetailActivity.this);
                            adapter.addHeaderHolder(topicHeader);

                            View footer = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.item_topic_reply_more, recyclerView, false);
                            TopicFooter topicFooter = new TopicFooter(footer);
                            adapter.addFootHolder(topicFooter);
                        }
                        replies.clear();
                        // result.reply must be non-null, because addAll throws
                        // NullPointerException on a null collection.
                        replies.addAll(result.reply);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void openReport() {
        // The report screen receives the id under the key "KEY_BUNDLE_TOPIC_ID".
        Bundle args = new Bundle();
        args.putString("KEY_BUNDLE_TOPIC_ID", topicId);
        openActivity(ReportTopicActivity.class, args);
    }

    /**
     * Clicking the header does nothing on this screen.
     */
    @Override
    public void onItemClick(int position, Topics.ListBean item) {

    }

    @Override
    protected void onRightClick() {
        // Follows the same flag as the toolbar text set in initViews.
        if (fromMyTopics) {
            showDeleteDialog();
        } else {
            openReport();
        }
    }

    public void showDeleteDialog() {
        // The positive button leads to deleteTopic through onConfirmDelete. The negative button
        // only dismisses the dialog.
        new MaterialDialog.Builder(this)
                .content("确定删除？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    onConfirmDelete(dialog, which);
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The dialog and the action are ignored; confirming always deletes.
     */
    private void onConfirmDelete(MaterialDialog dialog, DialogAction which) {
        deleteTopic();
    }

    public void postReply(View view) {
        // Only zero-length text is rejected.
        if (TextUtils.isEmpty(commentInput.getText().toString())) {
            showCustomToast("评论不能为空");
            return;
        }
        // Sends the reply as form fields content and topicId.
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://api.neighborhood.example/aapi/topicReply")
                .tag(this)
                .addParams("content", commentInput.getText().toString())
                .addParams("topicId", topicId)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse result, int id) {
                        showCustomToast("评论成功");
                        // 加载回复内容
                        recyclerView.setFocusableInTouchMode(true);
                        recyclerView.setFocusable(true);
                        recyclerView.requestFocus();
                        // Reloads the replies so the new one appears. The header guard keeps this
                        // reload from adding a second header.
                        loadReplies();
                        // 通知列表回复了
                        Event<String> event = new Event<>(30062,
                                commentInput.getText().toString() + "|" + topicId);
                        EventBus.getDefault().post(event);
                        commentInput.setText("");

                    }
                });
    }

    @Override
    public void hideSoftInput(IBinder token) {
        // A null token skips the call, since there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null)
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 点赞或反赞
    public void updateGoodStatus(final String isGood/*1表示赞，2表示反赞*/, final String topicId) {
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://api.neighborhood.example/aapi/topicGood")
                .tag(this)
                .addParams("topicId", topicId)
                .addParams("isGood", isGood)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse result, int id) {
                        // 说明有更改
                        topic.setIsGood((("1".equals(isGood)) ? 1 : 0));
                        topic.setGoodCount(topic.getGoodCount() + (("1".equals(isGood)) ? 1 : -1));
                        adapter.notifyItemChanged(0);
                        // Code 30060 carries no data. TopicListActivity flips like state and count
                        // on its row at clickedPosition.
                        Event e = new Event<>(30060);
                        EventBus.getDefault().post(e);
                    }
                });
    }
}
