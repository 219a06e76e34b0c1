/*
 * Turns one banner item into a picture URL and passes it, with bg_default, to the shared
 * ImageLoader2 for the banner's view.
 */
package com.melvidex.everyenjoy.viewutil;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads the home banner pictures; each item is a HomeImgResult.
 */
public class HomeBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // An item that is not a HomeImgResult is used through String.valueOf, so a plain URL
        // string passes through unchanged and a null item becomes "null".
        String url = path instanceof HomeImgResult ? ((HomeImgResult) path).getImageUri() : String.valueOf(path);
        ImageLoader2.getInstance().displayCroppedWithError(context, url, imageView, R.drawable.bg_default);
    }
}
