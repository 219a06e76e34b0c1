/*
 * Sizes a TextView in a CoordinatorLayout by the vertical position of a RecyclerView sibling. Each
 * time that list moves, the text size is set between half and all of qb_px_80, in proportion to
 * how far the list still sits below the title compared with the first distance measured.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    /**
     * Reference distance captured on the first change; 0 means it has not been captured yet.
     */
    private float baseOffset;

    public TitleBehavior() {
        super();
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {

        if (0f == baseOffset) {
            baseOffset = dependency.getY() - child.getHeight();
        }

        float translationY = dependency.getY() - child.getHeight();
        // Clamped at 0, so the text stays at half size once the list reaches the title.
        if (translationY < 0) {
            translationY = 0;
        }

        // Factor is ratio*0.5 + 0.5: with baseOffset 200 and translationY 100 it is 0.75, at
        // translationY 0 it is 0.5, and with baseOffset 0 it is 0.5.
        float textSize = (float) (child.getContext().getResources().getDimension(R.dimen.qb_px_80) * ((0f == baseOffset ? 0f : translationY / baseOffset) * 0.5 + 0.5));
        LogUtils.logDebug("Behavior textSize : " + textSize);
        child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Returning true tells CoordinatorLayout that the child changed.
        return true;
    }
}
