/*
 * For each banner item, takes the picture URL and passes it, with bg_default, to the shared
 * ImageLoader2, the same way the home banner does.
 */
package com.melvidex.everyenjoy.viewutil;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ADModel;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the neighbourhood page banner pictures; each item is an ADModel.AdsListBean.
 */
public class NeighborBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An item that is not an AdsListBean is used through String.valueOf, so a plain URL string
        // passes through unchanged and a null item becomes "null".
        String url = path instanceof ADModel.AdsListBean ? ((ADModel.AdsListBean) path).getImageUri() : String.valueOf(path);
        ImageLoader2.getInstance().displayCroppedWithError(context, url, imageView, R.drawable.bg_default);
    }
}
