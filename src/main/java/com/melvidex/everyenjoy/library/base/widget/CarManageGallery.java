/*
 * Turns a Gallery into an endlessly cycling image banner with optional indicator dots and timed
 * auto-advance. setupWithUrlList is the entry point. It stores the settings, builds one ImageView
 * per URL or resource id, and installs an adapter that reports Integer.MAX_VALUE items when there
 * are two or more images. It then selects a position near the middle of that range and draws the
 * dots. A Timer thread posts to a main-thread Handler every switchTime ms, and the Handler
 * simulates a right key press to advance. Touching stops the timer and releasing restarts it.
 * Selection positions are reduced modulo the image count to pick the image and the highlighted
 * dot.
 */
package com.melvidex.everyenjoy.library.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CarManageGallery extends Gallery implements
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnTouchListener {
    /**
     * Index of the selected image in 0..size-1, which is what the item-click listener receives.
     */
    protected int currentPosition = 0;
    /**
     * Index of the dot currently highlighted; reset to 0 whenever the dots are rebuilt.
     */
    protected int lastPosition = 0;
    protected Context context;
    protected Timer timer;
    protected List<ImageView> imageViews;
    protected List<String> imageUrls;
    /**
     * Used when isLoadNative is true or when imageUrls is null.
     */
    protected int[] imageResIds;
    /**
     * Milliseconds before the first auto-advance and between later ones; zero or less disables
     * auto-advance.
     */
    protected int switchTime;
    protected LinearLayout ovalLayout;
    protected int focusedBackground;
    protected int normalBackground;
    private ItemClickListener listener;
    //添加指示标记的间隔和标记大小的比例
    protected float paddingRatio = 0.3f;
    /**
     * Saves the row's height while it is collapsed to 0, so it can be restored once two or more
     * images are set.
     */
    private int ovalLayoutHeight;
    private SelectedListener selectedListener;

    /**
     * Runs on the thread that created the view, so timer ticks move the gallery on the UI thread.
     * DPAD_RIGHT makes Gallery animate to the next item.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarManageGallery.this.onScroll(null, null, 1, 0);
            CarManageGallery.this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }

    };

    public CarManageGallery(Context context) {
        super(context);
    }

    public CarManageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarManageGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The count comes from imageUrls when it is non-null, otherwise from imageResIds. With
     * isLoadNative, imageResIds is indexed by that count, so it needs at least that many entries.
     * Glide loads asynchronously, so each ImageView is added empty and filled in later.
     */
    private void loadImages(boolean isLoadNative) {
        imageViews = new ArrayList<>();
        int count = imageUrls != null ? imageUrls.size() : imageResIds.length;
        for (int i = 0; i < count; i++) {
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setLayoutParams(
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            if (isLoadNative) {
                imageView.setImageResource(imageResIds[i]);
            } else if (imageUrls != null) {
                Glide.with(this.getContext()).
                        asBitmap().
                        load(imageUrls.get(i)).
                        centerCrop().
                        dontAnimate().
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Scales to exactly the display width by 98 dp, with independent x
                                // and y factors, so the centre-cropped bitmap's aspect ratio is
                                // not kept.
                                Bitmap bitmap = scaleBitmap(resource
                                        , ((WindowManager) CarManageGallery.this.getContext()
                                                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                                        , DisplayUtil.dp2px(CarManageGallery.this.context, 98.0F));
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            } else {
                imageView.setImageResource(imageResIds[i]);
            }

            imageViews.add(imageView);
        }
    }

    /**
     * With fewer than two images, collapses the dot row to height 0 and keeps its earlier height.
     * Otherwise it restores that height and builds one dot per image.
     */
    private void updateIndicators() {

        //如果底下的view小于2个 则不显示
        if (ovalLayout != null) {
            if (imageViews.size() < 2) {
                if (ovalLayout.getLayoutParams().height != 0) {
                    ovalLayoutHeight = ovalLayout.getLayoutParams().height;
                }
                ovalLayout.getLayoutParams().height = 0;
                return;
            }
        } else {
            return;
        }

        if (ovalLayout != null) {
            if (ovalLayout.getLayoutParams().height == 0) {
                ovalLayout.getLayoutParams().height = ovalLayoutHeight;
            }
            // Sizes derive from the row height. For example, a 40 px row with paddingRatio 0.3
            // gives 20x20 dots with a 12 px margin on each side.
            int width = (int) (ovalLayout.getLayoutParams().height * 0.5);
            int margin = (int) (ovalLayout.getLayoutParams().height * paddingRatio);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    width, width);
            layoutParams.setMargins(margin, 0, margin, 0);

            //如果已经有子View 先移除
            if (ovalLayout.getChildCount() > 0) {
                ovalLayout.removeAllViews();
            }
            for (int i = 0; i < imageViews.size(); i++) {
                View view = new View(context);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(normalBackground);
                ovalLayout.addView(view);
            }
            //默认选中第一个
            ovalLayout.getChildAt(0).setBackgroundResource(focusedBackground);
            lastPosition = 0;
        }
    }

    /**
     * True when the finger ended more than 50 px right of where it started. For example, 100 to
     * 160 is true, and 100 to 140 is false.
     */
    private boolean isSwipeRightward(MotionEvent moveEvent, MotionEvent upEvent) {
        return upEvent.getX() > moveEvent.getX() + 50;
    }

    /**
     * Uses separate x and y factors so the result is exactly dstWidth x dstHeight. For example,
     * 500x250 scaled to 1080x294 uses factors 2.16 and 1.176.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int dstWidth, int dstHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) dstWidth / width, (float) dstHeight / height);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * loadImages must run before setAdapter and updateIndicators, because both read imageViews.
     * getCount() also needs the adapter to be installed before the selection below is computed.
     */
    public void setupWithUrlList(Context context, List<String> imageUrls,
                                 int[] imageResIds, int switchTime, LinearLayout ovalLayout,
                                 int focusedBackground, int normalBackground, boolean isLoadNative) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageResIds = imageResIds;
        this.switchTime = switchTime;
        this.ovalLayout = ovalLayout;
        this.focusedBackground = focusedBackground;
        this.normalBackground = normalBackground;
        this.loadImages(isLoadNative);
        this.setAdapter(new ImageAdapter());
        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);
        this.setSoundEffectsEnabled(false);
        this.setAnimationDuration(700);
        this.setUnselectedAlpha(1f);
        this.setSpacing(0);
        // Rounds the middle of the range down to a multiple of the image count, so image 0 is
        // selected far from both ends. For example, with 3 images: MAX_VALUE/2 = 1073741823, /3 =
        // 357913941, *3 = 1073741823, and 1073741823 % 3 = 0. With one image the count is 1 and
        // the selection is 0.
        this.setSelection(getCount() / 2 / imageViews.size()
                * imageViews.size());
        this.setFocusableInTouchMode(true);
        this.updateIndicators();
        this.startAutoScroll();

    }

    /**
     * Copies the array into a list and delegates. The URL list is therefore non-null, and its
     * length sets the image count.
     */
    public void setupWithUrlArray(Context context, String[] imageUrls,
                                  int[] imageResIds, int switchTime, LinearLayout ovalLayout,
                                  int focusedBackground, int normalBackground, boolean isLoadNative) {
        List<String> urlList = new ArrayList<String>();
        for (int i = 0; i < imageUrls.length; i++) {
            urlList.add(imageUrls[i]);
        }
        this.setupWithUrlList(context, urlList, imageResIds, switchTime,
                ovalLayout, focusedBackground, normalBackground, isLoadNative);
    }

    /**
     * Does nothing if a timer already exists, if there is one image or none, or if switchTime is 0
     * or less. The timer thread only posts a message; the Handler does the scrolling.
     */
    public void startAutoScroll() {
        if (timer == null && imageViews.size() > 1 && switchTime > 0) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendMessage(handler.obtainMessage(1));
                }

            };
            timer.schedule(task, switchTime, switchTime);
        }
    }

    /**
     * Nulls the field after cancel, because a cancelled Timer cannot be scheduled again and
     * startAutoScroll creates a new one only when the field is null.
     */
    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only after setup has built the images, so attaching before setup starts no
        // timer.
        if (imageViews != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer and drops any queued ticks before detaching, so no pending message
        // scrolls a detached view.
        stopAutoScroll();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Replaces Gallery's momentum fling with a single step and ignores velocity. A rightward swipe
     * moves to the previous item and any other fling moves to the next.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        int keyCode;
        if (isSwipeRightward(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long arg) {
        if (listener != null) {
            // Passes the modulo index, not the raw adapter position.
            listener.onItemClick(currentPosition);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view,
                               int position, long arg) {
        // The listener gets the raw adapter position, which can be near Integer.MAX_VALUE; only
        // then is it reduced. For example, with 3 images, position 1073741825 gives
        // currentPosition 2, so the dot at lastPosition is turned off and dot 2 is turned on.
        if (selectedListener != null) {
            selectedListener.onSelected(position);
        }
        currentPosition = position % imageViews.size();
        if (ovalLayout != null
                && imageViews.size() > 1) {
            ovalLayout.getChildAt(lastPosition)
                    .setBackgroundResource(normalBackground);
            ovalLayout.getChildAt(currentPosition)
                    .setBackgroundResource(focusedBackground);
            lastPosition = currentPosition;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false so Gallery still handles the touch. Every event other than up or cancel
        // stops the timer, so auto-advance pauses while a finger is down.
        if (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction()) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
        return false;
    }


    public void setMyOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnSelectedListener(SelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Float overload that sets the dot margin ratio, unlike View.setPadding. It takes effect the
     * next time updateIndicators runs during setup.
     */
    public void setPadding(float padding) {
        this.paddingRatio = padding;
    }

    public interface SelectedListener {
        void onSelected(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Returns the prebuilt ImageViews and ignores convertView, so positions with the same
     * remainder share one view. With fewer than two images it reports the real count, which turns
     * off the endless range.
     */
    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (imageViews.size() < 2)
                return imageViews.size();
            else
                return Integer.MAX_VALUE;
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
            return imageViews.get(position % imageViews.size());
        }
    }

}
