/*
 * Chooses which home-page ad row holder to build from a numeric row type, using the HomeImgResult
 * type constants. Each case builds a different HomeAdBaseHolder subclass with the same context,
 * data list and NewHomeFragment. The fragment is kept from construction and passed to every holder
 * the factory creates.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;

import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.model.HomeImgResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class HomeAdHolderFactory extends BodyListener<HomeImgResult> {

    private NewHomeFragment fragment;

    public HomeAdHolderFactory(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A type that matches no constant falls to the default branch and gets the single-image
     * holder, the same one TYPE_ONE_IMAGE gets. So an unknown layout type still renders instead of
     * failing.
     */
    public CustomHolder createHolder(Context context, List<HomeImgResult> datas, int type) {
        HomeAdBaseHolder<HomeImgResult> holder;
        switch (type) {
            case HomeImgResult.TYPE_ONE_IMAGE:
                holder = new HomeAdOneHolder(context, datas, fragment);
                break;
            case HomeImgResult.TYPE_TWO_IMAGE:
                holder = new HomeAdTwoHolder(context, datas, fragment);
                break;
            case HomeImgResult.TYPE_THREE_IMAGE:
                holder = new HomeAdThreeHolder(context, datas, fragment);
                break;
            case HomeImgResult.TYPE_ONE_IMAGE_1:
                holder = new HomeAdOne1Holder(context, datas, fragment);
                break;
            case HomeImgResult.TYPE_ONE_IMAGE_2b1:
                holder = new HomeAdOne2b1Holder(context, datas, fragment);
                break;
            case HomeImgResult.TYPE_THREE_IMAGE_5b6:
                holder = new HomeAdThree5b6Holder(context, datas, fragment);
                break;
            default:
                holder = new HomeAdOneHolder(context, datas, fragment);
                break;
        }
        return holder;
    }
}
