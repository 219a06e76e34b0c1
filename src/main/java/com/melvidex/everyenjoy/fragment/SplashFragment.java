/*
 * Shows one page of a welcome splash sequence. The "index" argument picks the drawable and decides
 * whether the begin button appears, which happens only on the last page. Tapping that button
 * stores a first-run flag and asks the hosting WelcomeActivity to enter the app.
 */
package com.melvidex.everyenjoy.fragment;

import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.databinding.FragmentSplashBinding;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

public class SplashFragment extends BaseFragment<FragmentSplashBinding> {
    int[] images = {
            R.drawable.splash1,
            R.drawable.splash2,
            R.drawable.splash3
    };
    @Override
    protected View getPlaceholderView() {
        return null;
    }

    @Override
    protected void initView() {
        // Arguments must be set before the view is built, because a missing bundle fails here. A
        // bundle without "index" reads as 0, which shows the first image.
        int pos = getArguments().getInt("index");

        // Indices past the end are clamped to the last image. For example, index 5 with three
        // images shows images[2].
        getBinding().imgSplash.setImageResource(images[pos < images.length ? pos : images.length - 1]);
        // Only the final page (index 2 with three images) shows the begin button.
        getBinding().ivBegin.setVisibility(pos == images.length - 1 ? View.VISIBLE : View.GONE);

        getBinding().ivBegin.setOnClickListener(new SafeClickListener(this::onClick));
    }

    private void onClick(View v){
        // The flag is written before leaving, so it is already stored when the activity switches
        // to the app.
        PreferenceUtils.putBoolean2("isFirst", Boolean.TRUE);
        ((WelcomeActivity) getActivity()).enterApp();

    }

    @Override
    protected void onReceiveEvent(Event eventCenter) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void onVisiblePause() {

    }
}
