/*
 * A RecyclerView with pull-to-refresh that creates its own top and bottom RefrushLinearLayout
 * views in init, measures them, and wraps them in SimpleHolder instances when a BasicAdapter is
 * attached. Its overrides set span counts, remap incoming refresh state codes and pick a state
 * ratio according to refrushStyle. In STYLE_AUTO_LOAD, a scroll whose dy passes the ScreenUtils
 * threshold moves the view to state 6 when it is not loading and more can be loaded, at most once
 * per second.
 */
package em.sang.com.allrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.viewfractory.utils.MeasureUtils;
import com.gardatro.viewfractory.utils.ScreenUtils;
import com.gardatro.viewfractory.utils.LogUtils;
import com.gardatro.viewfractory.view.RefrushLinearLayout;

import em.sang.com.allrecycleview.adapter.BasicAdapter;
import em.sang.com.allrecycleview.holder.SimpleHolder;

public class RefrushRecycleView extends BasicRefrushRecycleView {
    /**
     * Starts at 0, so the first qualifying scroll always passes the one-second throttle in
     * onScrolled.
     */
    private long lastCallTime; //上一次回调的时间戳

    public RefrushRecycleView(Context context) {
        super(context);
    }

    @Override
    protected int getSpanCount(int displayWidth) {
        // Compares the width against the measured top view height, e.g. width 1080 with
        // topViewHeight 200 gives 5 spans, while width 150 gives 4.
        return displayWidth > topViewHeight ? 5 : 4;

    }
    @Override
    protected void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);

        lastY = -1.0F;
        topView = new RefrushLinearLayout(context);
        boomView = new RefrushLinearLayout(context);

        // setStyle runs before the views are measured, and element 1 of each
        // MeasureUtils.measureView result is kept as that view's height.
        setStyle(refrushStyle);
        topViewHeight = MeasureUtils.measureView(topView)[1];
        boomViewHeight = MeasureUtils.measureView(boomView)[1];

        // Each view gets its own LayoutParams object; if both shared one instance, changing the
        // height of one view later would also change the other.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.height = (int) (peakHeight);

        topView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.height = (int) (peakHeight);

        boomView.setLayoutParams(layoutParams);
        // With these defaults addHeaderAndFooter installs only the top holder, and no bottom
        // holder.
        hasTop =true;
        hasBoom =false;

    }
    @Override
    public void addHeaderAndFooter(RecyclerView.Adapter adapter) {
        // Adapters that are not BasicAdapter get no extra rows; setBoomHolder and setTopHolder
        // clear before adding, so calling this again replaces the holders instead of stacking
        // them.
        if (adapter instanceof BasicAdapter) {
            BasicAdapter baseAdapter = (BasicAdapter) adapter;
            if(getHasBoom()){
                baseAdapter.setBoomHolder(new SimpleHolder(boomView));
            }
            if(getHasTop()){
                baseAdapter.setTopHolder(new SimpleHolder(topView));
            }



        }
    }

    @Override
    public boolean isRefreshingOrLoading() {
        // True only while a load is in progress.
        return isLoading();
    }

    @Override
    protected int getBoomSpanCount(int displayWidth) {
        // Same rule as getSpanCount but against boomViewHeight: a width above it gives 10,
        // otherwise 9.
        return displayWidth > boomViewHeight ? 10 : 9;
    }

    @Override
    protected float getStateRatio(int state) {
        // Outside STYLE_PULL_LOAD the state is ignored and the measured bottom height is returned
        // as the ratio.
        if (refrushStyle == STYLE_PULL_LOAD) {
            return super.getStateRatio(state);
        } else {
            return boomViewHeight;
        }
    }

    @Override
    protected int mapRefrushState(int state) {
        // State 1 or 2 becomes 4; 5 becomes 0 and 10 becomes 6 only after release; 7 or 8 becomes
        // 9 unless the style is STYLE_AUTO_LOAD. Any other code is returned unchanged, e.g. 3
        // stays 3.
        switch (state) {
            case 1:
            case 2:
                state = 4;
                break;
            case 5:
                if(released) {
                    state = 0;
                }
                break;
            case 10:
                if(released) {
                    state = 6;
                }
                break;
            case 7:
            case 8:
                if(refrushStyle != STYLE_AUTO_LOAD) {
                    state = 9;
                }
                break;
        }

        return state;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // State 6 is skipped early and checked again inside the block, so scrolling while already
        // in state 6 never calls changeState again.
        if (currentState != 6) {
            synchronized (RefrushRecycleView.class) {

                if (dy > ScreenUtils.getScrollThreshold(getContext())) {

                    if (refrushStyle == STYLE_AUTO_LOAD) {
                        if (!isLoading() && canLoadMore()) {
                            // Example: a call at 5000 ms sets lastCallTime, a scroll at 5800 ms is
                            // ignored and one at 6100 ms triggers again.
                            if (currentState != 6 && System.currentTimeMillis() - lastCallTime > 1000) {
                                LogUtils.log("-------------被叫用了---------------------");
                                lastCallTime = System.currentTimeMillis();
                                changeState(6);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected boolean isLoadingEnabled() {
        // Only the pull-load style defers to the parent; every other style reports loading as
        // disabled.
        if (refrushStyle == STYLE_PULL_LOAD) {
            return super.isLoadingEnabled();
        }

        return false;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
    }

    public RefrushRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefrushRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
