/*
 * Full-screen help overlay that fades in over 400 ms and offers two choices. Each choice opens
 * another screen and finishes this one: a help web page or DoorAuthorityActivity. A tap on the
 * background or the close image, the back key, or hideKeyboardAndFinish all go through
 * exitWithAnimation. exitWithAnimation fades the root out and then finishes.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityDoorQuestionsBinding;
import com.melvidex.everyenjoy.library.base.event.Event;

/**
 * 门禁帮助页
 */

public class DoorQuestionsActivity extends NewBaseActivity<ActivityDoorQuestionsBinding> {

    private static final int ANIMATION_DURATION = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window padding and size are set before super.onCreate so the layout fills the whole
        // screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    protected void initViews() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        // Fades the root view from transparent to opaque as the screen opens.
        getBinding().getRoot().setAnimation(alphaAnimation);
        alphaAnimation.start();

        getBinding().background.setOnClickListener(v->onBackgroundClick(v));
        getBinding().questionLayout.setOnClickListener(v->onOpenHelpClick(v));
        getBinding().authLayout.setOnClickListener(v->onOpenAuthorityClick(v));
        getBinding().qImage.setOnClickListener(v->onCloseClick(v));
    }

    @Override
    protected View getLoadingTarget() {
        // There is no view to cover with loading, so null is returned.
        return null;
    }

    private void onBackgroundClick(View v){

        exitWithAnimation();
    }

    private void onOpenHelpClick(View v){

        Bundle bundle = new Bundle();
        // The help page address is passed under BUNDLE_KEY_URL for WebActivity to open.
        bundle.putString("BUNDLE_KEY_URL", "https://note.youdao.com/s/LFc6YcDT");
        openActivityAndFinish(WebActivity.class, bundle);
    }

    private void onOpenAuthorityClick(View v){

        openActivityAndFinish(DoorAuthorityActivity.class);
    }

    private void onCloseClick(View v){

        exitWithAnimation();
    }

    private void fadeOutAndFinish() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden before finishing because an alpha animation without fill-after returns
                // the view to full opacity when it ends.
                getBinding().getRoot().setVisibility(View.INVISIBLE);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getBinding().getRoot().startAnimation(alphaAnimation);
    }

    private void exitWithAnimation(){
        // Posted to the root view's queue, so the fade starts after the current click or key
        // handling has returned.
        getBinding().getRoot().post(()->fadeOutAndFinish());
    }

    @Override
    public void hideKeyboardAndFinish() {
        exitWithAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and routed through the fade; returning true stops the default immediate
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboardAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
