/*
 * Birthday greeting screen with a transparent status bar and no loading view; it ignores events
 * and extras and closes when its image is tapped.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityBirthdayBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

public class BirthdayActivity extends NewBaseActivity<ActivityBirthdayBinding> {


    @Override
    protected View getLoadingTarget() {
        // No view is offered to the base class as a loading target.
        return null;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * Events and extras carry nothing this screen uses.
     */
    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void initViews() {
        ImageView imageView = findViewById(R.id.activity_birthday_image);
        // Tapping the image only finishes the activity, through a SafeClickListener wrapper.
        imageView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));
    }
}
