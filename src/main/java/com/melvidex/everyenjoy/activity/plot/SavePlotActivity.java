/*
 * Runs the BindPlotActivity binding flow with a username and password taken from extras. When
 * binding succeeds, it posts them as a User on EventBus under SAVE_REQUEST_CODE and closes.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.model.User;

import de.greenrobot.event.EventBus;

public class SavePlotActivity extends BindPlotActivity {

    public static final String USERNAME_KEY = "KEY.USERNAME";
    public static final String USERPWD_KEY = "KEY.USERPWD";
    /**
     * Subscribers tell this result apart by this event code.
     */
    public static final int SAVE_REQUEST_CODE = 0x0cc1;
    private String username, password;

    @Override
    protected void handleExtras(Bundle bundle) {
        // The parent reads its own extras first, then the credentials are read.
        super.handleExtras(bundle);
        username = bundle.getString(USERNAME_KEY);
        password = bundle.getString(USERPWD_KEY);
    }

    @Override
    protected void submitBinding() {
        super.submitBinding();
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        // The parent's countDownTimer has its onFinish called directly before the result is
        // posted.
        countDownTimer.onFinish();
        User userResult = new User(username, password);
        Event<User> event = new Event<>(SAVE_REQUEST_CODE, userResult);
        // The event is posted before finish, so subscribers receive it while this screen is still
        // closing.
        EventBus.getDefault().post(event);
        finish();
    }
}
