/*
 * An entry screen with two large buttons. Lend opens LendSubmitActivity. Return opens
 * LendRecordsActivity with KEY_BUNDLE_TO_RETURN set to true, and the toolbar's right text 借用记录
 * opens the same screen without that flag. Both buttons share one touch listener that scales the
 * pressed button, while their click listeners handle navigation.
 */
package com.melvidex.everyenjoy.activity.lend;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityLendOrReturnBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

public class LendOrReturnActivity extends NewBaseActivity<ActivityLendOrReturnBinding>
        implements View.OnTouchListener {

    private String title;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event event) {

    }

    private void openLendSubmit(View view) {
        openActivity(LendSubmitActivity.class);
    }

    private void openLendRecords(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(LendRecordsActivity.KEY_BUNDLE_TO_RETURN, true);
        openActivity(LendRecordsActivity.class, bundle);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        openActivity(LendRecordsActivity.class);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        title = bundle.getString("BUNDLE_KEY_TITLE");
        // A missing or empty title falls back to the module label string.
        if (StringUtil.isEmpty(title)){
            title = getString(R.string.module_label_12);
        }
    }

    @Override
    protected void initViews() {
        setToolbarTitle(title);
        // View elevation exists only from API 21, so older devices keep the toolbar's default
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setElevation(0f);

        setBottomViewVisible(false);
        showRightText("借用记录");
        getBinding().lendButton.setOnClickListener(new SafeClickListener(this::openLendSubmit));
        getBinding().lendButton.setOnTouchListener(this);
        getBinding().returnButton.setOnClickListener(new SafeClickListener(this::openLendRecords));
        getBinding().returnButton.setOnTouchListener(this);
    }

    /**
     * Returns false so the touch is not consumed, which lets the view still deliver its click to
     * the SafeClickListener.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Press shrinks the button to 95% of its size. Both up and cancel restore it, so a
            // gesture taken over by a parent does not leave the button shrunk.
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(0.95f);
                view.setScaleY(0.95f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
        }
        return false;
    }
}
