/*
 * Shows one staff member's profile. handleExtras stores the user id, and initViews clears the
 * title and requests the profile with the saved Cookie header. On success the avatar, name and
 * phone views are filled, and tapping the phone row dials the number. A failed request leaves the
 * views unchanged, because onFailed does nothing.
 */
package com.melvidex.everyenjoy.activity.im;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityStaffInfoBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.CallUtil;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.staff.PersonInfo;
import com.melvidex.everyenjoy.model.staff.StaffInfoResult;

public class StaffInfoActivity extends NewBaseActivity<ActivityStaffInfoBinding> {

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private String userId;

    @Override
    protected void handleExtras(Bundle extras) {
        // loadStaffInfo later sends this value as the dataId parameter.
        userId = extras.getString("userId");
    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("");
        loadStaffInfo();
    }

    private void loadStaffInfo() {
        // The request always sends type "1" alongside the user id. The session cookie stored in
        // preferences is attached as a header.
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/getPerInfo")
                .addParams("dataId", userId)
                .addParams("type", "1")
                .build()
                .execute(new BaseCallback<StaffInfoResult>(this, this) {
                    @Override
                    public void onSuccess(StaffInfoResult staffInfoResult, int id) {
                        showStaffInfo(staffInfoResult);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, StaffInfoResult staffInfoResult) {

                    }
                });
    }

    private void showStaffInfo(StaffInfoResult staffInfoResult) {
        PersonInfo personInfo = staffInfoResult.result;
        // The default avatar drawable is used when the image fails to load.
        ImageLoader2.getInstance().displayCroppedWithError(this, personInfo.avatarUri, getBinding().avatar, R.drawable.icon_default_avatar);
        getBinding().name.setText(personInfo.idNo);
        getBinding().phone.setText(personInfo.mobile);
        // The lambda captures this personInfo, so a tap dials the number from the response just
        // shown. SafeClickListener wraps the call.
        getBinding().phoneLayout.setOnClickListener(new SafeClickListener(view -> callMobile(personInfo, view)));
    }

    private void callMobile(final PersonInfo personInfo, View view) {
        CallUtil.callPhone(this, personInfo.mobile);
    }
}
