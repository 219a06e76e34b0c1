/*
 * Binds a three-image ad row whose views are left, center and right. Each slot pairs one image
 * field with one target field of the same model: the first pair, the second pair and the third
 * pair. It loads each image only when that field is set and gives each view its own tap handler. A
 * tap on a slot checks only that slot's target. When the target is set, the fragment's user check
 * must pass before the target opens and that slot's statistic is recorded with the model id.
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

public class HomeAdThree5b6Holder extends HomeAdBaseHolder<HomeImgResult> {

    public HomeAdThree5b6Holder(Context context, List<HomeImgResult> models, NewHomeFragment fragment) {
        super(context, models, R.layout.item_three_image_5b6, fragment);
    }

    @Override
    public void initView(final int position, final List<HomeImgResult> models, final Context context) {
        // Left slot uses the first image and target fields; an empty image URI skips only this
        // slot's load.
        if (!TextUtils.isEmpty(models.get(position).getImageUri())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri(), (ImageView) holderHelper.getView(R.id.item_three_image_5b6_left));
        }
        holderHelper.getView(R.id.item_three_image_5b6_left).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot tests its own target, so a row can have some tappable slots and some
                // inert ones.
                if (!TextUtils.isEmpty(models.get(position).getTargetUri())) {
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri());
                    MiniCodeRequester.recordStatisticType13(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
        // Center slot reads the second image and target fields; its image load does not depend on
        // the left slot.
        if (!TextUtils.isEmpty(models.get(position).getImageUri2())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri2(), (ImageView) holderHelper.getView(R.id.item_three_image_5b6_center));
        }
        holderHelper.getView(R.id.item_three_image_5b6_center).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(models.get(position).getTargetUri2())) {
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri2());
                    // Each slot has its own statistic call, so taps are counted per position while
                    // sharing the same model id.
                    MiniCodeRequester.recordStatisticType14(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
        // Right slot reads the third image and target fields.
        if (!TextUtils.isEmpty(models.get(position).getImageUri3())) {
            ImageLoader2.getInstance().displayCropped(context, models.get(position).getImageUri3(), (ImageView) holderHelper.getView(R.id.item_three_image_5b6_right));
        }
        holderHelper.getView(R.id.item_three_image_5b6_right).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(models.get(position).getTargetUri3())) {
                    // The user check runs for each tap, so refusing the user on one slot doesn't
                    // affect later taps on others.
                    if (!checkLogin()){
                        return;
                    }
                    openUrl(models.get(position).getTargetUri3());
                    MiniCodeRequester.recordStatisticType15(context, String.valueOf(models.get(position).getId()));
                }
            }
        }));
    }
}
