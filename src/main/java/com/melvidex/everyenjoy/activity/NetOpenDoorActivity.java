/*
 * Lists the remote doors the user may open in the current garden and runs an open sequence for one
 * door at a time. Tapping a row sets selectedPosition and sends the open command. Once the server
 * accepts it, a Handler polls the door state after one second and then every two seconds until the
 * door reports open, the retry or time limit is reached, or a request fails. selectedPosition is
 * the state all callbacks share: -1 means idle, taps are ignored while it is set, and each
 * callback checks through isCurrent that the same door object is still selected before touching
 * the list. Refresh and finish cancel queued polls.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.door.net.NetDoor;
import com.melvidex.everyenjoy.model.door.net.NetDoorListResult;
import com.melvidex.everyenjoy.model.door.net.NetDoorResult;
import com.melvidex.everyenjoy.widget.NetDoorView;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 门禁列表
 */

public class NetOpenDoorActivity extends RecyclerBaseActivity<NetDoor> implements ItemClickListener<NetDoor> {

    /**
     * Schedules stateCheckTask; removeCallbacks on it cancels a queued poll.
     */
    private Handler handler = new Handler();

    private String title;

    /**
     * Time the open command was accepted; polling stops once it is more than 10 seconds old.
     */
    private long lastOpenTime;

    /**
     * Number of extra polls already scheduled after not-yet-open answers; reset to 0 whenever a
     * sequence ends.
     */
    private int retryCount;

    private Runnable stateCheckTask = new Runnable() {
        @Override
        public void run() {
            checkDoorState();
        }
    };

    /**
     * Index of the door being opened, or -1 when no sequence is running.
     */
    private int selectedPosition = -1;
    /**
     * Read from preferences in loadData and sent with the door-list request.
     */
    private int gardenId = 0;

