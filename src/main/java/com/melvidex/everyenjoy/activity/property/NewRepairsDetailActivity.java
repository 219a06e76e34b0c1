/*
 * Shows one repair report: its detail fills a list header, and its work-order entries fill the
 * rows beneath it. The id comes from the launch extras or, failing that, from an id query
 * parameter on the launch Uri. loadDetail runs first and on success chains into loadWorkOrders, so
 * every pull-to-refresh or retry reloads both. The loaded detail decides whether the bottom button
 * offers cancelling or evaluating and whether the toolbar offers bill confirmation. The cancel
 * path goes through a confirmation dialog to one of two POST requests, each of which finishes the
 * screen on success.
 */
package com.melvidex.everyenjoy.activity.property;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityNewRepairsDetailBinding;
import com.melvidex.everyenjoy.holder.property.RepairDetailAdapter;
import com.melvidex.everyenjoy.holder.property.RepairDetailHeader;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequestBuilder;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.model.BillResult;
import com.melvidex.everyenjoy.model.RepairDetail;
import com.melvidex.everyenjoy.model.WorkOrderBean;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;
import com.melvidex.everyenjoy.util.ClickUtils;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class NewRepairsDetailActivity extends NewBaseActivity<ActivityNewRepairsDetailBinding> implements SwipeRecyclerView.OnLoadListener {

    /**
     * Extra key read in handleExtras; callers such as the record list put the report id under it.
     */
    public static final String EXTRA_REPAIR_ID = "key.repair.id";

    /**
     * Zero means no id came in the extras; initViews then looks for one in the launch Uri.
     */
    private int repairId;
    private DefaultAdapter<WorkOrderBean.ListBean> adapter;
    private List<WorkOrderBean.ListBean> workOrders;
    private RepairDetailHeader header;
    /**
     * Stays -1 until a loaded detail has a maintain type, so onRightClick does nothing before the
     * first successful load.
     */
    private int maintainTypeId = -1;
    /**
     * Null until the first detail request succeeds; the action button listener is only attached
     * after that, and the revoke dialog is only reachable through it, so their reads of this field
     * see a loaded value.
     */
    RepairDetail detail;

    FrameLayout bottomLayout;
    Button actionButton;
    SwipeRecyclerView recyclerView;

    /**
     * Fetches the work-order entries for the current id and replaces the rows with them; it is
     * called from the success path of loadDetail, after the header holder exists.
     */
    private void loadWorkOrders() {
        HttpClient.with(this)
                .url("https://app.example/aapi/maintainLife/" + repairId)
                .build()
                .enqueue(new BaseCallback<WorkOrderBean>(this,this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, WorkOrderBean workOrderBean) {
                        super.onFailed(errCode, errMsg, workOrderBean);
                        recyclerView.complete();
                        // The error state is retryable; its retry lands in onRetry, which reloads
                        // the detail and then these rows.
                        onError2("数据请求失败，请点击重试");
                    }

                    @Override
                    public void onSuccess(WorkOrderBean workOrderBean, int id) {
                        // Clearing before adding keeps a refresh from appending a second copy of
                        // the rows; a null list leaves the rows empty.
                        workOrders.clear();
                        if (workOrderBean.getList() != null) {
                            workOrders.addAll(workOrderBean.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // The refresh indicator is ended on both success and failure so the list
                        // can be pulled again.
                        recyclerView.complete();
                    }
                });
    }

    /**
     * Asks the server for the report's bill before opening the confirmation screen, sending the id
     * both in the path and as a parameter. Only a price above zero opens the screen, with the id
     * under the key repairId; zero or less shows a toast instead.
     */
    private void openBillConfirm() {
        showLoading();
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/maintainsPrice/" + repairId)
                .addParam("id", String.valueOf(repairId))
                .build().enqueue(new BaseCallback<BillResult>(this,this) {
            @Override
            public void onSuccess(BillResult bean, int id) {
                if(bean.price > 0){
                    Bundle args = new Bundle();
                    args.putInt("repairId", repairId);
                    openActivity(BillConfirmActivity.class, args);
                }else {
                    showToast("暂无账单信息");
                }

            }
        });
    }

    /**
     * Handles the confirm button of the revoke dialog: a complaint flag of 2 cancels the
     * complaint, a flag of 3 sends nothing, and any other flag closes the report. The dialog is
     * dismissed in all three cases.
     */
    private void onRevokeConfirmed(DialogInterface dialog, int which) {
        if (detail.getComplainFlag() == 2) {
            cancelComplaint();
        } else if (detail.getComplainFlag() == 3) {

        } else {
            revokeRepair();
        }
        dialog.dismiss();
    }

    /**
     * Nothing is sent until the user confirms; only the positive button reaches onRevokeConfirmed,
     * and the negative one just dismisses.
     */
    private void showRevokeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("撤销后，此工单将被关闭并不再予以处理，是否继续？")
                .setPositiveButton("撤销", (dialog, which) -> onRevokeConfirmed(dialog, which))
                .setNegativeButton("放弃", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Fetches the report detail, updates the bottom button, toolbar and header from it, then loads
     * the work-order rows.
     */
    private void loadDetail() {
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/maintains/" + repairId)
                .build()
                .enqueue(new BaseCallback<RepairDetail>(this,this) {

                    // Click handler for the bottom button. Example: state 2 with complaint flag 2
                    // shows the revoke dialog, while state 3 opens the evaluation screen with the
                    // id under the key id and closes this one. A zero id stops with a toast before
                    // either.
                    private void onActionClicked(View v) {
                        if (repairId == 0) {
                            ToastProxy.showCenterToast("报事ID异常");
                            return;
                        }
                        if ((detail.getState() == 1 || detail.getState() == 2) && detail.getComplainFlag() == 2) {
                            showRevokeDialog();
                        }
                        if (detail.getState() == 3) {
                            Bundle args = new Bundle();
                            args.putInt("id", repairId);
                            openActivityAndFinish(NewEvaluationActivity.class, args);
                        }

                    }

                    // Opens a staff page in the mini-program runtime, passing the staff id
                    // reported by the header as a query parameter of the page path.
                    private void openStaffPage(int staffId) {
                        UniMpManager.getInstance().updateAndOpen(
                                NewRepairsDetailActivity.this,
                                NewRepairsDetailActivity.this,
                                "YOUR_UNI_APP_ID",
                                "pages/staff/staff?staffId=" + staffId);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, RepairDetail repairDetail) {
                        super.onFailed(errCode, errMsg, repairDetail);
                        onError2("数据请求失败，请点击重试");
                        recyclerView.complete();
                    }

                    @Override
                    public void onSuccess(RepairDetail repairDetail, int id) {
                        hideState();
                        detail = repairDetail;
                        // Example: state 1 or 2 with complaint flag 2 labels the button as cancel
                        // repair and shows the bottom bar; state 3 with begin source 2 labels it
                        // evaluate. Other combinations leave the bar as it already was.
                        if (repairDetail.getState() == 1) {
                            if(detail.getComplainFlag() == 2){
                                actionButton.setText(R.string.label_cancel_repair);
                                bottomLayout.setVisibility(View.VISIBLE);
                            }

                        } else if (repairDetail.getState() == 2) {
                            if (detail.getComplainFlag() == 2){
                            actionButton.setText(R.string.label_cancel_repair);
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        } else if (repairDetail.getState() == 3) {
                            if (detail.getBeginSource() == 2) {
                                actionButton.setText(R.string.text_evaluate);
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Attached here on each success, so the button never acts before detail is
                        // set.
                        actionButton.setOnClickListener(this::onActionClicked);
                        if (detail.getMaintainType() != null){
                            // Kept for onRightClick, which runs the bill check only for type 17.
                            maintainTypeId = detail.getMaintainType().getId();
                            // Maintain type 17 has a bill to confirm from the toolbar
                            if(17 == detail.getMaintainType().getId()){
                                // Only state 2 of type 17 adds the toolbar entry.
                                if (detail.getState() == 2) {
                                    ClickUtils.setFilter(rightLayout);
                                    showRightText("确认账单");
                                }

                            }
                        }
                        // The header holder is built once; later refreshes only hand it the new
                        // detail, so the adapter never gets a second header.
                        if (header == null) {
                            View headerView = LayoutInflater.from(NewRepairsDetailActivity.this)
                                    .inflate(R.layout.header_repair_detail, recyclerView.getRecyclerView(), false);
                            header = new RepairDetailHeader(NewRepairsDetailActivity.this, headerView, repairId);
                            adapter.addHeaderHolder(header);
                            header.setHeaderClick(this::openStaffPage);
                        }
                        header.setRepairDetail(detail);
                        // Rows load only after the detail succeeds, so a failed detail request
                        // leaves the previous rows as they were.
                        loadWorkOrders();
                    }
                });
    }

    /**
     * Closes the report with a form POST carrying the id, plus complainFlagType 1 when the
     * complaint flag is 2. On success it shows a toast and finishes the screen.
     */
    private void revokeRepair() {
        showLoading();
        String url = "https://app.example/aapi/maintains/" + repairId + "/close";
        PostRequestBuilder builder = HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(url);
         FormBody.Builder formBuilder = new FormBody.Builder();

        formBuilder.add("id", String.valueOf(repairId));
        if (detail.getComplainFlag() == 2) {
            formBuilder.add("complainFlagType", "1");
        }
        builder.body(formBuilder.build()).build().enqueue(new BaseCallback<HttpResponse>(this,this) {
            @Override
            public void onSuccess(HttpResponse bean, int id) {
                showCustomToast("撤销完成");
                finish();
            }
        });
    }

    /**
     * Cancels the complaint with a POST of an empty form; the id travels only in the path. Success
     * shows the same toast as revokeRepair and finishes the screen.
     */
    private void cancelComplaint() {
        showLoading();
        String url = "https://app.example/aapi/maintains/complainCancel/" + repairId;
        PostRequestBuilder builder = HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(url);
        FormBody.Builder formBuilder = new FormBody.Builder();
        builder.body(formBuilder.build()).build().enqueue(new BaseCallback<HttpResponse>(this,this) {
            @Override
            public void onSuccess(HttpResponse bean, int id) {
                showCustomToast("撤销完成");
                finish();
            }
        });
    }

    /**
     * Retry from the error state reruns the full refresh, detail first.
     */
    @Override
    public void onRetry() {
        onRefresh();
    }

    /**
     * Acts only when the loaded maintain type is 17; the toolbar entry itself is shown only for
     * that type in state 2.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if(17 == maintainTypeId){
            openBillConfirm();
        }
    }

    /**
     * getInt gives 0 when the key is absent, which initViews treats as no id.
     */
    @Override
    protected void handleExtras(Bundle bundle) {
        repairId = bundle.getInt(EXTRA_REPAIR_ID);
    }

    @Override
    protected void handleEvent(Event eventCenter) {

    }

    /**
     * initViews uses recyclerView without assigning it, and this is the only place this class sets
     * it, so this must run first.
     */
    @Override
    protected View getLoadingTarget() {
        recyclerView = getBinding().content;
        return recyclerView;
    }

    @Override
    protected void initViews() {
        bottomLayout =  getBinding().viewBottom;
        actionButton = getBinding().button;
        setToolbarTitle("报事详情");
        // Without an id in the extras, take it from the launch Uri
        if (repairId == 0) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                showToast("工单ID不存在");
                finish();
                return;
            }
            // The query value must be non-empty and parse as a decimal int; parseInt throws for
            // anything else.
            String idString = uri.getQueryParameter("id");
            if (!StringUtil.isNotEmpty(idString)) {
                showToast("工单ID不存在");
                finish();
                return;
            }
            repairId = Integer.parseInt(idString);
        }

        leftLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        // The same list is handed to the adapter, and loadWorkOrders changes it in place before
        // notifying, so it must not be replaced by a new list.
        workOrders = new ArrayList<>();
        adapter = new DefaultAdapter<WorkOrderBean.ListBean>(this, workOrders, R.layout.item_workorder,
                new RepairDetailAdapter());
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is turned on, so the empty onLoadMore is not expected to fire.
        recyclerView.setHasBottom(false);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setRefreshEnable(true);
        recyclerView.setOnLoadListener(this);

        // Runs after the adapter exists because the detail callback adds the header holder to it.
        loadDetail();

    }

    /**
     * Pull-to-refresh reloads the detail, which in turn reloads the rows.
     */
    @Override
    public void onRefresh() {
        loadDetail();
    }

    @Override
    public void onLoadMore() {

    }
}
