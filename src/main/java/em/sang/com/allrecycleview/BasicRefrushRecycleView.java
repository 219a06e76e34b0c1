package em.sang.com.allrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.adapter.BasicAdapter;
import em.sang.com.allrecycleview.holder.SimpleHolder;

/**
 * RecyclerView with a pull-down refresh row (topView, the adapter's top holder) and a pull-up
 * load row (boomView, the adapter's bottom holder). Dragging changes the height of these rows;
 * releasing moves to the refreshing or loading state, or back to normal.
 * <p>
 * States: 0 normal; 1 pulling down, 2 pulled far enough to refresh, 4 pulling down (either);
 * 3 refreshing; 5 pull-down released too early; 7 pulling up, 8 pulled far enough to load,
 * 9 pulling up (either); 10 pull-up released far enough; 6 loading.
 * Styles: 11 loads more by itself when the list is scrolled to its end, 12 loads on pull-up.
 */
public class BasicRefrushRecycleView extends RecyclerView {
    public static final int STYLE_AUTO_LOAD = 11;
    public static final int STYLE_PULL_LOAD = 12;

    protected View topView;
    protected View boomView;
    protected int topViewHeight;
    protected int boomViewHeight;
    /**
     * Last touch y, -1 while no drag is going on.
     */
    protected float lastY = -1.0F;
    /**
     * Current height of the row being dragged.
     */
    protected float peakHeight;
    protected int refrushStyle = STYLE_AUTO_LOAD;
    /**
     * True once the finger is lifted from a drag.
     */
    protected boolean released;
    protected int currentState;
    protected boolean hasTop = true;
    protected boolean hasBoom = true;

    public BasicRefrushRecycleView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BasicRefrushRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BasicRefrushRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses create topView and boomView here, after calling super.
     */
    protected void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        currentState = 0;
        peakHeight = 0;
        released = false;
    }

    public void setStyle(int style) {
        refrushStyle = style;
        if (currentState != 3 && currentState != 6) {
            changeState(0);
        }
    }

    public boolean getHasTop() {
        return hasTop && topView != null;
    }

    public boolean getHasBoom() {
        return hasBoom && boomView != null;
    }

    public boolean isLoading() {
        return currentState == 6;
    }

    /**
     * The list shows its last row, has rows and is not refreshing.
     */
    public boolean canLoadMore() {
        Adapter adapter = getAdapter();
        return adapter != null && adapter.getItemCount() > 0 && currentState != 3 && !canScrollVertically(1);
    }

    public boolean isRefreshingOrLoading() {
        return currentState == 3 || currentState == 6;
    }

    protected boolean isLoadingEnabled() {
        return getHasBoom();
    }

    /**
     * Columns of a grid list at this display width; the default keeps the grid's own count.
     */
    protected int getSpanCount(int displayWidth) {
        LayoutManager manager = getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Columns of a grid list that has a bottom row, at this display width.
     */
    protected int getBoomSpanCount(int displayWidth) {
        return getSpanCount(displayWidth);
    }

    /**
     * Height in px that the refresh or load row keeps once the list settles in this state.
     */
    protected float getStateRatio(int state) {
        if (state == 3) {
            return topViewHeight;
        }
        if (state == 6) {
            return boomViewHeight;
        }
        return 0;
    }

    /**
     * Lets a subclass merge or replace states before they apply; the default keeps them.
     */
    protected int mapRefrushState(int state) {
        return state;
    }

    protected void changeState(int state) {
        state = mapRefrushState(state);
        switch (state) {
            case 0:
                currentState = 0;
                peakHeight = 0;
                setRowHeight(topView, 0);
                setRowHeight(boomView, 0);
                break;
            case 1:
            case 2:
            case 4:
                currentState = state;
                setRowHeight(topView, peakHeight);
                break;
            case 3:
                currentState = 3;
                peakHeight = getStateRatio(3);
                setRowHeight(topView, peakHeight);
                break;
            case 5:
                // released before the refresh point
                changeState(0);
                break;
            case 6:
                currentState = 6;
                peakHeight = getStateRatio(6);
                setRowHeight(boomView, peakHeight);
                break;
            case 7:
            case 8:
            case 9:
                currentState = state;
                setRowHeight(boomView, peakHeight);
                break;
            case 10:
                changeState(6);
                break;
            default:
                currentState = state;
                break;
        }
    }

    private void setRowHeight(View row, float height) {
        if (row == null) {
            return;
        }
        ViewGroup.LayoutParams params = row.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = (int) Math.max(0, height);
        row.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1.0F) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                released = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                released = false;
                if (!isRefreshingOrLoading()) {
                    if (getHasTop() && !canScrollVertically(-1) && (dy > 0 || peakHeight > 0) && currentState <= 5) {
                        peakHeight = Math.max(0, peakHeight + dy / 2);
                        changeState(peakHeight >= topViewHeight ? 2 : 1);
                        if (peakHeight > 0) {
                            return true;
                        }
                    } else if (getHasBoom() && isLoadingEnabled() && !canScrollVertically(1)
                            && (dy < 0 || peakHeight > 0) && (currentState == 0 || currentState >= 7)) {
                        peakHeight = Math.max(0, peakHeight - dy / 2);
                        changeState(peakHeight >= boomViewHeight ? 8 : 7);
                        if (peakHeight > 0) {
                            scrollBy(0, (int) Math.abs(dy));
                            return true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1.0F;
                released = true;
                if (currentState == 2 || (currentState == 4 && peakHeight >= topViewHeight)) {
                    changeState(3);
                } else if (currentState == 1 || currentState == 4) {
                    changeState(5);
                } else if (currentState == 8 || (currentState == 9 && peakHeight >= boomViewHeight)) {
                    changeState(10);
                } else if (currentState == 7 || currentState == 9) {
                    changeState(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Gives a BasicAdapter the refresh row as its top holder and the load row as its bottom
     * holder.
     */
    public void addHeaderAndFooter(Adapter adapter) {
        if (adapter instanceof BasicAdapter) {
            BasicAdapter basicAdapter = (BasicAdapter) adapter;
            if (getHasBoom()) {
                basicAdapter.setBoomHolder(new SimpleHolder(boomView));
            }
            if (getHasTop()) {
                basicAdapter.setTopHolder(new SimpleHolder(topView));
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            addHeaderAndFooter(adapter);
        }
        LayoutManager manager = getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int width = getResources().getDisplayMetrics().widthPixels;
            ((GridLayoutManager) manager).setSpanCount(getHasBoom() ? getBoomSpanCount(width) : getSpanCount(width));
        }
        super.setAdapter(adapter);
    }
}