    @Override
    protected void handleExtras(Bundle bundle) {
        // Falls back to a string resource when the caller gives no title.
        title = bundle.getString("BUNDLE_KEY_TITLE");
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.module_label_14);
        }
    }

    @Override
    protected void handleEvent(Event aEvent) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_net_door;
    }

    @Override
    public BodyListener<NetDoor> createItemDelegate() {
        return new BodyListener<NetDoor>() {

            @Override
            public CustomHolder getBodyHolder(Context context, List<NetDoor> objectList, int layoutId) {

                CustomHolder<NetDoor> holder = new CustomHolder<NetDoor>(context, objectList, layoutId) {
                    @Override
                    public void initView(final int position, final List<NetDoor> objectList, final Context context) {
                        super.initView(position, objectList, context);
                        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // listener is this activity, set through the call after the holder
                                // is built, so this reaches onItemClick.
                                listener.onItemClick(position, objectList.get(position));
                            }
                        }));
                        ((NetDoorView) holderHelper.getView(R.id.item_net_door_view)).setLabel(objectList.get(position).YcDoorInfo);
                        ((NetDoorView) holderHelper.getView(R.id.item_net_door_view)).setState(objectList.get(position).success);
                    }
                };
                // Makes this activity's onItemClick the target of every row click.
                holder.setOnTOnToolsItemClickListener(NetOpenDoorActivity.this);
                return holder;
            }
        };
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        recyclerView.setRefreshEnable(true);
    }

    @Override
    public void loadData() {
        setTitle(title);
        // Read before loadDoorList, which sends it as gardenId.
        gardenId = PreferenceUtils.getInt2("key.garden.id");
        loadDoorList();
    }

    @Override
    public void finish() {
        // Cancels any queued poll so stateCheckTask does not run after the screen closes.
        handler.removeCallbacks(stateCheckTask);
        super.finish();
    }

    private void sendOpenDoor() {

        // Guards against a stale position, for example after the list was replaced.
        if (selectedPosition < 0 || selectedPosition >= dataList.size()) {
            return;
        }

        final NetDoor door = dataList.get(selectedPosition);
        // Shows the loading state on the row at once, before the request answers.
        door.success = NetDoorView.STATE_LOADING;
        adapter.notifyDataSetChanged();

        HttpClient.post(this)
                .url("https://api.estate.example/aapi/openDoor")
                .addParams("deviceName", dataList.get(selectedPosition).YcDeviceName)
                .addParams("doorId", String.valueOf(dataList.get(selectedPosition).YcDoorId))
                .addParams("type", "1")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .build()
                .execute(new BaseCallback<EmptyResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult result) {
                        super.onFailed(errCode, errMsg, result);
                        // Ignores the answer if the selection moved on or the list was reloaded
                        // meanwhile, so it cannot mark another door.
                        if (!isCurrent(door)) {
                            return;
                        }
                        // Failure ends the sequence: the retry count resets, any queued poll is
                        // cancelled, the row is marked failed and selectedPosition is freed for
                        // the next tap.
                        retryCount = 0;
                        handler.removeCallbacks(stateCheckTask);
                        dataList.get(selectedPosition).success = NetDoorView.STATE_FAILURE;
                        selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        if (!isCurrent(door)) {
                            return;
                        }
                        // Start of the 10-second window that checkDoorState measures against.
                        lastOpenTime = System.currentTimeMillis();
                        // poll the door state after the open command was accepted
                        handler.postDelayed(stateCheckTask, 1000);
                    }
                });
    }

    private void loadDoorList() {
        HttpClient.get(this).url("https://api.estate.example/aapi/openDoorRightList")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("type", "1")
                .build()
                .execute(new BaseCallback<NetDoorListResult>(this, this) {
                    @Override
                    public void onSuccess(NetDoorListResult response, int id) {
                        // setData fills the list from the response; an empty result also shows a
                        // toast.
                        NetOpenDoorActivity.this.setData(response.data);
                        if (dataList.size() == 0) {
                            NetOpenDoorActivity.this.showToast("该园区暂无远程门禁");
                        }
                    }
                });
    }

    private boolean isCurrent(NetDoor door) {
        // Compares by identity, so an equal but newly loaded object does not count as the current
        // door.
        return selectedPosition >= 0 && selectedPosition < dataList.size() && dataList.get(selectedPosition) == door;
    }

    @Override
    public void onRefresh() {
        // Clears the sequence before reloading, so no queued poll runs and late answers for the
        // old door fail isCurrent.
        handler.removeCallbacks(stateCheckTask);
        retryCount = 0;
        selectedPosition = -1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadDoorList();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(int position, NetDoor door) {
        // Taps are ignored while a sequence runs, so only one door is handled at a time.
        if (selectedPosition != -1) {
            return;
        }

        selectedPosition = position;
        sendOpenDoor();

    }

    private void checkDoorState() {

        if (selectedPosition < 0 || selectedPosition >= dataList.size()) {
            return;
        }

        // Kept for the isCurrent checks in the callbacks, as in sendOpenDoor.
        final NetDoor door = dataList.get(selectedPosition);
        HttpClient.post(this)
                .url("https://api.estate.example/aapi/openDoorState")
                .addParams("deviceName", dataList.get(selectedPosition).YcDeviceName)
                .addParams("doorId", String.valueOf(dataList.get(selectedPosition).YcDoorId))
                .addParams("type", "1")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .build()
                .execute(new BaseCallback<NetDoorResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, NetDoorResult result) {
                        super.onFailed(errCode, errMsg, result);
                        if (!isCurrent(door)) {
                            return;
                        }
                        retryCount = 0;
                        handler.removeCallbacks(stateCheckTask);
                        dataList.get(selectedPosition).success = NetDoorView.STATE_FAILURE;
                        selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(NetDoorResult response, int id) {
                        if (!isCurrent(door)) {
                            return;
                        }
                        // A state of 1 means opened: a success toast, the row marked success, and
                        // the sequence ended.
                        if (response.openDoorState == 1) {
                            NetOpenDoorActivity.this.showToast("开门成功");
                            retryCount = 0;
                            handler.removeCallbacks(stateCheckTask);
                            dataList.get(selectedPosition).success = NetDoorView.STATE_SUCCESS;
                            selectedPosition = -1;
                            adapter.notifyDataSetChanged();
                        } else {
                            // retry up to 4 times within 10 seconds of the open command
                            if (retryCount < 4 && lastOpenTime >= System.currentTimeMillis() - 10 * 1000) {
                                // Example with fast replies: accepted at 0 s, first poll near 1 s,
                                // retries near 3, 5, 7 and 9 s. The answer after the fourth retry
                                // finds retryCount at 4 and ends in failure; slow replies can
                                // reach the 10-second limit first.
                                retryCount++;
                                handler.postDelayed(stateCheckTask, 2 * 1000);
                            } else {
                                // Out of retries or time: a failure toast and the same reset as a
                                // failed request.
                                NetOpenDoorActivity.this.showToast("开门失败");
                                retryCount = 0;
                                handler.removeCallbacks(stateCheckTask);
                                dataList.get(selectedPosition).success = NetDoorView.STATE_FAILURE;
                                selectedPosition = -1;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
