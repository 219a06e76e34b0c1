/*
 * Shows the services near the user's garden in a list whose rows come from ServiceHolderFactory,
 * and opens a tapped service's web page. loadData sets the toolbar title and fetches one page of
 * ten services for the garden id stored in preferences. The callback replaces the list when pageNo
 * is 1 and appends to it otherwise.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.util.Patterns;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.adapter.services.ServiceHolderFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.services.NearService;
import com.melvidex.everyenjoy.model.services.NearServicesResult;
import com.melvidex.everyenjoy.util.ModuleUtil;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.Locale;

/**
 * Services activity
 */
public class NewNearServerActivity extends RecyclerBaseActivity<NearService>
        implements ItemClickListener<NearService> {

    private String title;

    /**
     * Page requested from the server, starting at 1; 1 makes the callback replace the list, and
     * any other value appends.
     */
    private int pageNo = 1;

    @Override
    protected void handleExtras(Bundle bundle) {
        // Title from the caller, falling back to a string resource when it is missing or empty.
        title = bundle.getString("BUNDLE_KEY_TITLE");
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.module_label_2);
        }
    }

    @Override
    public BodyListener<NearService> createItemDelegate() {
        // Row views are built by ServiceHolderFactory, which is given this activity.
        return new ServiceHolderFactory(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        recyclerView.setRefreshEnable(true);
    }

    @Override
    public void loadData() {
        setToolbarTitle(title);
        loadNearServices();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int position, NearService service) {
        // Only a non-null StoreH5Url matching Android's web URL pattern opens the in-app web page,
        // titled with the service name; anything else shows a coming-soon toast.
        if (service.StoreH5Url != null && Patterns.WEB_URL.matcher(service.StoreH5Url).matches()) {
            ModuleUtil.toWeb(this, service.StoreH5Url, service.Name);
        } else {
            showToast("即将上线，敬请期待");
        }
    }

    @Override
    protected void handleEvent(Event aEvent) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_near_server_content;
    }

    private void loadNearServices() {
        // The garden id becomes a path segment, not a query parameter; %1$s uses the int's
        // toString, so the locale does not change its digits.
        int gardenId = PreferenceUtils.getInt2("key.garden.id");
        BaseCallback<NearServicesResult> resultBaseCallback = new BaseCallback<NearServicesResult>(this, false) {
            @Override
            public void onSuccess(NearServicesResult response, int id) {
                if (pageNo == 1) {
                    NewNearServerActivity.this.setData(response.list);
                    // On the first page, an empty list calls hideLoading and a non-empty one calls
                    // restore; appended pages always call restore.
                    if (dataList.size() == 0) {
                        NewNearServerActivity.this.hideLoading();
                    } else {
                        NewNearServerActivity.this.restore();
                    }
                } else {
                    NewNearServerActivity.this.appendData(response.list);
                    NewNearServerActivity.this.restore();
                }
            }
        };
        // Sends the stored Cookie as the session header and asks for ten items from page pageNo.
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(String.format(Locale.getDefault(),
                        "https://api.estate.example/aapi/storeInfoByGarden/%1$s", gardenId))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(10)).build().execute(resultBaseCallback);
    }
}
