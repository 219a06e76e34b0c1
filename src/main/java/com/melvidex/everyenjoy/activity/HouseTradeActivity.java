/*
 * Shows the house-trade page in WebActivity's browser, with a title from resources and a
 * right-hand "首页" text. Back, from the toolbar or the key, first steps back through the page
 * history and closes the screen only when no history is left.
 */
package com.melvidex.everyenjoy.activity;

import android.view.KeyEvent;

import com.melvidex.everyenjoy.R;

public class HouseTradeActivity extends WebActivity {

    @Override
    public void hideKeyboardAndFinish() {
        if (browserLayout.canGoBack()){
            browserLayout.goBack();
            return;
        }
        super.hideKeyboardAndFinish();
    }

    @Override
    protected void onToolbarRightClick() {
        // Calls the parent close directly and skips the history step above, so "首页" leaves in a
        // single tap.
        super.hideKeyboardAndFinish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText(getString(R.string.title_activity_house_trade));
        showRightText("首页");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if (browserLayout.canGoBack()){
                browserLayout.goBack();
                return true;
            }
            return super.onKeyDown(keyCode,event);
        }
        return super.onKeyDown(keyCode,event);
    }
}
