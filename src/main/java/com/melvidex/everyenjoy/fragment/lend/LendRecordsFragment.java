/*
 * Pages lend records for one state (borrowing or returned) from the server, ten at a time, for the
 * user's default plot. newInstance stores the state in the arguments and onCreate reads it back.
 * pageNo is shared by every load. onRefresh resets it to 1 and clears the list, onLoadMore
 * increments it, and both call requestLendRecords, whose results are appended. A return-success
 * event triggers a refresh. Tapping a borrowing record opens the return screen, and tapping a
 * returned one opens the detail screen.
 */
package com.melvidex.everyenjoy.fragment.lend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.lend.LendReturnActivity;
import com.melvidex.everyenjoy.activity.lend.RecordDetailActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.holder.lend.LendRecordBodyFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.lend.LendRecord;
import com.melvidex.everyenjoy.model.lend.LendRecordResult;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.List;

/**
 * Paged list of lend records for one state. It also handles item clicks through ItemClickListener.
 */
public class LendRecordsFragment extends RecyclerBaseFragment<LendRecord> implements ItemClickListener<LendRecord> {
    
    public static final int STATE_BORROWING = 0;
    public static final int STATE_RETURNED = 1;
    /**
     * These values are sent as the "state" parameter and compared with each record's state.
     */
    public static final int[] STATES = new int[]{STATE_BORROWING,STATE_RETURNED};
    /**
     * Stays 0 (borrowing) when the fragment has no arguments.
     */
    private int lendState;

    private static  final String KEY_LEND_STATE = "key_lend_state";

    /**
     * The state goes into the arguments rather than a field so onCreate can read it when the
     * fragment is created.
     */
    public static LendRecordsFragment newInstance(int lend_state){
        LendRecordsFragment fragment = new LendRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_LEND_STATE,lend_state);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page number starts at 1, matching the check that shows the empty placeholder only on the
     * first page.
     */
    private int pageNo = 1;


    @Override
    public BodyListener<LendRecord> createHolderCreator() {
        // The factory receives this fragment, which implements ItemClickListener, so row taps can
        // reach onItemClick.
        return new LendRecordBodyFactory(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The same size serves as side padding, and half of it is passed to the divider.
        int px60 = getResources().getDimensionPixelSize(R.dimen.qb_px_60);
        recyclerView.getRecyclerView().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.layoutbg));
        recyclerView.getRecyclerView().setPadding(px60, 0, px60, 0);
        // This turns pull-to-refresh back on after the base disabled it. Load-more stays off until
        // a full page arrives.
        recyclerView.setRefreshEnable(true);
        recyclerView.getRecyclerView().addItemDecoration(
                new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, px60 / 2,
                        ContextCompat.getColor(getContext(), R.color.layoutbg))
                        .setDrawFirstDivider(true));
    }

    private void requestLendRecords() {
        List<PlotsResult> plotsList = DbHelper.openNamedDatabase(getContext(), AppConstants.userPlotsKey)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        // When there is no default plot, gardenId 0 is sent.
        int gardenId = 0;
        if (plotsList != null && plotsList.size() > 0) {
            PlotsResult plotsResult = plotsList.get(0);
            gardenId = plotsResult.getId();
        }

        // The request is tagged with this fragment, so onStop cancels it. The session cookie comes
        // from preferences.
        HttpClient.request(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.community-service.example/aapi/borrowingRecord")
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", String.valueOf(10))
                .addParams("state", String.valueOf(lendState))
                .build()
                .execute(new BaseCallback<LendRecordResult>(getContext(),this) {

                    @Override
                    public void onSuccess(LendRecordResult lendRecordResult, int id) {
                        // A non-empty page hides any placeholder before appending. Only exactly 10
                        // rows, the requested page size, keep load-more on. For example, 4 rows
                        // mark the last page.
                        if (lendRecordResult.list != null
                                && lendRecordResult.list.size()>=1){
                            LendRecordsFragment.this.restore();
                            appendData(lendRecordResult.list);
                            //更新加载更多状态
                            recyclerView.setHasBottom(lendRecordResult.list.size() == 10);
                            recyclerView.setLoadMoreEnable(lendRecordResult.list.size() == 10);
                        }else{
                            // A null or empty list ends the load and stops further load-more. On
                            // the first page it also shows the empty placeholder through hideLoading.
                            recyclerView.complete();
                            recyclerView.setHasBottom(false);
                            recyclerView.setLoadMoreEnable(false);
                            if (pageNo == 1) {
                                LendRecordsFragment.this.hideLoading();
                            }
                        }
                    }

                });
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_lend_record;
    }

    @Override
    public void loadData2() {
        requestLendRecords();
    }

    @Override
    protected boolean useEventBus() {
        // Opts in to events so onReceiveEvent below receives code 2356.
        return true;
    }

    @Override
    protected void onReceiveEvent(Event eventCenter) {
        super.onReceiveEvent(eventCenter);
        // After a successful return the list reloads from page 1.
        if (LendReturnActivity.EVENT_RETURN_SUCCESS == eventCenter.getCode()) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. After page 1, the next load-more asks for pageNo
        // 2.
        pageNo++;
        requestLendRecords();
    }

    @Override
    public void onItemClick(int realPosition, LendRecord data) {
        // Records whose state is neither value open nothing.
        if (data.state == STATE_BORROWING) {
            Bundle bundle = new Bundle();
            bundle.putInt("key.bundle.good.id", data.id);
            bundle.putString("key.bundle.good.name", data.borrowingName);
            bundle.putString("key.bundle.lend.time", DateUtils.getDateToString(data.createTime, "yyyy/MM/dd HH:mm"));
            bundle.putString("key.bundle.lend.remark", data.borrowingInfo);
            openActivityWithBundle(LendReturnActivity.class, bundle);
        } else if (STATE_RETURNED == data.state) {
            Bundle bundle = new Bundle();
            bundle.putInt("key.bundle.good.id", data.id);
            bundle.putString("key.bundle.good.name", data.borrowingName);
            bundle.putString("key.bundle.lend.time", DateUtils.getDateToString(data.createTime, "yyyy/MM/dd HH:mm"));
            bundle.putString("key.bundle.lend.remark", data.borrowingInfo);
            // The return time key is added only when a time exists, so the detail screen may find
            // it absent.
            if(!TextUtils.isEmpty(data.returnTime)) {
                bundle.putString("key.bundle.return.time", DateUtils.getDateToString(data.returnTime, "yyyy/MM/dd HH:mm"));
            }
            bundle.putString("key.bundle.return.remark", data.returnInfo);
            bundle.putStringArrayList("key.bundle.return.photo", data.returnUrls);
            openActivityWithBundle(RecordDetailActivity.class, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, lendState keeps its default of 0.
        if(getArguments() != null){
            lendState = getArguments().getInt(KEY_LEND_STATE);
        }
    }

    @Override
    public void onRefresh() {
        // The reset and clear come before the request, so the first page replaces the old rows,
        // and an empty reply can show the empty placeholder.
        pageNo = 1;
        clearData();
        requestLendRecords();
    }

}
