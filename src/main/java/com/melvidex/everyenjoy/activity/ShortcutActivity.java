/*
 * Shows a full-screen shortcut menu that opens with a circular reveal from a point passed in the
 * launching Intent, and closes with the reverse reveal before finishing. onCreate reads that point
 * and plays the opening reveal. The menu button goes through hideKeyboardAndFinish back into
 * playRevealAnimation, where the isCollapsed flag selects the closing branch. The content grid is
 * filled asynchronously from ModuleUtil, and each tapped module passes a user-type check before it
 * opens. A blur is drawn onto the container in onViewReady and removed again in onResume.
 */
package com.melvidex.everyenjoy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.ModuleAdapter;
import com.melvidex.everyenjoy.databinding.ActivityShortcutBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.listener.ModuleListener;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ModuleUtil;

import reveal.animation.support.RevealAnimationUtils;
import reveal.animation.support.RevealAnimator;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class ShortcutActivity extends NewBaseActivity<ActivityShortcutBinding> {

    /**
     * Intent extra keys for the reveal centre in pixels; onCreate reads the same string values.
     */
    public static final String POSITION_X_KEY = "positionX";
    public static final String POSITION_Y_KEY = "positionY";
    /**
     * Length in milliseconds of both reveals and of the menu icon rotation, so the icon spin ends
     * together with the circle.
     */
    private static final int ANIMATION_DURATION = 400;
    private ModuleAdapter moduleAdapter;
    /**
     * Toggle read by playRevealAnimation: true makes the next call expand, false makes it collapse
     * and finish. It starts true so that the call in onCreate opens the menu.
     */
    boolean isCollapsed = true;
    /**
     * Reveal centre taken from the Intent; it stays 0 when there are no extras, so the circle then
     * grows from the container's top-left corner.
     */
    int centerX;
    int centerY;
    View rotatingView;
    RecyclerView moduleList;

    @Override
    protected void initViews() {
        rotatingView = getBinding().activityShortcutMenu;
        moduleList = getBinding().activityShortcutContent;
        // The click closes the menu through hideKeyboardAndFinish rather than calling finish
        // directly, so the collapse animation plays first.
        getBinding().activityShortcutMenu.setOnClickListener(new SafeClickListener(this::onClick));
        loadModules();
    }

    public void onClick(View view) {
        hideKeyboardAndFinish();
    }

    /**
     * The decor padding is cleared and the window is sized to MATCH_PARENT before super.onCreate
     * runs. The reveal is started only after the extras have filled centerX and centerY.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        super.onCreate(savedInstanceState);
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            this.centerX = getIntent().getExtras().getInt("positionX", 0);
            this.centerY = getIntent().getExtras().getInt("positionY", 0);
            LogUtils.logInfo("cx : " + this.centerX);
            LogUtils.logInfo("cy : " + this.centerY);
        }
        playRevealAnimation();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        // Removes the blur that onViewReady drew, so returning to this screen starts without the
        // overlay.
        clearBlur();
        super.onResume();
    }

    @Override
    public void onViewReady() {
        // Blurs the container with radius 10 after downscaling by 8, tints it white at alpha 66 of
        // 255 and fades it in over 500 ms; async keeps the blur work off the calling thread.
        Blurry.with(this)
                .radius(10)
                .sampling(8).async().color(Color.argb(66, 255, 255, 255)).animate(500).onto((ViewGroup) findViewById(R.id.container));
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    /**
     * Gates module launch on the cached user type. A tourist is asked to log in, a user-tourist is
     * asked to bind a room, and every other value opens the module through ModuleUtil.
     */
    private void checkAndOpenModule(ModuleBean item) {
        String userType = ACacheUtil.getUserType();
        if (userType.equals("USERTYPE_TOURIST")) {
            showToast("请先登录");
        } else {
            if (userType.equals("USERTYPE_USERTOURIST")) {
                showToast("请先绑定房间");
            } else {
                ModuleUtil.onModuleClick(this, item);
            }
        }
    }

    private void loadModules() {
        // Four columns per row; the layout manager is set here, before the adapter arrives in the
        // callback.
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 4);
        moduleList.setLayoutManager(typeLayoutManager);
        ModuleUtil.getAllModuleData(new ModuleUtil.OnModuleDataListener() {
            private void openModuleAt(int itemPosition, ModuleBean item) {
                checkAndOpenModule(item);
            }

            @Override
            public void onSearched(List<ModuleBean> moduleBeans) {
                super.onSearched(moduleBeans);
                // A new adapter is built on each callback and replaces any previous one on the
                // list.
                moduleAdapter = new ModuleAdapter(ShortcutActivity.this, moduleBeans, R.layout.item_module_normal, (itemPosition, item) -> {
                    openModuleAt(itemPosition, item);
                }, ModuleListener.FLAG_ADD, false);
                moduleList.setAdapter(moduleAdapter);
                // The Realm is closed only after the loaded list has been handed to the adapter.
                ModuleUtil.closeRealm();
            }
        });
    }

    private void clearBlur() {
        Blurry.delete((ViewGroup) findViewById(R.id.container));
    }

    /**
     * Runs both directions of the menu animation, chosen by isCollapsed, and finishes the activity
     * at the end of the collapse.
     */
    private void playRevealAnimation() {
        RelativeLayout container = findViewById(R.id.container);
        // Posting defers the work until the container has been laid out, so getWidth and getHeight
        // are non-zero when the radius is computed.
        container.post(new Runnable() {
            public void run() {
                // The larger side of the container; for example, a 1080 by 1920 container gives a
                // radius of 1920.
                final int radius = Math.max(container.getWidth(), container.getHeight());
                // Below Lollipop the support library's RevealAnimator is used, and its circle
                // grows from radius 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    RevealAnimator circleInto = RevealAnimationUtils.createCircularReveal(container, centerX, centerY, 0, radius);
                    circleInto.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The reverse animator is built up front but only started in the collapse
                    // branch.
                    final RevealAnimator circleOut = circleInto.reverse();
                    if (isCollapsed) {
                        container.setVisibility(View.VISIBLE);
                        circleInto.start();
                        // The icon spins almost a full turn while the circle opens.
                        ObjectAnimator.ofFloat(rotatingView, "rotation", 0, 359).setDuration(ANIMATION_DURATION).start();
                        isCollapsed = false;
                    } else {
                        circleOut.addListener(new RevealAnimator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd() {
                                // The container is hidden and flagged as collapsed before finish,
                                // so the closed state holds until the activity goes away.
                                container.setVisibility(View.INVISIBLE);
                                isCollapsed = true;
                                finish();
                            }

                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationCancel() {

                            }

                            @Override
                            public void onAnimationRepeat() {

                            }
                        });
                        circleOut.setDuration(ANIMATION_DURATION);
                        circleOut.start();
                        ObjectAnimator.ofFloat(rotatingView, "rotation", 0, -359).setDuration(ANIMATION_DURATION).start();
                    }
                } else {
                    if (isCollapsed) {
                        // From Lollipop the circle starts at the qb_px_200 dimension rather than
                        // at 0, and on collapse it shrinks back to that size instead of to a
                        // point.
                        Animator reveal = ViewAnimationUtils.createCircularReveal(container, centerX, centerY, getResources().getDimensionPixelSize(R.dimen.qb_px_200), radius);
                        container.setVisibility(View.VISIBLE);
                        container.requestLayout();
                        reveal.setDuration(ANIMATION_DURATION);
                        reveal.start();
                        ObjectAnimator.ofFloat(rotatingView, "rotation", 0, 359).setDuration(ANIMATION_DURATION).start();
                        isCollapsed = false;
                    } else {
                        Animator reveal = ViewAnimationUtils.createCircularReveal(container, centerX, centerY, radius, getResources().getDimensionPixelSize(R.dimen.qb_px_200));
                        reveal.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                container.setVisibility(View.INVISIBLE);
                                isCollapsed = true;
                                finish();
                            }
                        });
                        reveal.setDuration(ANIMATION_DURATION);
                        reveal.start();
                        // Here the icon turns back from 180 to 0 degrees, unlike the -359 turn of
                        // the older path.
                        ObjectAnimator.ofFloat(rotatingView, "rotation", 180, 0).setDuration(ANIMATION_DURATION).start();

                    }
                }
            }
        });
    }

    @Override
    public void hideKeyboardAndFinish() {
        // Reached from the menu click. Because the opening reveal has already cleared isCollapsed,
        // this call plays the collapse, and the activity finishes when it ends.
        playRevealAnimation();
    }

    @Override
    protected android.view.View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event center) {

    }
}
