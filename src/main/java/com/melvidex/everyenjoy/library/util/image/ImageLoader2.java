/*
 * Wraps Glide behind one shared instance, so callers load images from a single string that may be
 * a web url, a content uri or a local file path. Most methods first turn that string into a
 * request the same way through isRemoteUrl, then add their own options, such as crop, error image,
 * cross-fade, thumbnail or cache policy, before handing it to a view or target. DownloadTarget
 * chains load calls over a list of urls and keeps its place in an index that moves only when a
 * load succeeds. pauseRequests and resumeRequests act on Glide's request manager for the given
 * context.
 */
package com.melvidex.everyenjoy.library.util.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

/*
 * Glide image loader util
 */
public class ImageLoader2 {
    private String tag = "ImageLoader";

    /**
     * Holder idiom: the JVM builds the instance once, the first time getInstance touches this
     * class.
     */
    private static class InstanceHolder {
        private static final ImageLoader2 instance = new ImageLoader2();
    }

    public static ImageLoader2 getInstance() {
        return InstanceHolder.instance;
    }

    private static boolean isRemoteUrl(String imageUrl) {
        return imageUrl.startsWith("content") || Patterns.WEB_URL.matcher(imageUrl).matches();
    }

    private ImageLoader2() {
    }

    /**
     * Loads the url into a DownloadTarget rather than a view, caching both source and transformed
     * data on disk. A null context or empty url starts nothing, so the target gets no callback.
     */
    public void load(Context context, String url, DownloadTarget listener) {
        if (context != null && !TextUtils.isEmpty(url)) {
            final RequestBuilder<Drawable> rb;
            if (isRemoteUrl(url)) {
                rb = Glide.with(context)
                        .load(Uri.parse(url));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(url)));
            }
            rb.diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(listener);
        }
    }

    /**
     * Fetches the source into Glide's disk cache on a background thread. The future returned by
     * submit is not kept, so no result or error reaches the caller.
     */
    public void download(Context context, String srcUrl) {
        if (context != null && !TextUtils.isEmpty(srcUrl)) {
            if (isRemoteUrl(srcUrl)) {
                Glide.with(context).download(Uri.parse(srcUrl)).submit();
            } else {
                Glide.with(context).download(Uri.fromFile(new File(srcUrl))).submit();
            }
        }

    }

    /**
     * isDestroyed needs API 17, hence the target annotation. Glide refuses requests for a
     * destroyed activity, so such an activity loads nothing. The image is center-cropped, falls
     * back to default_image on failure, and cross-fades in over 300 ms.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void displayInActivity(Activity activity, String imageLocal, ImageView imageView, int default_image) {
        if(!activity.isDestroyed()){
            if (!TextUtils.isEmpty(imageLocal)) {
                RequestBuilder<Drawable> rb;
                if (isRemoteUrl(imageLocal)) {
                    rb = Glide.with(activity)
                            .load(Uri.parse(imageLocal));
                } else {
                    rb = Glide.with(activity)
                            .load(Uri.fromFile(new File(imageLocal)));
                }

                rb.centerCrop()
                        .error(default_image)
                        .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                        .into(imageView);
            }
        }


    }

    /**
     * Requests are bound to the fragment's activity, not the fragment, so they follow the
     * activity's lifecycle. A detached fragment, with a null activity, loads nothing. The options
     * are the same as displayInActivity.
     */
    public void displayInFragment(Fragment fragment, String imageLocal, ImageView imageView, int default_image) {
        if (fragment != null && fragment.getActivity() != null) {
            if (!TextUtils.isEmpty(imageLocal)) {
                RequestBuilder<Drawable> rb;
                if (isRemoteUrl(imageLocal)) {
                    rb = Glide.with(fragment.getActivity())
                            .load(Uri.parse(imageLocal));
                } else {
                    rb = Glide.with(fragment.getActivity())
                            .load(Uri.fromFile(new File(imageLocal)));
                }

                rb.centerCrop()
                        .error(default_image)
                        .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                        .into(imageView);
            }
        }
    }

    /**
     * Loads a url, content uri or local path into imageView. A null context or view, or an empty
     * path, loads nothing.
     */
    public void loadImage(Context context, String imageLocal, ImageView imageView) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageLocal)) {
            if (isRemoteUrl(imageLocal)) {
                Glide.with(context).load(Uri.parse(imageLocal)).into(imageView);
            } else {
                Glide.with(context).load(Uri.fromFile(new File(imageLocal))).into(imageView);
            }
        }
    }

    /**
     * Only the context is checked, so imageView must not be null.
     */
    public void displayResource(Context context, @DrawableRes int resource, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(resource)
                    .into(imageView);
        }
    }

    /**
     * thumbnail(0.5f) first loads a copy at half the target size and shows it until the full image
     * arrives. For a 400 by 300 view, that copy is 200 by 150. dontAnimate turns off the
     * transition between them.
     */
    public void displayFile(Context context, File imageFile, ImageView iv) {
        if (context != null && iv != null) {
            Glide.with(context).load(imageFile)
                    .centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .into(iv);
        }
    }

    /**
     * Same half-size thumbnail as displayFile, without cropping, for string sources.
     */
    public <T extends ImageView> void displayThumbnail(Context context, String imageLocal, T imageView) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }
            rb.dontAnimate()
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }

    /**
     * Only the context and path are checked. default_image is shown when the load fails, and no
     * transition is run.
     */
    public <T extends ImageView> void displayWithError(Context context, String imageLocal, T imageView, int default_image) {
        if (context != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }

            rb.error(default_image)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * The listener hears each success or failure. If its callback returns true, Glide leaves
     * setting the view to the listener.
     */
    public <T extends ImageView> void displayWithListener(Context context, String imageLocal, T imageView, RequestListener listener) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }

            rb.listener(listener)
                    .into(imageView);
        }
    }

    /**
     * Glide.with(fragment) ties the request to the fragment's own lifecycle and needs the fragment
     * attached, which the getActivity check ensures.
     */
    public void displayInSupportFragment(androidx.fragment.app.Fragment fragment, String imageLocal, ImageView imageView) {
        if (fragment != null && fragment.getActivity() != null) {
            if (!TextUtils.isEmpty(imageLocal)) {
                RequestBuilder<Drawable> rb;
                if (isRemoteUrl(imageLocal)) {
                    rb = Glide.with(fragment)
                            .load(Uri.parse(imageLocal));
                } else {
                    rb = Glide.with(fragment)
                            .load(Uri.fromFile(new File(imageLocal)));
                }
                rb.into(imageView);
            }
        }
    }

    /**
     * Fragment-scoped variant of displayInActivity, with crop, error image and a 300 ms
     * cross-fade.
     */
    public void displayInSupportFragmentWithError(androidx.fragment.app.Fragment fragment, String imageLocal, ImageView imageView, int default_image) {
        if (fragment != null && fragment.getActivity() != null) {
            if (!TextUtils.isEmpty(imageLocal)) {
                RequestBuilder<Drawable> rb;
                if (isRemoteUrl(imageLocal)) {
                    rb = Glide.with(fragment)
                            .load(Uri.parse(imageLocal));
                } else {
                    rb = Glide.with(fragment)
                            .load(Uri.fromFile(new File(imageLocal)));
                }
                rb.centerCrop()
                        .error(default_image)
                        .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                        .into(imageView);
            }
        }
    }

    /**
     * Decodes to a Bitmap instead of a Drawable and delivers it to the given target, using Glide's
     * default cache settings.
     */
    public void loadBitmap(Context context, String url, CustomTarget<Bitmap> into) {
        if (context != null && !TextUtils.isEmpty(url)) {
            if (isRemoteUrl(url)) {
                Glide.with(context)
                        .asBitmap()
                        .load(Uri.parse(url))
                        .into(into);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(Uri.fromFile(new File(url)))
                        .into(into);
            }
        }
    }

    /**
     * Center-crops and shows a half-size thumbnail first, with no transition.
     */
    public <T extends ImageView> void displayCropped(Context context, String imageLocal, T imageView) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }
            rb.centerCrop()
                    .dontAnimate()
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }

    /**
     * As displayCropped, but shows default_image if the main load fails.
     */
    public <T extends ImageView> void displayCroppedWithError(Context context, String imageLocal, T imageView, int default_image) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }

            rb.centerCrop()
                    .dontAnimate()
                    .error(default_image)
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }

    /**
     * Skips the disk cache only; the memory cache may still serve a repeat load of the same file.
     */
    public void displayFileNoCache(Context context, File imageFile, ImageView image) {
        if (context != null && image != null && imageFile != null) {
            Glide.with(context).load(imageFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(image);
        }
    }

    /**
     * Bypasses both memory and disk cache, so each call reads the source again, which is useful
     * when the content at a path changes.
     */
    public <T extends ImageView> void displayNoCache(Context context, String imageLocal, T imageView) {
        if (context != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }
            rb.skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        }
    }

    /**
     * radius is in pixels and is passed to Glide's RoundedCorners.
     */
    public void displayRounded(Context context, String imageLocal, ImageView imageView, int radius) {
        if (context != null && imageView != null && !TextUtils.isEmpty(imageLocal)) {
            RequestBuilder<Drawable> rb;
            if (isRemoteUrl(imageLocal)) {
                rb = Glide.with(context)
                        .load(Uri.parse(imageLocal));
            } else {
                rb = Glide.with(context)
                        .load(Uri.fromFile(new File(imageLocal)));
            }
            rb.centerCrop()
                    .dontAnimate()
                    .transform(new RoundedCorners(radius))
                    .thumbnail(0.5f)
                    .into(imageView);
        }
    }

    /**
     * DATA caches the unmodified source bytes on disk. preload fetches without a view, so a later
     * display of the same string can be served from that cache.
     */
    public void preload(Context context, String srcUrl) {
        if (context != null && !TextUtils.isEmpty(srcUrl)) {
            final RequestBuilder<Drawable> rb;
            if (isRemoteUrl(srcUrl)) {
                rb = Glide.with(context).load(Uri.parse(srcUrl));
            } else {
                rb = Glide.with(context).load(Uri.fromFile(new File(srcUrl)));
            }
            rb.diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload();
        }
    }

    /**
     * Loads a list of urls one at a time through load, reporting each finished url to the
     * subclass. The subclass must also implement onLoadCleared.
     */
    public static abstract class DownloadTarget extends CustomTarget<Drawable> {
        /**
         * Position in urls shared by downloadNext and onResourceReady. It only advances on
         * success, and this class does not override onLoadFailed, so a failed url leaves index
         * where it was and reports nothing.
         */
        private int index = 0;
        private final Context context;
        private List<String> urls;

        public DownloadTarget(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
        }

        /**
         * The next url is not started here; the subclass must call downloadNext again, for example
         * from onItemReady. Trace for [a, b]: downloadNext loads a, success reports a and index
         * becomes 1, downloadNext loads b, success reports b and index becomes 2, then
         * downloadNext calls onComplete.
         */
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            LogUtils.logInfo("DownloadTarget onResourceReady ");
            // Reports the url at the current index, then moves on to the next one.
            onItemReady(urls.get(index++));
        }

        // Loads the url at the current index, or reports completion when none is left
        public void downloadNext() {
            // An empty list reaches onComplete on the first call without loading anything.
            if (index < urls.size()) {
                ImageLoader2.getInstance().load(context, urls.get(index), DownloadTarget.this);
            } else {
                onComplete("");
            }
        }

        /**
         * Callback after the current url has been loaded
         *
         * @param url The loaded url
         */
        public abstract void onItemReady(String url);

        /**
         * Complete callback
         */
        public abstract void onComplete(String path);
    }

    /**
     * Pauses in-flight and queued requests of the request manager for this context until
     * resumeRequests is called.
     */
    public void pauseRequests(Context context) {
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }

    public void resumeRequests(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Glide rejects requests for a destroyed activity, so a finishing or destroyed one
                // returns early and its requests stay paused.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            Glide.with(context).resumeRequests();
        }
    }
}
