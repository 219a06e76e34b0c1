/*
 * Binds a three-image ad row with one left view and two stacked right views, top and bottom. Each
 * view pairs one image field with one target field of the same model in order: first, second and
 * third. Images load only when their field is set. Taps act only when that view's target is set,
 * and they open the target and record a per-view statistic with the model id only after the
 * fragment's user check passes.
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

public class HomeAdThreeHolder extends HomeAdBaseHolder<HomeImgResult> {

    public HomeAdThreeHolder(Context context, List<HomeImgResult> models, NewHomeFragment fragment) {
        super(context, models, R.layout.item_three_image, fragment);
    }

    @Override
    public void initView(final int position, final List<HomeImgResult> models, final Context context) {
        // Left view takes the first image and target fields; a missing image URI skips only this
        // load.
        if (!TextUtils.isEmpty(models.get(position).getImageUri())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri(), (ImageView) holderHelper.getView(R.id.item_three_image_left));
        }
        holderHelper.getView(R.id.item_three_image_left).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left tap is gated by the first target field alone, regardless of the other
                // two.
                if (!TextUtils.isEmpty(models.get(position).getTargetUri())) {
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri());
                    MiniCodeRequester.recordStatisticType8(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
        // Right-top view takes the second image and target fields.
        if (!TextUtils.isEmpty(models.get(position).getImageUri2())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri2(), (ImageView) holderHelper.getView(R.id.item_three_image_right_top));
        }
        holderHelper.getView(R.id.item_three_image_right_top).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(models.get(position).getTargetUri2())) {
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri2());
                    // Statistic for the right-top position; each of the three views reports under
                    // its own call with the same id.
                    MiniCodeRequester.recordStatisticType9(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
        // Right-bottom view takes the third image and target fields.
        if (!TextUtils.isEmpty(models.get(position).getImageUri3())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri3(), (ImageView) holderHelper.getView(R.id.item_three_image_right_bottom));
        }
        holderHelper.getView(R.id.item_three_image_right_bottom).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(models.get(position).getTargetUri3())) {
                    // As in the other slots, a refused user stops the click before navigation and
                    // recording.
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri3());
                    MiniCodeRequester.recordStatisticType10(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
    }
}
