/*
 * Builds a mini-program share from chosen notices, goods and footer text, publishes it with
 * submitShare, then shares it as a WeChat mini program or a QR code and allows undoing it. With no
 * MiniRecord extra the screen starts editable; with one it shows that record read-only and already
 * holds its drainageId. notices and dataList hold the real selections. suspensionItems is a
 * flattened copy for the SuspensionDecoration, rebuilt by refreshListData after bulk changes and
 * trimmed by hand on single deletes. The right toolbar button publishes until drainageId is set
 * and opens the share dialog after that.
 */
package com.melvidex.everyenjoy.activity.mini;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.adapter.mini.MiniEditAdapter;
import com.melvidex.everyenjoy.holder.mini.MiniEditFooter;
import com.melvidex.everyenjoy.holder.mini.MiniEditHeader;
import com.melvidex.everyenjoy.holder.mini.MiniGoodHolderCreator;
import com.melvidex.everyenjoy.holder.mini.MiniNoticeHolderCreator;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.mini.MiniCodeResult;
import com.melvidex.everyenjoy.model.mini.MiniGood;
import com.melvidex.everyenjoy.model.mini.MiniNotice;
import com.melvidex.everyenjoy.model.mini.MiniRecord;
import com.melvidex.everyenjoy.model.mini.SaveMiniResult;
import com.melvidex.everyenjoy.shop.MiniCodeRequester;
import com.melvidex.everyenjoy.util.ActivityJump;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.widget.bottommenu.CustomBottomShareDialog;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class MiniEditActivity extends RecyclerBaseActivity<MiniGood> {

    public static final String KEY_MINI_RECORD = "key.mini.record";

    /**
     * Request codes for the good and notice pickers; onActivityResult uses them to pick which list
     * the returned extra replaces.
     */
    private final int goodRequestCode = 55;
    private final int noticeRequestCode = 56;

    private MiniRecord miniRecord;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned after initRecyclerView.
     */
    private ArrayList<MiniNotice> notices;
    private MiniEditFooter footer;

    /**
     * Holds, in order, the notices, an optional notice placeholder, the goods and an optional good
     * placeholder. It is kept in step with the lists by hand on single deletes.
     */
    private List<com.mcxtzhang.indexlib.suspension.ISuspensionInterface> suspensionItems;

    private String drainageId; // 小程序分享后服务端返回的ID
    private Button undoButton;

    @Override
    protected void handleExtras(Bundle extras) {
        miniRecord = (MiniRecord) extras.getSerializable(KEY_MINI_RECORD);
    }

    @Override
    protected DefaultAdapter<MiniGood> createAdapter() {
        return new MiniEditAdapter(this, dataList, createItemDelegate(), getItemLayoutId(), notices, new MiniNoticeHolderCreator(new em.sang.com.allrecycleview.listener.ItemClickListener<MiniNotice>() {
            @Override
            public void onItemClick(final int position, MiniNotice item) {
                // In read-only mode a tap opens the notice. In edit mode a position past the last
                // notice is the add placeholder.
                if (!((MiniEditAdapter) adapter).isEditable()) {
                    ActivityJump.toNoticeDetail(MiniEditActivity.this, item.getId(), item.getTitle());
                } else {
                    if (position >= notices.size()) {
                        Bundle bundle = new Bundle();
                        // The current selection goes to the picker, and the result returns in
                        // onActivityResult under the same key.
                        bundle.putSerializable("key.bundle.notice.list", notices);
                        openActivityForResult(MiniNoticeListActivity.class, noticeRequestCode, bundle);
                    } else {
                        new AlertDialog.Builder(MiniEditActivity.this).setMessage("是否删除选择的头条？").setCancelable(false).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Example: 3 notices plus the placeholder make 4 entries; deleting
                                // index 1 leaves 2 notices, and dropping mirror entry 1 leaves 2
                                // notices plus the placeholder.
                                notices.remove(position);
                                // 删除后仍为4项时，原位置留给“添加”占位项
                                if (notices.size() < 4) {
                                    suspensionItems.remove(position);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }
        }));
    }

    @Override
    public em.sang.com.allrecycleview.callback.BodyListener<MiniGood> createItemDelegate() {
        return new MiniGoodHolderCreator(new em.sang.com.allrecycleview.listener.ItemClickListener<MiniGood>() {
            @Override
            public void onItemClick(final int position, MiniGood item) {
                boolean editable = ((MiniEditAdapter) adapter).isEditable();
                if (!editable) {
                    // A scheme the router can open wins; only when openUriString returns false
                    // does the tap fall back to the good's web URL.
                    if (!SchemeRouter.openUriString(MiniEditActivity.this, item.scheme)) {
                        ActivityJump.toGoodDetail(MiniEditActivity.this, item.goodUrl);
                    }
                } else {
                    // A tap past the last real good hits the add placeholder and opens the good
                    // picker with the current list.
                    if (position >= dataList.size()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key.bundle.good.list", dataList);
                        openActivityForResult(MiniGoodListActivity.class, goodRequestCode, bundle);
                    } else {
                        new AlertDialog.Builder(MiniEditActivity.this).setMessage("是否删除选择的商品？").setCancelable(false).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                dataList.remove(position);
                                // 删除后仍为4项时，原位置留给“添加”占位项
                                if (dataList.size() < 4) {
                                    // Goods come after the notice entries in suspensionItems, so
                                    // the adapter's top item count is added to map the list
                                    // position to the mirror index.
                                    suspensionItems.remove(position + ((MiniEditAdapter) adapter).getTopItemCount());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // Created before the base setup, which builds the adapter used just below, so the adapter
        // is handed this list rather than null.
        notices = new ArrayList<>();
        super.initRecyclerView();
        setBackgroundImage(R.drawable.bg_lend_or_return);
        int dimen = getResources().getDimensionPixelSize(R.dimen.qb_px_60);
        recyclerView.getRecyclerView().setPadding(dimen, 0, dimen, 0);

        suspensionItems = new ArrayList<>();
        View header = LayoutInflater.from(this).inflate(R.layout.header_mini_edit, recyclerView.getRecyclerView(), false);
        adapter.addHeaderHolder(new MiniEditHeader(this, header));

        View footer = LayoutInflater.from(this).inflate(R.layout.footer_mini_edit, recyclerView.getRecyclerView(), false);
        this.footer = new MiniEditFooter(this, footer);
        // The footer holder is not recycled, so its text stays bound to this one view while the
        // list scrolls.
        this.footer.setIsRecyclable(false);
        // An existing record fills both lists, locks the footer text and supplies drainageId,
        // which makes the right button share rather than publish.
        if (miniRecord != null) {
            drainageId = String.valueOf(miniRecord.Id);
            dataList.addAll(miniRecord.appletsGoodList);
            notices.addAll(miniRecord.appletsNoticeList);
            this.footer.setContentEnable(false);
            this.footer.setContent(miniRecord.appletContent);
        }
        adapter.addFootHolder(this.footer);
        ((MiniEditAdapter) adapter).setEditable(miniRecord == null);
        // Must follow setEditable, since refreshListData adds placeholders only in edit mode.
        refreshListData();
        // The decoration gets suspensionItems by reference, so later clear-and-refill passes in
        // refreshListData reach it without adding it again.
        recyclerView.getRecyclerView().addItemDecoration(new SuspensionDecoration(this, suspensionItems).f(ContextCompat.getColor(this, android.R.color.transparent)).k(getResources().getDimensionPixelSize(R.dimen.qb_px_50))
                .g(Color.BLACK).e(ContextCompat.getColor(this, android.R.color.transparent)).j(adapter.getHeaderHolders().size() + adapter.getTopHolders().size()).i(false));

        if (!((MiniEditAdapter) adapter).isEditable()) {
            addUndoButton();
        }
    }

    @Override
    public void loadData() {
        setToolbarTitle(miniRecord == null ? "编辑内容" : "查看内容");
        // The button reads publish in edit mode and share in read-only mode.
        showRightText(((MiniEditAdapter) adapter).isEditable() ? "发布" : "分享");
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // A non-empty drainageId means the content is already on the server, so only sharing is
        // offered.
        if (!TextUtils.isEmpty(drainageId)) {
            showShareDialog();
        } else {
            // Publishing needs at least one notice, one good or some footer text.
            if (notices.size() == 0 && dataList.size() == 0 && TextUtils.isEmpty(footer.getContent())) {
                ToastUtils.show(this, "分享内容不能为空", false);
            } else {
                submitShare();
            }
        }
    }

    private void showShareDialog() {
        new CustomBottomShareDialog(new em.sang.com.allrecycleview.listener.ItemClickListener<CustomBottomShareDialog.ShareData>() {
            @Override
            public void onItemClick(int pos, CustomBottomShareDialog.ShareData data) {
                // Dispatch is by label text, so these strings must match the ShareData labels
                // built below.
                if ("小程序".equals(data.label)) {
                    shareMiniProgram();
                } else if ("小程序二维码".equals(data.label)) {
                    shareQrCode();
                }
            }
        }, new CustomBottomShareDialog.ShareData(R.drawable.icon_share_mini, "小程序"), new CustomBottomShareDialog.ShareData(R.drawable.icon_share_qr, "小程序二维码")).showSafely(getSupportFragmentManager());
    }

    private void shareMiniProgram() {
        WxUtil.getInstance(this).shareGood2Mini(this, drainageId);
    }

    private void shareQrCode() {
        // 获取小程序二维码的逻辑：
        MiniCodeRequester.requestPhotoUrl(this, drainageId, new BaseCallback<MiniCodeResult>(this, this) {
            @Override
            public void onSuccess(MiniCodeResult miniCodeResult, int id) {
                // The server's QR image URL opens in ShareCodeActivity with sharing allowed.
                Bundle bundle = new Bundle();
                bundle.putString("currentPath", miniCodeResult.webUrl);
                bundle.putBoolean("shareAble", true);
                openActivity(ShareCodeActivity.class, bundle);
            }
        });
    }

    private void submitShare() {
        // Poster details come from the stored staff preferences, sent alongside the session
        // cookie.
        PostRequest request = HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/appletsDrainage")
                .addParams("Name", PreferenceUtils.getString2("staff.name"))
                .addParams("Avatar", PreferenceUtils.getString2("staff.avatar"))
                .addParams("Phone", PreferenceUtils.getString2("staff.mobile"))
                .addParams("Desc", PreferenceUtils.getString2("staff.note"))
                .addParams("StaffId", String.valueOf(PreferenceUtils.getInt2("staff.id")));
        // Ids are joined with commas and the trailing comma is dropped: goods 3 and 7 give "3,7,"
        // and then "3,7". An empty list adds nothing, so the parameter is left out.
        StringBuilder builder = new StringBuilder();
        for (MiniGood good : dataList) {
            builder.append(good.id).append(",");
        }
        if (builder.length() > 0) {
            request.addParams("AppletsGoodIds", builder.substring(0, builder.length() - 1));
        }
        builder = new StringBuilder();
        for (MiniNotice notice : notices) {
            builder.append(notice.getId()).append(",");
        }
        if (builder.length() > 0) {
            request.addParams("NoticesIds", builder.substring(0, builder.length() - 1));
        }
        if (!TextUtils.isEmpty(footer.getContent())) {
            request.addParams("Content", footer.getContent());
        }
        // On success the screen turns read-only: the returned id is kept, refreshListData drops
        // the placeholders, the footer locks, the mini-program share starts at once, the right
        // text switches to share and the undo button appears.
        request.build().execute(new BaseCallback<SaveMiniResult>(this, this) {
            @Override
            public void onSuccess(SaveMiniResult saveMiniResult, int id) {
                drainageId = saveMiniResult.appletsDrainageId;
                ((MiniEditAdapter) adapter).setEditable(false);
                refreshListData();
                footer.setContentEnable(false);
                adapter.notifyDataSetChanged();
                shareMiniProgram();
                showRightText(((MiniEditAdapter) adapter).isEditable() ? "发布" : "分享");
                addUndoButton();
            }
        });
    }

    private void refreshListData() {
        // Rebuilt from scratch each time. A placeholder appears only in edit mode and while its
        // list has fewer than 5 items, so 5 is the cap per list. Example: 2 notices and 5 goods in
        // edit mode give 2 + 1 + 5 = 8 entries.
        suspensionItems.clear();
        suspensionItems.addAll(notices);
        if (notices.size() < 5 && ((MiniEditAdapter) adapter).isEditable()) {
            MiniNotice notice = new MiniNotice();
            suspensionItems.add(notice);
        }
        suspensionItems.addAll(dataList);
        if (dataList.size() < 5 && ((MiniEditAdapter) adapter).isEditable()) {
            MiniGood good = new MiniGood();
            suspensionItems.add(good);
        }
    }

    final int MENU_COPY = 1;
    final int MENU_PASTE = 2;
    final int MENU_SELECT_ALL = 3;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each of the three ids only shows a toast; the return value always comes from the
        // superclass.
        switch (item.getItemId()) {
            case MENU_COPY:
                Toast.makeText(this, "复制文字", Toast.LENGTH_SHORT).show();
                break;
            case MENU_PASTE:
                Toast.makeText(this, "粘贴文字", Toast.LENGTH_SHORT).show();
                break;
            case MENU_SELECT_ALL:
                Toast.makeText(this, "全选文字", Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The matching list is replaced wholesale by the picker's
        // returned list, and then the mirror and the adapter are refreshed.
        if (resultCode == RESULT_OK) {
            if (requestCode == goodRequestCode) {
                dataList.clear();
                dataList.addAll((ArrayList<MiniGood>) data.getSerializableExtra("key.bundle.good.list"));
            } else if (requestCode == noticeRequestCode) {
                notices.clear();
                notices.addAll((ArrayList<MiniNotice>) data.getSerializableExtra("key.bundle.notice.list"));
            }
            refreshListData();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mini_good;
    }

    private void addUndoButton() {
        // The guard keeps a single undo button; undoShare clears the field, so a later publish can
        // add it again.
        if (undoButton != null) {
            return;
        }
        // The toolbar's parent must be a LinearLayout for the cast below, and the button goes in
        // as its third child.
        undoButton = new Button(MiniEditActivity.this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_140));
        int margin = getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        params.setMargins(margin, 0, margin, margin);
        undoButton.setLayoutParams(params);
        undoButton.setGravity(Gravity.CENTER);
        undoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.qb_px_54));
        undoButton.setTextColor(Color.WHITE);
        undoButton.setText("撤销");
        undoButton.setBackgroundColor(Color.RED);
        undoButton.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUndoConfirm();
            }
        }));
        ((LinearLayout) toolbar.getParent()).addView(undoButton, 2);
    }

    private void showUndoConfirm() {
        new AlertDialog.Builder(this).setMessage("撤销后该分享业主将无法查看").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                undoShare();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void undoShare() {
        // Sends the drainage id with isUndo=1; local state changes only once the server confirms.
        HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie")).url("https://api.example/aapi/undoAppletDrainageById")
                .addParams("appletDrainageId", drainageId).addParams("isUndo", "1").build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                ToastUtils.show(MiniEditActivity.this, "撤销成功", true);
                // With drainageId cleared, the next tap on the right button runs the empty check
                // and submitShare again instead of opening the share dialog.
                drainageId = null;
                if (undoButton != null) {
                    ((ViewGroup) undoButton.getParent()).removeView(undoButton);
                    undoButton = null;
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    public void onLoadMore() {

    }

}
