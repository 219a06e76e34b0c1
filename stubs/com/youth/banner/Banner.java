// Stand-in for the Banner 1.4 library (not served): pages of images that turn by themselves, with dots below.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.databinding.BannerBinding;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This banner offers only dot indicators and a fixed 2000 ms turn. The library's setters for
 * banner style, titles, delay and indicator gravity are absent, and the constructor hides the
 * title and number views.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_MS = 2000;

    private final BannerBinding binding;
    private final List<Object> images = new ArrayList<>();
    private final List<View> pages = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlaying;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // The last page wraps to 0 with no smooth scroll (with 3 pages: 0→1→2→0), so the
                // rewind is an instant jump. The library instead pads its pager with extra pages
                // to loop without a visible rewind.
                int next = (binding.bannerViewPager.getCurrentItem() + 1) % pages.size();
                binding.bannerViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = BannerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bannerTitle.setVisibility(GONE);
        binding.titleView.setVisibility(GONE);
        binding.numIndicator.setVisibility(GONE);
        binding.numIndicatorInside.setVisibility(GONE);
        binding.indicatorInside.setVisibility(GONE);
        binding.bannerViewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams dots = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dots.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.circleIndicator.setLayoutParams(dots);
        binding.circleIndicator.setGravity(Gravity.CENTER);
        binding.bannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the images and starts turning them. */
    public Banner start() {
        stopAutoPlay();
        pages.clear();
        binding.circleIndicator.removeAllViews();
        Context context = getContext();
        for (int i = 0; i < images.size(); i++) {
            ImageView page = imageLoader != null ? imageLoader.createImageView(context) : new ImageView(context);
            if (imageLoader != null) {
                imageLoader.displayImage(context, images.get(i), page);
            }
            final int position = i;
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            pages.add(page);
            binding.circleIndicator.addView(newDot(context));
        }
        binding.bannerDefaultImage.setVisibility(pages.isEmpty() ? VISIBLE : GONE);
        binding.circleIndicator.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        binding.bannerViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        markDot(0);
        startAutoPlay();
        return this;
    }

    private void startAutoPlay() {
        removeCallbacks(turnPage);
        autoPlaying = pages.size() > 1;
        if (autoPlaying) {
            postDelayed(turnPage, DELAY_MS);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) {
            startAutoPlay();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the page; letting go starts the turning again.
        if (autoPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View newDot(Context context) {
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        View dot = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = size / 2;
        params.rightMargin = size / 2;
        params.bottomMargin = size;
        dot.setLayoutParams(params);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        dot.setBackground(circle);
        return dot;
    }

    private void markDot(int selected) {
        for (int i = 0; i < binding.circleIndicator.getChildCount(); i++) {
            GradientDrawable circle = (GradientDrawable) binding.circleIndicator.getChildAt(i).getBackground();
            // The selected dot is solid white and the others are translucent white ovals, in place
            // of the library's indicator drawables.
            circle.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
        }
    }
}
