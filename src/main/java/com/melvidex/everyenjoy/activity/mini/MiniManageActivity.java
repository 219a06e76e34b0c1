/*
 * Menu screen for the mini entry that shows the staff name stored under "staff.name". Its two
 * buttons open MiniEditActivity for new content and MiniRecordsActivity for published records.
 */
package com.melvidex.everyenjoy.activity.mini;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityMiniManageBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

public class MiniManageActivity extends NewBaseActivity<ActivityMiniManageBinding> implements View.OnClickListener {

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("推荐内容");
        setBottomViewVisible(false);
        getBinding().activityMiniManageStaff.setText(PreferenceUtils.getString2("staff.name"));
        // Both buttons use this activity as their listener, wrapped in SafeClickListener, and
        // onClick tells them apart by view id.
        getBinding().activityMiniManageNew.setOnClickListener(new SafeClickListener(this));
        getBinding().activityMiniManageList.setOnClickListener(new SafeClickListener(this));
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.activity_mini_manage_new:
                openActivity(MiniEditActivity.class);
                break;
            case R.id.activity_mini_manage_list:
                openActivity(MiniRecordsActivity.class);
                break;
        }
    }
}
