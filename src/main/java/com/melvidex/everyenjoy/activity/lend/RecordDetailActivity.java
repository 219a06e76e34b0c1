/*
 * Shows a finished lend record read-only on the return screen: the return time, remark and photos
 * arrive as extras and fill the inherited list and header.
 */
package com.melvidex.everyenjoy.activity.lend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecordDetailActivity extends LendReturnActivity {

    public static final String KEY_RETURN_TIME = "key.bundle.return.time";
    public static final String KEY_RETURN_REMARK = "key.bundle.return.remark";
    public static final String KEY_RETURN_PHOTO = "key.bundle.return.photo";

    private String returnTime;
    private String returnRemark;
    private ArrayList<String> returnPhotos;

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        returnTime = extras.getString(KEY_RETURN_TIME);
        returnRemark = extras.getString(KEY_RETURN_REMARK);
        returnPhotos = extras.getStringArrayList(KEY_RETURN_PHOTO);
    }

    @Override
    protected void initRecyclerView() {
        // The base setup must run first, so that a child exists at index 2 of the toolbar's parent
        // before it is removed.
        super.initRecyclerView();
        ((ViewGroup) toolbar.getParent()).removeViewAt(2);
    }

    @Override
    public void loadData() {
        setToolbarTitle("物品详情");

        if (returnPhotos != null) {
            dataList.addAll(returnPhotos);
        }

        // The remark and the time are set together, and only when a return time exists; a remark
        // alone is not shown.
        if (!TextUtils.isEmpty(returnTime)) {
            header.setReturnRemark(returnRemark);
            header.setReturnTime(returnTime);
        }
    }

    @Override
    protected boolean hasFirstImage() {
        return false;
    }
}
