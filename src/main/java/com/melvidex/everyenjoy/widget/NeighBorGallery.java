/*
 * Shows a looping image banner built on Gallery. init stores the image sources, builds one
 * ImageView per image and sets an adapter whose count is Integer.MAX_VALUE, so positions repeat
 * modulo the image count; it then starts a Timer. Each timer tick posts a message to the handler,
 * which moves the selection one step right on the view's thread. Touching stops the timer and
 * lifting the finger restarts it, while each selection change updates currentPosition and moves
 * the focused dot in ovalLayout. init must run before the gallery is used, because the adapter,
 * the listeners and imageViews are all created there.
 */
package com.melvidex.everyenjoy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.library.base.file.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** 支持循环滚动的Gallery */
public class NeighBorGallery extends Gallery implements
    AdapterView.OnItemClickListener,
    AdapterView.OnItemSelectedListener,
    View.OnTouchListener {
    private OnPositionSelectedListener selectListener;
    private OnPageClickListener clickListener;
    protected List<ImageView> imageViews;// 滚动图片视图列表
    protected Context context;
    protected List<String> imageUrls;// 滚动图片URL
    /**
     * Drawable resource ids shown when loading from resources; they also give the image count when
     * imageUrls is null.
     */
    protected int[] adsIds;
    protected int switchInterval;// 滚动间隔时间
    protected Timer timer;
    /**
     * Wrapped image index in 0 to imageViews.size()-1, not the raw adapter position.
     */
    protected int currentPosition = 0;// 用于记录当前图片的位置
    protected int lastPosition = 0;// 用于记录上一个图片的位置
    protected LinearLayout ovalLayout;// 焦点显示在小圆点
    protected int focusedDotId;// 选中小圆点
    protected int normalDotId; //未选中小圆点
    /**
     * Fraction of ovalLayout's height used as the left and right margin of each dot; it is read
     * only when the dots are built.
     */
    protected float ovalSpacingRatio = 0.3f;

    public NeighBorGallery(Context context) {
        super(context);
    }

    public NeighBorGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NeighBorGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds imageViews from scratch. The count comes from imageUrls when it is set and from
     * adsIds otherwise, and isLoadNative makes every view take adsIds[i] even when URLs are given.
     * URL images load asynchronously, so their views are added empty and filled later.
     */
    private void loadImages(boolean isLoadNative) {
        int imageCount;
        imageViews = new ArrayList<>();
        if (imageUrls != null) {
            imageCount = imageUrls.size();
        } else {
            imageCount = adsIds.length;
        }
        for (int i = 0; i < imageCount; i++) {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
            if (isLoadNative) {
                imageView.setImageResource(adsIds[i]);
            } else {
                if (imageUrls == null) {
                    imageView.setImageResource(adsIds[i]);
                } else {
                    Glide.with(getContext()).asBitmap().load(imageUrls.get(i)).centerCrop().dontAnimate().into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                            Point point = new Point();
                            wm.getDefaultDisplay().getSize(point);
                            // The delivered bitmap is stretched to the full screen width and a
                            // 98dp height; at density 3 on a 1080px-wide screen that is 1080x294
                            // px.
                            Bitmap bitmap = scaleBitmap(resource, point.x, DisplayUtil.dp2px(context, 98.0F));
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
            // Views are kept in source order, so an adapter position modulo the size gives the
            // same index as the matching dot.
            imageViews.add(imageView);
        }

    }

    /**
     * With fewer than two images the dot row collapses to zero height. Otherwise each dot is half
     * the row's height, with margins of ovalSpacingRatio times the height: a 20px row with ratio
     * 0.3 gives 10px dots with 6px on each side.
     */
    private void updateOvalIndicators() {
        if ((ovalLayout != null) && (imageViews.size() < 2)) {
            ovalLayout.getLayoutParams().height = 0;
        } else if (ovalLayout != null) {
            int ovalSize = (int) (ovalLayout.getLayoutParams().height * 0.5);
            int lacedSize = (int) (ovalLayout.getLayoutParams().height * ovalSpacingRatio);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ovalSize, ovalSize);
            params.setMargins(lacedSize, 0, lacedSize, 0);
            // Clearing the old dots keeps a repeated init from adding a second set.
            if (ovalLayout.getChildCount() > 0) {
                ovalLayout.removeAllViews();
            }
            for (int index = 0; index < imageViews.size(); index++) {
                View view = new View(context);
                view.setLayoutParams(params);
                view.setBackgroundResource(normalDotId);
                ovalLayout.addView(view);
            }
            // The first dot starts focused because init selects a multiple of the image count,
            // which maps to image 0.
            ovalLayout.getChildAt(0).setBackgroundResource(focusedDotId);
        }
    }

    /**
     * A fling counts as rightward only when the finger ends more than 50px right of its start;
     * anything else, including a short rightward move, does not.
     */
    private boolean isRightFling(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX() + 50;
    }

    /**
     * Scales width and height independently, so the aspect ratio is not kept: 1080x540 to 1080x294
     * gives factors 1.0 and about 0.544. The result is a new bitmap.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * The Timer thread only posts messages here; the handler runs on the thread that created the
     * view and scrolls there. Each message nudges the gallery one pixel through onScroll, then
     * advances one item as a right D-pad press.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NeighBorGallery.this.onScroll(null, null, 1.0f, 0.0f);
            NeighBorGallery.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }

    };

    /**
     * ovalLayout may be null, and then no dots are drawn. Calling init again replaces imageViews
     * and the adapter.
     */
    public void init(
        final Context context,
        final List<String> imageUrls,
        final int[] imageIds,
        final int switchInterval,
        final LinearLayout ovalLayout,
        final int focusedDotId,
        final int normalDotId,
        final boolean isLoadNative) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.adsIds = imageIds;
        this.switchInterval = switchInterval;
        this.ovalLayout = ovalLayout;
        this.focusedDotId = focusedDotId;
        this.normalDotId = normalDotId;
        loadImages(isLoadNative);// 加载图片URL填充
        setAdapter(new GalleryAdapter());
        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);
        this.setSoundEffectsEnabled(false);
        // Each transition takes 700ms, unselected items stay fully opaque, and there is no gap
        // between images.
        setAnimationDuration(700);
        setUnselectedAlpha(1.0f);
        setSpacing(0);
        // Starts near the middle of the huge range so scrolling works both ways, rounded down to a
        // multiple of the image count so image 0 shows. With 3 images: 2147483647/2 = 1073741823,
        // /3 = 357913941, *3 = 1073741823. With one image getCount is 1 and the result is 0.
        setSelection(getCount() / 2 / imageViews.size() * imageViews.size());
        setFocusableInTouchMode(true);
        updateOvalIndicators();
        startAutoScroll();
    }

    /**
     * Copies the array into a list and passes everything else to init unchanged.
     */
    public void initFromArray(
        final Context context,
        final String[] imageUrls,
        final int[] imageIds,
        final int switchInterval,
        final LinearLayout ovalLayout,
        final int focusedDotId,
        final int normalDotId,
        final boolean isLoadNative) {
        List<String> mUrlList = new ArrayList<>();
        for (int i = 0; i < imageUrls.length; i++) {
            mUrlList.add(imageUrls[i]);
        }
        init(context, mUrlList, imageIds, switchInterval, ovalLayout, focusedDotId, normalDotId, isLoadNative);
    }

    public void startAutoScroll() {
        // Starts a timer only when none is running, there are at least two images and the interval
        // is positive. The first tick comes after one full interval.
        if ((timer == null) && (imageViews.size() > 1) && (switchInterval > 0)) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }, switchInterval, switchInterval);
        }
    }

    public void stopAutoScroll() {
        if (timer != null) {
            // The Timer is nulled after cancel so that startAutoScroll builds a new one, since a
            // cancelled Timer cannot be scheduled again.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // imageViews is null until init has run, so attaching before init starts nothing.
        if (imageViews != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        // Dropping queued messages keeps a tick that was already posted from scrolling the
        // detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Replaces Gallery's momentum fling with a single step: a rightward fling shows the
        // previous image and any other fling shows the next. Returning true consumes the fling.
        onKeyDown(isRightFling(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        if (null != this.clickListener) {
            // Reports the wrapped image index rather than the raw position pos.
            clickListener.onItemClick(currentPosition);
        }
    }

    /**
     * Reports Integer.MAX_VALUE items for two or more images, which makes an effectively endless
     * strip; with 0 or 1 images it reports the real size, so a lone image does not loop.
     */
    class GalleryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (imageViews.size() < 2) {
                return imageViews.size();
            } else {
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Returns the shared ImageView for the wrapped index and ignores convertView, so one
            // view object serves every position that maps to it.
            return imageViews.get(position % imageViews.size());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        if (null != this.selectListener) {
            // The listener gets the raw position, which can run into the billions; take it modulo
            // the image count to get the image index.
            selectListener.onPositionSelected(pos);
        }
        currentPosition = pos % imageViews.size();
        // The size check matches updateOvalIndicators, which builds dots only for two or more
        // images. The previous dot is unfocused before the new one is focused, and lastPosition
        // tracks which dot to clear next time.
        if ((ovalLayout != null) && (imageViews.size() > 1)) {
            ovalLayout.getChildAt(lastPosition).setBackgroundResource(normalDotId);
            ovalLayout.getChildAt(currentPosition).setBackgroundResource(focusedDotId);
            lastPosition = currentPosition;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float scrollX, float scrollY) {
        return super.onScroll(e1, e2, scrollX, scrollY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any press or move stops the timer so it does not fight the finger, and an up or cancel
        // restarts it. Returning false lets Gallery still handle the touch.
        if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return false;
    }

    public void setMyOnItemClickListener(OnPageClickListener click) {
        this.clickListener = click;
    }

    public void setOnSelectedListener(OnPositionSelectedListener select) {
        this.selectListener = select;
    }

    /**
     * Only stores the ratio, which takes effect the next time the dots are built, so it must be
     * called before init.
     */
    public void setPadding(float ovalSpacingRatio) {
        this.ovalSpacingRatio = ovalSpacingRatio;
    }

    public interface OnPageClickListener {
        void onItemClick(int index);
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int index);
    }
}
