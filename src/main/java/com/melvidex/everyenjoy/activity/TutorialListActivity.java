/*
 * Shows a paged list of version-history entries fetched from the server in a SwipeRecyclerView,
 * and opens an entry's url in WebActivity when it is tapped. Pull-to-refresh resets paging to page
 * 1 and empties the shared tutorials list, while load-more advances pageNo. Both call
 * loadTutorials. Its callback appends the returned page to that list, notifies the adapter, and
 * turns load-more off once a page comes back shorter than pageSize.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityRefreshRecyclerBinding;
import com.melvidex.everyenjoy.holder.tutorial.TutorialItemHolder;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.tutorial.Tutorial;
import com.melvidex.everyenjoy.model.tutorial.TutorialResult;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TutorialListActivity extends NewBaseActivity<ActivityRefreshRecyclerBinding> implements ItemClickListener<Tutorial>, SwipeRecyclerView.OnLoadListener {

    /**
     * The adapter and the activity share one List instance, so rows added to tutorials appear
     * after notifyDataSetChanged.
     */
    private DefaultAdapter<Tutorial> adapter;

    private List<Tutorial> tutorials;

    /**
     * pageNo is one-based. pageSize is both the requested size and the test for a full page.
     */
    private int pageNo = 1, pageSize = 30;

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        // This is the field's only assignment, and initViews dereferences swipeRecyclerView, so
        // this must run before initViews.
        return swipeRecyclerView = getBinding().activityRefreshRecyclerList;

    }

    SwipeRecyclerView swipeRecyclerView;

    @Override
    protected void initViews() {
        setTitle(getString(R.string.label_version_history));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeRecyclerView.getRecyclerView().setLayoutManager(manager);


        tutorials = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, tutorials, R.layout.item_tutorial, new TutorialItemHolder(this));
        swipeRecyclerView.setAdapter(adapter);

        swipeRecyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        swipeRecyclerView.setRefreshEnable(true);
        swipeRecyclerView.setLoadMoreEnable(true);

        swipeRecyclerView.setHasBottom(true);

        // Registers this activity for onRefresh and onLoadMore before setting the refreshing
        // state.
        swipeRecyclerView.setOnLoadListener(this);
        swipeRecyclerView.setRefreshing(true);
    }

    @Override
    public void onItemClick(int position, Tutorial item) {
        Bundle bundle = new Bundle();
        // These keys are the ones WebActivity.handleExtras reads.
        bundle.putString("BUNDLE_KEY_URL", item.url);
        bundle.putString("BUNDLE_KEY_TITLE", item.title);
        openActivity(WebActivity.class, bundle);
    }

    private void loadTutorials() {
        onEmpty();
        // The stored Cookie preference goes out as a header, along with the platform and paging
        // parameters.
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://service.example/aapi/upgradeWiki")
                .addParams("platform", "4")
                .addParams("pageNo", String.valueOf(pageNo)).addParams("pageSize", String.valueOf(pageSize))
                .build().execute
                (new StringCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onDismiss();
                        e.printStackTrace();
                        showToast("获取数据失败");
                        // A failed request switches off load-more and the bottom footer, then ends
                        // the current load.
                        swipeRecyclerView.setLoadMoreEnable(false);
                        swipeRecyclerView.setHasBottom(false);
                        swipeRecyclerView.complete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.logInfo("tutorial result : " + response);
                        TutorialResult tutorialResult = JsonUtil.fromJson(response, TutorialResult.class);
                        onDismiss();
                        // errCode 0 means success. Otherwise the server's message, or a fallback
                        // text when it is empty, is shown as a toast and the list is left
                        // unchanged.
                        if (tutorialResult.getErrCode() == 0) {
                            // An empty first page shows a message instead of a list. Later pages
                            // are appended when they carry a list.
                            if (pageNo == 1) {
                                if (tutorialResult.list == null || tutorialResult.list.size() == 0)
                                    showErrorMessage("暂无历史版本");
                                else
                                    tutorials.addAll(tutorialResult.list);
                            } else if (tutorialResult.list != null) tutorials.addAll(tutorialResult.list);

                            // a full page means there may be more to load
                            swipeRecyclerView.setLoadMoreEnable(tutorialResult.list != null && tutorialResult.list.size() == pageSize);
                            // With pageSize 30, a page of 30 keeps load-more on, while 12 entries
                            // or a null list turn it off.
                            swipeRecyclerView.setHasBottom(tutorialResult.list != null && tutorialResult.list.size() == pageSize);
                        } else showToast(TextUtils.isEmpty(tutorialResult.getErrMsg()) ? "获取数据失败" : tutorialResult.getErrMsg());
                        // Runs on both success and error codes, so the adapter reflects any
                        // appended rows before complete() ends the load.
                        adapter.notifyDataSetChanged();
                        swipeRecyclerView.complete();

                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Returns the raw body as text, which onResponse then parses with
                        // JsonUtil.
                        return response.body().string();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadTutorials();
    }

    @Override
    public void onRefresh() {
        // Restores the first-page state: paging goes back to 1, load-more is re-enabled, and old
        // rows are dropped so page 1 fills an empty list.
        pageNo = 1;
        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setHasBottom(true);
        tutorials.clear();
        loadTutorials();
    }
}
