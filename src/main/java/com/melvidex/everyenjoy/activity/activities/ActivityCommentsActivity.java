/*
 * Lists the comments of one activity, whose id comes from the extras under ACTIVITY_ID_KEY, and
 * lets the user post a new one from a bottom bar. initRecyclerView inflates that bar and hands it
 * to addBottomView before the base setup runs, and loadData sets the title and loads the first
 * page. Pages of ten are requested with the stored cookie, and each result goes through
 * updateLoadMoreState and then appendData. A successful post clears the input, reloads from page
 * 1, and posts an Event with code 40200 on the default EventBus.
 */
package com.melvidex.everyenjoy.activity.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.activities.CommentHolder;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.activities.ActivityComment;
import com.melvidex.everyenjoy.model.activities.ActivityCommentsResult;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ActivityCommentsActivity extends RecyclerBaseActivity<ActivityComment> {

    public static final String ACTIVITY_ID_KEY = "key.bundle.activityId";

    private String activityId;

    private EditText commentEdit;

    /**
     * One-based page sent as pageNo; onRefresh resets it and onLoadMore advances it.
     */
    private int pageNo = 1;

    private void postComment(){

        // Empty input shows a toast and sends nothing; text made only of spaces is not empty and
        // is sent.
        if (TextUtils.isEmpty(commentEdit.getText().toString())) {
            ToastUtils.show(this, "评论内容不能为空", false);
            return;
        }

        // Sends the activity id, the user id read from preferences as an int, and the comment
        // text, along with the stored cookie.
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/appletsActivityComment")
                .addParams("activityId", activityId)
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("comments", commentEdit.getText().toString())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        ToastUtils.show(ActivityCommentsActivity.this, "评论成功", false);
                        commentEdit.setText("");
                        // After a post the list is reloaded from the first page; the new comment
                        // is not appended locally.
                        onRefresh();
                        EventBus.getDefault().post(new Event<>(40200));
                    }
                });
    }

    private void loadComments() {

        HttpClient.get(ActivityCommentsActivity.this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/appletsActivityCommentsList")
                .addParams("activityId", activityId)
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<ActivityCommentsResult>(this, ActivityCommentsActivity.this) {
                    @Override
                    public void onSuccess(ActivityCommentsResult activityCommentsResult, int id) {
                        // Load-more state is updated from the returned list before the list is
                        // appended.
                        updateLoadMoreState(activityCommentsResult.list);
                        appendData(activityCommentsResult.list);
                    }
                });
    }

    /**
     * Retry reloads the current pageNo without clearing what is already shown.
     */
    @Override
    public void onRetry() { loadComments(); }

    @Override
    protected void handleExtras(Bundle extras) {
        activityId = extras.getString(ACTIVITY_ID_KEY);
    }

    @Override
    protected void handleEvent(Event center) { }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_activity_comment;
    }

    @Override
    public em.sang.com.allrecycleview.callback.BodyListener<ActivityComment> createItemDelegate() {
        return new em.sang.com.allrecycleview.callback.BodyListener<ActivityComment>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<ActivityComment> data, int itemLayoutId) {
                return new CommentHolder(context, data, itemLayoutId);
            }
        };
    }

    @Override
    protected void initRecyclerView() {

        // The toolbar's parent supplies layout parameters for inflation, but the view is not
        // attached there; addBottomView places it.
        View bottomContainer = LayoutInflater.from(this).inflate(R.layout.bottom_activity_comments, (ViewGroup) toolbar.getParent(), false);
        commentEdit = (EditText) bottomContainer.findViewById(R.id.bottom_activity_comments_edit);
        bottomContainer.findViewById(R.id.bottom_activity_comments_post).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        }));

        addBottomView(bottomContainer);

        // The bottom bar is added before the base setup runs.
        super.initRecyclerView();
    }

    @Override
    public void loadData() {
        setToolbarTitle("评论");

        loadComments();
    }

    @Override
    public void onRefresh() {
        // The page number and then the data are reset before loading, so page 1 replaces the old
        // list.
        pageNo = 1;
        clearData();
        loadComments();
    }

    @Override
    public void onLoadMore() {
        // Increments before loading, so the second load-more request asks for pageNo 3.
        pageNo++;
        loadComments();
    }
}
