/*
 * Shows the members of the user's default room in a list and deletes one after the user confirms.
 * loadData sets up the toolbar, header and divider, builds the confirmation dialog, then calls
 * loadMembers. loadMembers reads the default plot from a local named database and requests that
 * room's members with the stored Cookie header. onItemClick records selectedPosition and shows the
 * dialog, and confirming runs deleteMember, which sends a DELETE for that member. Both delete
 * callbacks reset selectedPosition to -1. The dialog must exist before any tap, because
 * onItemClick calls show on it directly.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.PaddingHeader;
import com.melvidex.everyenjoy.holder.member.MemberBodyFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.member.MemberModel;
import com.melvidex.everyenjoy.model.member.MemberResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.List;
import java.util.Locale;

public class MemberManagementActivity extends RecyclerBaseActivity<MemberModel> implements em.sang.com.allrecycleview.listener.ItemClickListener<MemberModel> {

    /**
     * Built once in loadData through showDeleteDialog and reused for every tap.
     */
    private AlertDialog deleteDialog;//删除成员提示框

    /**
     * Copied from the member response; isRoomOwner treats only the value 1 as owner.
     */
    private int roomOwnerState;
    /**
     * String form of the default plot's room id, also sent as the roomId query parameter.
     */
    private String roomId;
    /**
     * -1 means no deletion is pending; a tap sets it and either delete callback clears it.
     */
    private int selectedPosition = -1;


    /**
     * 删除成员
     */
    private void deleteMember() {
        // Any negative position means nothing is selected, so no request is sent.
        if (selectedPosition == -1 || selectedPosition < 0) {
            return;
        }
        // The member object is captured now, so onSuccess removes this exact entry even if
        // selectedPosition changes while the request runs.
        final MemberModel member = dataList.get(selectedPosition);
        // The path takes the member's roomId and userId through %1$d and %2$d, so both must be
        // integral values.
        HttpClient.delete(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(String.format(Locale.getDefault(),
                        "https://mall.example/aapi/rooms/%1$d/users/%2$d", dataList.get(selectedPosition).roomId, dataList.get(selectedPosition).userId))
                .build()
                .execute(new BaseCallback<HttpResponse>(this, false, this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, final HttpResponse response) {
                        // Uses the server's message when a response body exists, otherwise a fixed
                        // failure text.
                        showToast(response != null ? response.getErrMsg() : "删除失败");
                        selectedPosition = -1;

                    }

                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        showToast("删除成功");
                        // Removes by object rather than index, then redraws the whole list.
                        dataList.remove(member);
                        adapter.notifyDataSetChanged();
                        selectedPosition = -1;
                    }
                });
    }

    /**
     * 创建删除确认对话框
     */
    private void showDeleteDialog() {
        // Only builds the dialog. OK runs deleteMember before dismissing. Cancel only dismisses
        // and leaves selectedPosition set until the next tap overwrites it.
        deleteDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tip_title)
                .setMessage(R.string.label_delete_member_tip)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    deleteMember();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).create();
    }

    @Override
    protected void onRightClick() {
        // Opens the help page in the web screen, passing a title, a URL and isOrder set to true.
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", "帮助");
        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", "https://mall.example/page/morehelp.html");
        bundle.putBoolean("isOrder", true);
        openActivity(ZLJWebActivity.class,bundle);
    }


    @Override
    public em.sang.com.allrecycleview.callback.BodyListener<MemberModel> createItemDelegate() {
        return new MemberBodyFactory(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_member;
    }

    @Override
    public void loadData() {
        setToolbarTitle(getString(R.string.title_activity_member_management));
        showRightIcon(R.drawable.icon_q_r_black);
        adapter.addHeaderHolder(new PaddingHeader(this));
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(android.R.color.transparent)));
        // The dialog is built before the member request starts, so a tap on a loaded row always
        // finds it.
        showDeleteDialog();
        loadMembers();
    }

    /**
     * Paging and pull-to-refresh do nothing, so the list is filled only by loadMembers.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    public boolean isRoomOwner() {
        return roomOwnerState == 1;
    }

    @Override
    public void onItemClick(int position, MemberModel memberModel) {
        // The tapped position is later used directly as an index into dataList.
        selectedPosition = position;
        deleteDialog.show();
    }

    /**
     * 加载默认房间的成员列表
     */
    public void loadMembers() {
        showLoading();

            // Only the first row with isDefault=1 is used, even if several match.
            DbHelper db = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey);
            List<PlotsResult> myPlots = db.findAllByWhere(PlotsResult.class, "isDefault=1");
            if (myPlots != null && !myPlots.isEmpty()) {
                roomId = String.valueOf(myPlots.get(0).getRoomId());
                HttpClient.get(this)
                        .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                        .url("https://mall.example/aapi/rooms/" + myPlots.get(0).getRoomId())
                        .addParams("roomId", roomId)
                        .build().execute(new BaseCallback<MemberResult>(this, this) {

                    @Override
                    public void onSuccess(MemberResult memberResponse, int id) {
                        // Appends to dataList rather than replacing it, so a second successful
                        // load would list each member twice.
                        showContent();
                        dataList.addAll(memberResponse.list);
                        adapter.notifyDataSetChanged();
                        // Ownership is stored after the list is redrawn.
                        roomOwnerState = memberResponse.isRoomOwner;
                    }
                });
            } else {
                // With no default plot, no request is made and restore() runs instead.
                restore();
            }

    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void handleEvent(Event center) {

    }


}
