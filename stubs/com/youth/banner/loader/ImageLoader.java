// Stand-in for the Banner 1.4 library (not served): loads one banner image into its view; apps subclass it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** Loads path (a URL, resource, file ...) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view a page shows; a plain image view filling the page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
