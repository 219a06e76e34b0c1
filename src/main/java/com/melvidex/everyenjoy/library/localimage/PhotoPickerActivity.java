package com.melvidex.everyenjoy.library.localimage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.databinding.PickerActivityPhotoPickerBinding;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoPickerFragment;

/**
 * Picks images from the media store. The options come as extras written by
 * PhotoPickerIntentBuilder; the chosen paths return as the string list extra SELECTED_PHOTOS.
 */
public class PhotoPickerActivity extends BaseAppCompatActivity<PickerActivityPhotoPickerBinding> {
    private Bundle options;

    @Override
    protected void handleExtras(Bundle bundle) {
        options = bundle;
    }

    @Override
    protected void initViews() {
        setTitle("选择图片");
        // The picker fills the screen, so its grid gets the whole height left to it.
        getBinding().container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // After a re-creation the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, PhotoPickerFragment.newInstance(options))
                    .commit();
        }
    }

    @Override
    protected void handleEvent(Event<?> event) {
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }
}
