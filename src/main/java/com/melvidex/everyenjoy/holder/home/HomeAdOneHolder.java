/*
 * Binds the plain single-image ad row: the model's image fills one ImageView, and tapping it opens
 * the model's target. A tap does nothing when the target is empty. Otherwise the fragment's user
 * check gates both the navigation and the statistic recorded with the model id.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.shop.MiniCodeRequester;

import java.util.List;

public class HomeAdOneHolder extends HomeAdBaseHolder<HomeImgResult> {

    public HomeAdOneHolder(Context context, List<HomeImgResult> models, NewHomeFragment fragment) {
        super(context, models, R.layout.item_one_image, fragment);
    }

    @Override
    public void initView(final int position, final List<HomeImgResult> models, final Context context) {
        // Null or empty image URIs are skipped, so the loader is only called with a real value.
        if (!TextUtils.isEmpty(models.get(position).getImageUri())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri(), (ImageView) holderHelper.getView(R.id.item_one_image_image));
        }
        // The listener reads models.get(position) when clicked, so it uses the list's entry at that
        // index at click time.
        holderHelper.getView(R.id.item_one_image_image).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(models.get(position).getTargetUri())) {
                    // The check is made only once a target exists, so taps on rows without a
                    // target never ask the fragment.
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri());
                    // Recording follows openUrl and uses this row's own statistic call, with the
                    // id passed as a string.
                    MiniCodeRequester.recordStatisticType5(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
    }
}
