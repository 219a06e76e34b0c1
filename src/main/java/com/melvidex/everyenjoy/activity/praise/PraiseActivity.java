/*
 * First step of sending a praise or complaint. The user picks a type with a radio group, sees
 * their default address and nickname read from local databases, and taps next to open the edit
 * screen. handleExtras sets the title and falls back to a string resource when the extra is empty.
 * onTypeChecked keeps praiseType in step with the checked button, and onClick passes praiseType on
 * in a bundle and closes this screen.
 */
package com.melvidex.everyenjoy.activity.praise;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityPraiseBinding;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.UserBean;

import java.util.List;

public class PraiseActivity extends NewBaseActivity<ActivityPraiseBinding> {
    private String title;
    /**
     * The default of 3 matches the type_2 button that initViews checks first.
     */
    private int praiseType = 3;

    private void onTypeChecked(RadioGroup group, int id) {
        if (R.id.activity_praise_type_1 == id) {
            // type_1 maps to 2 and type_2 to 3; any other id leaves the previous value.
            praiseType = 2;
        } else if (R.id.activity_praise_type_2 == id) {
            praiseType = 3;
        }
    }

    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        title = bundle.getString("BUNDLE_KEY_TITLE");
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.module_label_5);
        }
    }

    @Override
    protected View getLoadingTarget() {
        // Null means this screen has no area for a loading state.
        return null;
    }

    @Override
    protected void initViews() {
        // SafeClickListener wraps onClick, which only reacts to the next button's id.
        getBinding().activityPraiseNext.setOnClickListener(new SafeClickListener(this::onClick));

        setToolbarTitle(title);
        leftLayout.setVisibility(View.VISIBLE);

        ((RadioButton) findViewById(R.id.activity_praise_type_2)).setChecked(true);
        ((RadioGroup) findViewById(R.id.activity_praise_type_group))
                .setOnCheckedChangeListener((group, id) -> onTypeChecked(group, id));

        // Reads the plot rows that PlotListSync saved with isDefault still 1 and shows the first
        // one as name-house-unit-room, for example "A-3-2-501". If no row is default, the layout
        // text stays.
        List<PlotsResult> defPlotList = DbHelper.openNamedDatabase(this,
                AppConstants.PlotsTable).findAllByWhere(PlotsResult.class, "isDefault=1");
        if (defPlotList != null && !defPlotList.isEmpty()) {
            getBinding().activityPraiseAddressText.setText(String.format("%s-%s-%s-%s",
                    defPlotList.get(0).getName(),
                    defPlotList.get(0).getHouseName(),
                    defPlotList.get(0).getUnitName(),
                    defPlotList.get(0).getRoomName()));
        }

        DbManager xutils = DbHelper.getDefaultDatabase();
        int userId = PreferenceUtils.getInt2("userId");
        // The stored user id is concatenated into the where clause. When no matching row exists,
        // the nickname view keeps its layout text.
        List<UserBean> userList = xutils.findAllByWhere(UserBean.class, "id=" + userId);
        if (userList != null && !userList.isEmpty()) {
            getBinding().activityPraiseUser.setText(userList.get(0).getNickName());
        }

    }

    public void onClick(View v) {
        if (v.getId() == R.id.activity_praise_next) {
            Bundle bundle = new Bundle();
            bundle.putInt("key.flag.praise.type", praiseType);
            // Opens the edit screen and finishes this one, so going back skips the type choice.
            openActivityAndFinish(PraiseEditActivity.class, bundle);
        }
    }
}
