/*
 * Shows a door-opening status panel inflated from view_net_door and driven by setState. The
 * loading state starts a looping bar animation over a highlighted background. Any other state
 * stops that animation and shows a colored result text. The animating flag, shared by
 * startAnimation and stopAnimation, keeps either one from acting twice in a row.
 */
package com.melvidex.everyenjoy.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.R;

public class NetDoorView extends RelativeLayout {
    public static int STATE_IDLE = 0;
    public static int STATE_LOADING = 1;
    public static int STATE_SUCCESS = 2;
    public static int STATE_FAILURE = 3;

    private TextView labelView;
    private TextView tipView;
    private RelativeLayout backgroundLayout;
    private View foregroundView;
    private ObjectAnimator animation;
    private boolean animating;
    private int state;
    /**
     * Indexed by state value; only the entries for success and failure hold text.
     */
    private String[] descriptions = { "", "", "开门成功", "开门失败" };

    public NetDoorView(Context context) {
        super(context);
        initView(context);
    }

    public NetDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetDoorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = View.inflate(context, R.layout.view_net_door, this);
        labelView = root.findViewById(R.id.view_net_door_label);
        tipView = root.findViewById(R.id.view_net_door_tip);
        backgroundLayout = root.findViewById(R.id.view_net_door_layout);
        foregroundView = root.findViewById(R.id.view_net_door_fg);
    }

    /**
     * The foreground grows from its left edge (pivot 0) from zero to full width over 1500ms, then
     * shrinks back, repeating until cancelled.
     */
    private void startAnimation() {
        // Repeated loading calls return here, so only one animator is ever running.
        if (animating) {
            return;
        }
        animating = true;
        foregroundView.setVisibility(View.VISIBLE);
        animation = ObjectAnimator.ofFloat(foregroundView, "scaleX", 0.0f, 1.0f);
        foregroundView.setPivotX(0.0f);
        animation.setDuration(1500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        backgroundLayout.setBackgroundResource(R.drawable.bg_net_door_selected);
    }

    private void stopAnimation() {
        if (!animating) {
            return;
        }
        foregroundView.setVisibility(View.GONE);
        foregroundView.clearAnimation();
        animation.cancel();
        animating = false;
    }

    public void setState(int state) {
        this.state = state;
        if (this.state == STATE_LOADING) {
            startAnimation();
        } else {
            stopAnimation();
            // Only STATE_SUCCESS gets the green color, and every other non-loading state uses
            // orange-red. A value outside 0..3 falls back to entry 0 instead of throwing.
            setDes(this.state == STATE_SUCCESS, descriptions[this.state < 0 || this.state >= 4 ? 0 : this.state]);
        }
    }

    /**
     * Also switches the background from the selected look used while loading back to the normal
     * one.
     */
    public void setDes(boolean isSuccess, String des) {
        backgroundLayout.setBackgroundResource(R.drawable.bg_net_door_normal);
        tipView.setTextColor(
            ContextCompat.getColor(getContext(), isSuccess ? R.color.btn_green : R.color.label_orange_red)
        );
        tipView.setText(des);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }
}
