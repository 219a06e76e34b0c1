/*
 * Lets the user rate a staff member from one to five stars with an optional comment, and posts the
 * rating to the server. The staff id, name and avatar arrive as extras and fill the header. Every
 * star, submit, close and top view goes to one click handler. Star clicks store a zero-based index
 * in selectedStar and repaint the row. Submit checks that a star is set and that low ratings carry
 * text before posting, and on success it broadcasts a staff-evaluate event on the EventBus and
 * closes.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityStaffEvaluateBinding;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import de.greenrobot.event.EventBus;

public class StaffEvaluateActivity extends NewBaseActivity<ActivityStaffEvaluateBinding> {

    /**
     * Extra keys read in handleExtras; callers put the staff id, display name and avatar address
     * under them.
     */
    public static final String KEY_STAFF_ID = "key.staff.id";
    public static final String KEY_STAFF_NAME = "key.staff.name";
    public static final String KEY_STAFF_AVATAR = "key.staff.avatar";

    private String staffId;
    private String staffName;
    private String staffAvatar;

    // index of the selected star, -1 while none is chosen
    private int selectedStar = -1;

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle bundle) {
        staffId = bundle.getString(KEY_STAFF_ID);
        staffName = bundle.getString(KEY_STAFF_NAME);
        staffAvatar = bundle.getString(KEY_STAFF_AVATAR);
    }

    @Override
    protected void initViews() {
        bindClickListeners();

        getBinding().name.setText(staffName);
        // The avatar is only loaded when an address was passed; otherwise the view is left as laid
        // out.
        if (!TextUtils.isEmpty(staffAvatar)) {
            ImageLoader2.getInstance().loadImage(this, staffAvatar, getBinding().avatar);
        }
    }

    /**
     * All eight views share onClick, each wrapped in SafeClickListener, and onClick tells them
     * apart by view id.
     */
    private void bindClickListeners() {
        getBinding().star1.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().star2.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().star3.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().star4.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().star5.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().submit.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().close.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().top.setOnClickListener(new SafeClickListener(this::onClick));
    }


    public void onClick(View v) {
        // Close and top both leave through hideKeyboardAndFinish without sending anything.
        if (v.getId() == R.id.activity_staff_evaluate_close) {
            hideKeyboardAndFinish();
        } else if (v.getId() == R.id.activity_staff_evaluate_top) {
            hideKeyboardAndFinish();
        } else if (v.getId() == R.id.activity_staff_evaluate_submit) {
            // Submit is refused until a star has been tapped, because selectedStar starts at -1.
            if (selectedStar == -1) {
                showToast("请选择星级");
                return;
            }

            submitEvaluation();

        } else {
            // Any other id is treated as a star. The loop leaves selectedStar at the position of
            // the matching id, so tapping star3 stops it at 2.
            final int[] star_ids = {
                    R.id.activity_staff_evaluate_star1,
                    R.id.activity_staff_evaluate_star2,
                    R.id.activity_staff_evaluate_star3,
                    R.id.activity_staff_evaluate_star4,
                    R.id.activity_staff_evaluate_star5,
            };
            for (selectedStar = 0; selectedStar < 5; selectedStar++) {
                if (v.getId() == star_ids[selectedStar]) {
                    break;
                }
            }

            // Children up to and including the chosen index get the selected icon and later ones
            // the normal icon. With index 2 the first three stars light up and the last two do
            // not. The cast expects every child of starLayout to be an ImageView.
            for (int i = 0; i < getBinding().starLayout.getChildCount(); i++) {
                ((ImageView) getBinding().starLayout.getChildAt(i)).setImageResource(i > selectedStar ? R.drawable.icon_star_normal : R.drawable.icon_star_selected);
            }
        }

    }

    /**
     * Worked case: selectedStar 2 means three stars, so an empty comment stops here; selectedStar
     * 3 means four stars and is sent with any text, including none.
     */
    private void submitEvaluation() {
        // a comment is required for ratings below four stars
        if (selectedStar < 3 && TextUtils.isEmpty(getBinding().edit.getText().toString())) {
            showToast("请输入您的意见或建议");
            return;
        }

        // The star count is sent one-based, so index 0 goes out as 1 and index 4 as 5.
        HttpClient.post(this).url("https://service.example/aapi/staffGardenGridEvaluate")
                .addParams("staffId", staffId)
                .addParams("star", String.valueOf(selectedStar + 1))
                .addParams("info", getBinding().edit.getText().toString())
                .build().execute(new BaseCallback<HttpResponse>(this, this) {
            @Override
            public void onSuccess(HttpResponse response, int id) {
                showToast("感谢您的评价");
                // Listeners get the staff-evaluate event code before the screen closes. Only
                // success is overridden here, so other outcomes are left to BaseCallback and do
                // not finish the screen.
                EventBus.getDefault().post(new Event<>(NewHomeFragment.EVENT_CODE_STAFF_EVALUATE));
                finish();
            }
        });
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Zeroes the decor padding and makes the window match its parent in both directions, so it
        // fills the display. This is done before super.onCreate runs.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.onCreate(savedInstanceState);
    }

}
