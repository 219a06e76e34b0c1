// Stand-in for the IndexBar/suspension library (not served): draws a title bar above each group of a list,
// and keeps the top group's title pinned. The setters keep the called (obfuscated) names; their meanings
// are read from the call site's arguments.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final List<? extends ISuspensionInterface> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int paddingLeft;
    private int titleHeight;
    private int titleBgColor = Color.LTGRAY;
    private int pinnedBgColor = Color.LTGRAY;
    private int titleFontColor = Color.BLACK;
    private int headerViewCount;
    private boolean pinned = true;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        this.datas = datas;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    /** Background colour of the pinned top title. */
    public SuspensionDecoration e(int color) {
        pinnedBgColor = color;
        return this;
    }

    /** Background colour of the group titles. */
    public SuspensionDecoration f(int color) {
        titleBgColor = color;
        return this;
    }

    /** Text colour of the titles. */
    public SuspensionDecoration g(int color) {
        titleFontColor = color;
        return this;
    }

    /** Whether the top group's title stays pinned while the list scrolls. */
    public SuspensionDecoration i(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    /** Number of adapter rows before the data (headers); they get no title. */
    public SuspensionDecoration j(int count) {
        headerViewCount = count;
        return this;
    }

    /** Height of a title bar in px; the title's text shrinks to fit it. */
    public SuspensionDecoration k(int height) {
        titleHeight = height;
        paint.setTextSize(Math.min(paint.getTextSize(), height * 0.8f));
        return this;
    }

    private ISuspensionInterface itemAt(int adapterPosition) {
        int index = adapterPosition - headerViewCount;
        if (datas == null || index < 0 || index >= datas.size()) {
            return null;
        }
        return datas.get(index);
    }

    /** True when the row starts a group that shows a title. */
    private boolean startsGroup(int adapterPosition) {
        ISuspensionInterface item = itemAt(adapterPosition);
        if (item == null || !item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        ISuspensionInterface previous = itemAt(adapterPosition - 1);
        return previous == null || !item.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position != RecyclerView.NO_POSITION && startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - titleHeight, right, bottom, titleBgColor, itemAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!pinned || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        ISuspensionInterface item = itemAt(position);
        if (item == null || !item.isShowSuspension() || item.getSuspensionTag() == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up.
        ISuspensionInterface next = itemAt(position + 1);
        if (next != null && next.getSuspensionTag() != null && !next.getSuspensionTag().equals(item.getSuspensionTag())
                && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight,
                pinnedBgColor, item.getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, int bgColor, String tag) {
        paint.setColor(bgColor);
        c.drawRect(left, top, right, bottom, paint);
        paint.setColor(titleFontColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        c.drawText(tag, left + paddingLeft, bottom - (titleHeight - textBounds.height()) / 2f, paint);
    }
}
