/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens a tapped message in
 * ZLJWebActivity. loadData requests page pageNo with 10 items per page. Page 1 replaces the shared
 * messages list, while later pages append to it. The adapter reads that same list, so it is
 * refreshed after each change. onResume resets to page 1 and reloads each time the screen comes
 * back. The paging state pageNo and the listView come from RefreshListActivity.
 */
package com.melvidex.everyenjoy.activity.property;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.refreshlist.RefreshListActivity;
import com.melvidex.everyenjoy.adapter.MyMessageAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.MyMessageData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的消息列表
 */

public class MyMesssageListActivity extends RefreshListActivity {

    /**
     * Wraps the messages list; it is created once in initViews and reused across every reload.
     */
    private MyMessageAdapter messageAdapter;

    /**
     * Owned by this activity and changed in place, never reassigned after initViews, so the
     * adapter keeps seeing it.
     */
    private List<MyMessageData.ListBean> messages;

    @Override
    protected void loadData() {
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/letters")
                .tag(this)
                .addParam("pageNo", pageNo + "")
                .addParam("pageSize", "10")
                .build()
                .execute(new BaseCallback<MyMessageData>(this, false, this) {
                    // Ends the refresh indicator first. A failure on page 1 shows the full error
                    // state through onError2, while a failure on a later page only shows a toast,
                    // so loaded messages stay visible.
                    @Override
                    protected void onFailed(int errCode, String errMsg, MyMessageData entity) {
                        if (listView != null) {
                            listView.onRefreshComplete();
                        }
                        if (pageNo == 1) {
                            onError2(entity == null ? "获取信息失败" : entity.getErrMsg());
                        } else {
                            showCustomToast(entity == null ? "获取信息失败" : entity.getErrMsg());
                        }
                    }

                    @Override
                    public void onSuccess(MyMessageData result, int id) {
                        // An empty page leaves the list untouched and shows "暂无消息". For example,
                        // page 3 with zero items keeps pages 1 and 2 on screen.
                        if (result.getList().size() > 0) {
                            Log.e("result.getList()", new Gson().toJson(result.getList()));
                            if (pageNo == 1) {
                                // Clearing on page 1 stops a refresh or resume from duplicating
                                // items already shown.
                                messages.clear();
                                messages.addAll(result.getList());
                            } else {
                                messages.addAll(result.getList());
                            }
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            showErrorMessage("暂无消息");
                        }
                        // Called on both branches so the pull indicator stops even when nothing
                        // new arrived.
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void initViews() {
        // The list and adapter exist before super.initViews() and before the first loadData,
        // because the success callback writes into messages.
        messages = new ArrayList<>();
        messageAdapter = new MyMessageAdapter(this, messages);
        listView.setAdapter(messageAdapter);
        listView.getRefreshableView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0, 0);
        listView.getRefreshableView().setFooterDividersEnabled(true);
        super.initViews();
        setToolbarTitle("我的消息");
        leftLayout.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is the list position minus one, so position 1 opens the first
                // message.
                MyMessageData.ListBean bean = (MyMessageData.ListBean) messageAdapter.getItem(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", bean.getTitle());
                // The message id is appended to the page address and is also passed separately as
                // an int under "messageID".
                bundle.putString("ZLJWeb.BUNDLE_KEY_URL", "https://shop.example/page/index.html?action=activity&type=1&id=" + bean.getId());
                bundle.putBoolean("ZLJWeb.BUNDLE_KEY_MESSAGE", true);
                bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
                bundle.putInt("messageID", bean.getId());
                openActivity(ZLJWebActivity.class, bundle);
            }
        });
        loadData();
    }

    @Override
    protected void handleEvent(Event event) {
        super.handleEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Going back to page 1 makes the reload replace the list instead of appending to it.
        pageNo = 1;
        loadData();
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on event delivery for this screen; handleEvent passes every event to the parent's
        // handling.
        return true;
    }
}
