/*
 * Binds a two-image ad row, left and right, where the left view uses the model's first image and
 * target fields and the right view uses the second pair. Each image loads only when its URI is
 * set. Each view's tap does nothing for an empty target. Otherwise the fragment's user check must
 * pass before that target is opened and the statistic for that side is recorded with the model id
 * as a string.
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

public class HomeAdTwoHolder extends HomeAdBaseHolder<HomeImgResult> {

    public HomeAdTwoHolder(Context context, List<HomeImgResult> models, NewHomeFragment fragment) {
        super(context, models, R.layout.item_two_image, fragment);
    }

    @Override
    public void initView(final int position, final List<HomeImgResult> models, final Context context) {
        // Left side reads the first image field; null or empty skips the load without touching the
        // right side.
        if (!TextUtils.isEmpty(models.get(position).getImageUri())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri(), (ImageView) holderHelper.getView(R.id.item_two_image_left));
        }
        holderHelper.getView(R.id.item_two_image_left).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first target field gates the left tap.
                if (!TextUtils.isEmpty(models.get(position).getTargetUri())) {
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri());
                    // Left taps are recorded under their own statistic call, separate from the
                    // right side.
                    MiniCodeRequester.recordStatisticType6(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
        // Right side reads the second image and target pair independently of the left.
        if (!TextUtils.isEmpty(models.get(position).getImageUri2())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri2(), (ImageView) holderHelper.getView(R.id.item_two_image_right));
        }
        holderHelper.getView(R.id.item_two_image_right).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(models.get(position).getTargetUri2())) {
                    // The check runs before openUrl, so a refused user neither navigates nor
                    // produces a statistic.
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri2());
                    // Right taps use a separate statistic call but the same model id.
                    MiniCodeRequester.recordStatisticType7(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
    }
}
