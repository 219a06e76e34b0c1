/*
 * Reserves and paints a divider after each row of a linear list, and optionally before the first
 * row. getItemOffsets leaves mDivider px on the trailing side of each row: the bottom in a
 * vertical list, the right in a horizontal one. onDraw fills exactly that space through drawRect,
 * using either the theme drawable or a solid Paint. The orientation passed in must match the
 * list's own, because both the offsets and the drawing follow it.
 */
package em.sang.com.allrecycleview.cutline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a LinearLayoutManager list: a line after every row, drawn with the theme's list
 * divider, or with a colour of a given thickness.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    protected Paint mPaint;
    protected Drawable mDrawable;
    /**
     * Thickness in px; 2 when the theme has no list divider.
     */
    protected int mDivider = 2;
    /**
     * Fixed at construction; it chooses which side gets the gap and which draw method runs.
     */
    private final int mOrientation;
    private boolean drawFirstDivider;

    /**
     * @param orientation LinearLayoutManager.VERTICAL or HORIZONTAL, as the list's
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Any other value is rejected at once, so the later two-way branches only ever see the two
        // legal orientations.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDrawable = a.getDrawable(0);
        a.recycle();
        if (mDrawable != null) {
            // The thickness follows the axis across the line: a vertical list's line is as tall as
            // the drawable, and a horizontal list's line is as wide. A size of 0 or -1 (no
            // intrinsic size) keeps the default of 2.
            int size = orientation == LinearLayoutManager.VERTICAL ? mDrawable.getIntrinsicHeight() : mDrawable.getIntrinsicWidth();
            if (size > 0) {
                mDivider = size;
            }
        }
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // Runs the theme lookup first and then drops the drawable, so drawRect paints only with
        // the colour at the given thickness.
        this(context, orientation);
        mDrawable = null;
        mDivider = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Also puts a divider before the first row.
     */
    public RecycleViewDivider setDrawFirstDivider(boolean drawFirstDivider) {
        this.drawFirstDivider = drawFirstDivider;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the item at adapter position 0 gets the leading gap, and only while
        // drawFirstDivider is set.
        boolean first = drawFirstDivider && parent.getChildAdapterPosition(view) == 0;
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, first ? mDivider : 0, 0, mDivider);
        } else {
            outRect.set(first ? mDivider : 0, 0, mDivider, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Lines below the rows of a vertical list.
     */
    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        // Lines run across the list's width inside its horizontal padding, not inside each child's
        // margins.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the bottom margin, which is where the gap from
            // getItemOffsets begins, so it fills that gap exactly.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            drawRect(canvas, left, top, right, top + mDivider);
            if (drawFirstDivider && parent.getChildAdapterPosition(child) == 0) {
                // The top edge of the first row's margin; the leading line sits in the mDivider px
                // above it, the space reserved by getItemOffsets.
                final int bottom = child.getTop() - layoutParams.topMargin;
                drawRect(canvas, left, bottom - mDivider, right, bottom);
            }
        }
    }

    /**
     * Lines right of the columns of a horizontal list.
     */
    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical on the other axis: the line starts past the right margin and
            // spans the list's height inside its vertical padding.
            final int left = child.getRight() + layoutParams.rightMargin;
            drawRect(canvas, left, top, left + mDivider, bottom);
            if (drawFirstDivider && parent.getChildAdapterPosition(child) == 0) {
                final int right = child.getLeft() - layoutParams.leftMargin;
                drawRect(canvas, right - mDivider, top, right, bottom);
            }
        }
    }

    /**
     * Paints with whichever of the drawable and the paint is set, and each constructor leaves one
     * of them null. If the theme had no divider and no colour was given, the space is still
     * reserved but stays blank.
     */
    private void drawRect(Canvas canvas, int left, int top, int right, int bottom) {
        if (mDrawable != null) {
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(canvas);
        }
        if (mPaint != null) {
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
