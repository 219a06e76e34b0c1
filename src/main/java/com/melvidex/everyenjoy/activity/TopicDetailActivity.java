/*
 * Shows one topic with its replies: a header row for the topic, the reply list and a footer,
 * loaded from the server by topic id. The id comes from the launch extras or else from the id
 * query parameter of the launch URI, and without either the page closes. Deleting (offered only
 * when opened from the user's own list), liking and replying each send a request and, on success,
 * post an Event with code 30061, 30060 or 30062 on EventBus so listening pages can update their
 * copy. A touch outside the focused text field hides the soft keyboard.
 */
package com.melvidex.everyenjoy.activity;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityTopicDetailBinding;
import com.melvidex.everyenjoy.holder.neighbor.TopicLikeListener;
import com.melvidex.everyenjoy.holder.topic.TopicHolderFactory;
import com.melvidex.everyenjoy.holder.topic.TopicFooter;
import com.melvidex.everyenjoy.holder.topic.TopicHeader;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpBuilder;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.TopicDetailResult;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.Topics;

import de.greenrobot.event.EventBus;
import em.sang.com.allrecycleview.adapter.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends NewBaseActivity<ActivityTopicDetailBinding> implements TopicLikeListener {
    RecyclerView recyclerView;
    EditText replyInput;

    /**
     * replies is the list the adapter shows; loadReplies clears and refills this same instance, so
     * it must not be reassigned after initViews.
     */
    private DefaultAdapter<TopicReply> adapter;
    private List<TopicReply> replies;
    private String topicId;
    private boolean fromMy;
    private boolean typeClickAble;
    /**
     * The topic bound into the header on the first load; setGood changes it in place and redraws
     * the header.
     */
    private Topics.ListBean topic;

    @Override
    protected View getLoadingTarget() {
        // recyclerView is assigned only here, and initViews and every callback use it.
        recyclerView = getBinding().content;
        return recyclerView;
    }

    @Override
    protected void initViews() {
        replyInput = getBinding().edit;
        getBinding().post.setOnClickListener(new SafeClickListener(this::postReply));

        setTitle(getString(R.string.title_topic_detail));
        leftLayout.setVisibility(View.VISIBLE);

        // handleExtras has already filled topicId from the bundle; when that is empty, as when
        // opened from a link, the URI's id parameter is used, and the early return after finish
        // skips building the list and loading.
        if (TextUtils.isEmpty(topicId)) {
            Uri uri = getIntent().getData();
            if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                topicId = uri.getQueryParameter("id");
            } else {
                showToast("帖子ID不存在");
                finish();
                return;
            }
        }

        if (fromMy) {
            showRightText("删除");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        replies = new ArrayList<>();
        // The factory binds reply rows; the header and footer are added separately after the first
        // successful load.
        adapter = new DefaultAdapter<>(this, replies, R.layout.item_topic_reply, new TopicHolderFactory());
        recyclerView.setAdapter(adapter);

        loadReplies();
    }

    @Override
    protected void onRightClick() {
        showDeleteDialog();
    }

    /**
     * Only the positive button deletes; the negative one just closes the dialog.
     */
    public void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .content("确定删除？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(((dialog, action) -> {
                    deleteTopic();
                }))
                .onNegative(((dialog, action) -> {
                    dialog.dismiss();
                }))
                .show();
    }

    private void deleteTopic() {
        showLoading();
        LogUtils.log("delTopics : https://shop.example/appi/self/topics/" + topicId);
        HttpBuilder.delete(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/self/topics/" + Uri.encode(topicId))
                .tag(this)
                .build()
                .enqueue(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        showToast("删除成功");
                        // Code 30061 tells the list page to remove the row it opened, then this
                        // page closes.
                        Event<Integer> event = new Event<>(30061);
                        EventBus.getDefault().post(event);
                        finishPage();
                    }
                });
    }

    private void loadReplies() {
        showLoading();
        HttpBuilder.get(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/topicReply/" + Uri.encode(topicId))
                .tag(this)
                .addParam("id", topicId)
                .build()
                .enqueue(new BaseCallback<TopicDetailResult>(this, false, this) {
                    @Override
                    public void onSuccess(TopicDetailResult response, int id) {
                        hideLoading();
                        // Header and footer are only added on the first load
                        if (adapter.getHeaderHolders().size() == 0) {
                            // Inflated against recyclerView without attaching, so the row gets
                            // layout params for that parent; topic is assigned inside the
                            // constructor call, so it is set once and not replaced by later
                            // reloads.
                            View headView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.neighbor_list_item, recyclerView, false);
                            TopicHeader headerHolder = new TopicHeader(TopicDetailActivity.this, topic = response.topic, headView, typeClickAble);
                            headerHolder.setOnTOnToolsItemClickListener(TopicDetailActivity.this);
                            adapter.addHeaderHolder(headerHolder);

                            View footerView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.item_topic_reply_more, recyclerView, false);
                            TopicFooter footerHolder = new TopicFooter(footerView);
                            adapter.addFootHolder(footerHolder);
                        }

                        // Replacing the contents on each load lets the reload after a reply show
                        // the whole list without duplicates.
                        replies.clear();
                        replies.addAll(response.reply);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, TopicDetailResult response) {
                        showLoadError();
                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and super is always called so the touch still reaches the
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // v is never null here, since isTouchOutsideEditText returns false for anything
                // that is not an EditText, null included.
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void postReply(View view) {
        // TextUtils.isEmpty checks only length, so text of spaces passes.
        if (TextUtils.isEmpty(replyInput.getText().toString())) {
            showToast("评论不能为空");
            return;
        }
        HttpBuilder.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/topicReply")
                .tag(this)
                .addParam("content", replyInput.getText().toString())
                .addParam("topicId", topicId)
                .build()
                .enqueue(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        showToast("评论成功");
                        // Moves focus off the text field onto the list after a reply is posted.
                        recyclerView.setFocusableInTouchMode(true);
                        recyclerView.setFocusable(true);
                        recyclerView.requestFocus();
                        loadReplies();

                        // The data is content and topic id joined by "|", which the list page
                        // splits; the text is read before the input is cleared below.
                        Event<String> event = new Event<>(30062, replyInput.getText().toString() + "|" + topicId);
                        EventBus.getDefault().post(event);

                        replyInput.setText("");
                    }
                });
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        topicId = bundle.getString("topicId");
        fromMy = bundle.getBoolean("fromMy");
        typeClickAble = bundle.getBoolean("typeClickAble", true);
    }

    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Compares the touch x and y with the field's window position and size; edges count as
        // outside: with left 20 and width 300, x of 20 or 320 is outside and 21 to 319 inside.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void hideSoftInput(IBinder token) {
        // A null token or a missing input service skips hiding.
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onItemClick(int pos, Topics.ListBean listBean) {

    }

    @Override
    public void onLikeClick(int pos, Topics.ListBean listBean) {
        // Uses the same mapping as the list page: "1" to like, "2" to take it back.
        setGood(listBean.getIsGood() == 0 ? "1" : "2", String.valueOf(listBean.getId()));
    }

    public void setGood(String isGood, String tId) {
        HttpBuilder.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/topicGood")
                .tag(this)
                .addParam("topicId", tId)
                .addParam("isGood", isGood)
                .build()
                .enqueue(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        // The header is adapter item 0, so only it is redrawn; code 30060 then
                        // tells the list page to flip its clicked row.
                        topic.setIsGood("1".equals(isGood) ? 1 : 0);
                        topic.setGoodCount(topic.getGoodCount() + ("1".equals(isGood) ? 1 : -1));
                        adapter.notifyItemChanged(0);

                        Event<Integer> event = new Event<>(30060);
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
