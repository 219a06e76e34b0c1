/*
 * A form for returning a borrowed good. A header shows the good's name, lend time and lend remark
 * and collects a return remark, and a footer pinned below the list holds the submit button that
 * starts the photo upload. Once the upload succeeds, the return is posted to the borrowingReturn
 * endpoint with the record id, the remark if any, and the comma-joined file URLs. On success, a
 * dialog that cannot be cancelled waits for confirmation, then posts EVENT_RETURN_SUCCESS on the
 * default EventBus and finishes the screen.
 */
package com.melvidex.everyenjoy.activity.lend;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.AddPhotoBaseActivity;
import com.melvidex.everyenjoy.holder.lend.LendReturnFooter;
import com.melvidex.everyenjoy.holder.lend.LendReturnHeader;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.model.EmptyResult;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LendReturnActivity extends AddPhotoBaseActivity {

    /**
     * The value under this key is read into borrowingRecordId and sent as the borrowingRecordId
     * parameter. getInt yields 0 when it is missing.
     */
    public static final String KEY_BUNDLE_GOOD_ID = "key.bundle.good.id";
    public static final String KEY_BUNDLE_GOOD_NAME = "key.bundle.good.name";
    public static final String KEY_BUNDLE_LEND_TIME = "key.bundle.lend.time";
    public static final String KEY_BUNDLE_LEND_REMARK = "key.bundle.lend.remark";
    public static final int EVENT_RETURN_SUCCESS = 2356;

    private int borrowingRecordId;
    private String goodName;
    private String lendTime;
    private String lendRemark;

    LendReturnHeader header;
    LendReturnFooter footer;

    @Override
    protected void handleExtras(Bundle bundle) {
        borrowingRecordId = bundle.getInt(KEY_BUNDLE_GOOD_ID);
        goodName = bundle.getString(KEY_BUNDLE_GOOD_NAME);
        lendTime = bundle.getString(KEY_BUNDLE_LEND_TIME);
        lendRemark = bundle.getString(KEY_BUNDLE_LEND_REMARK);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // padding comes from the base class. The outer view gets full side padding and the inner
        // list half of it, so the white rounded background is inset from the screen edges.
        recyclerView.setPadding(padding, padding / 2, padding, padding / 2);
        recyclerView.getRecyclerView().setPadding(padding / 2, 0, padding / 2, 0);
        recyclerView.getRecyclerView().setBackground(ContextCompat.getDrawable(this, R.drawable.bg_white_big_round));

        View headerView = LayoutInflater.from(this).inflate(R.layout.header_lend_return, recyclerView.getRecyclerView(), false);
        header = new LendReturnHeader(this, headerView, goodName, lendTime, lendRemark);
        adapter.addHeaderHolder(header);

        // Inflated against the recycler's parent so that getLayoutParams returns that parent's
        // params type. The RelativeLayout.LayoutParams casts below rely on that parent being a
        // RelativeLayout.
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_lend_return, (ViewGroup) recyclerView.getParent(), false);
        //noinspection ConstantConditions
        ((RelativeLayout.LayoutParams) footerView.getLayoutParams()).topMargin = padding / 2;
        //noinspection ConstantConditions
        ((RelativeLayout.LayoutParams) footerView.getLayoutParams()).bottomMargin = padding / 2;
        //noinspection ConstantConditions
        ((RelativeLayout.LayoutParams) footerView.getLayoutParams()).leftMargin = padding;
        //noinspection ConstantConditions
        ((RelativeLayout.LayoutParams) footerView.getLayoutParams()).rightMargin = padding;
        footer = new LendReturnFooter(this, footerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpload();
            }
        });
        // The footer is not an adapter item, so its view is bound by calling initPeakView directly
        // before it is added as the bottom view.
        footer.initPeakView(0, this);
        addBottomView(footerView);
    }

    @Override
    public void loadData() {
        setToolbarTitle("物品归还");
    }

    @Override
    protected boolean canCompress() {
        return true;
    }

    @Override
    protected void onUploadSuccess(List<String> urlList) {
        PostRequest request = HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/borrowingReturn")
                .addParam("borrowingRecordId", String.valueOf(borrowingRecordId));
        String s;
        // returnInfo is sent only when the header's remark is non-empty.
        if (!TextUtils.isEmpty(s = header.getRemarkText())) {
            request.addParam("returnInfo", s);
        }

        // A null or empty list sends no files parameter.
        if (urlList != null && urlList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < urlList.size(); i++) {
                builder.append(urlList.get(i));
                builder.append(",");
            }

            // Drops the trailing comma. For example, [a, b] builds "a,b," and becomes "a,b". The
            // list is non-empty here, so there is always a comma to remove.
            String photoIds = builder.toString().substring(0, builder.toString().length() - 1);
            // This can still be empty when the list holds a single empty URL, and in that case
            // files is not sent.
            if (!TextUtils.isEmpty(photoIds)) {
                request.addParam("files", photoIds);
                LogUtils.logInfo("photoIds", photoIds);
            }
        }

        request.build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult response, int id) {
                // Not cancellable, so the only way out is the button, which guarantees the event
                // is posted and the screen is finished.
                new AlertDialog.Builder(LendReturnActivity.this)
                        .setCancelable(false)
                        .setMessage("归还成功，期待您的再次使用！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // EVENT_RETURN_SUCCESS is handed to EventBus.getDefault().post before the
                                // screen finishes.
                                EventBus.getDefault().post(new Event<>(EVENT_RETURN_SUCCESS));
                                dialog.dismiss();
                                // Hides the keyboard, which may still be open from the remark
                                // field, as the screen finishes.
                                LendReturnActivity.this.hideKeyboardAndFinish();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected boolean hasFirstImage() {
        return true;
    }
}
