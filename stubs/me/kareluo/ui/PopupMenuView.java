// Stand-in for the PopMenu library (not served): an option menu in a popup above (or below) a view.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Shows an OptionMenuView in a focusable popup that closes on an outside touch or when the
 * listener returns true.
 */
public class PopupMenuView extends PopupWindow {
    private final OptionMenuView menuView;
    private OptionMenuView.OnOptionMenuClickListener listener;

    public PopupMenuView(Context context) {
        super(context);
        menuView = new OptionMenuView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0333333);
        background.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        menuView.setBackground(background);
        menuView.setOnOptionMenuClickListener((position, menu) -> {
            boolean handled = listener != null && listener.onOptionMenuClick(position, menu);
            if (handled) {
                dismiss();
            }
            return handled;
        });
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setMenuItems(List<OptionMenu> items) {
        menuView.setOptionMenus(items);
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    /** Shows the menu centred above anchor, or below it when there is no room above. */
    public void show(View anchor) {
        menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int xOff = (anchor.getWidth() - menuView.getMeasuredWidth()) / 2;
        // Shifting up by anchor height plus menu height puts the popup above the anchor; this is
        // done only when there is room above.
        int yOff = location[1] >= menuView.getMeasuredHeight()
                ? -anchor.getHeight() - menuView.getMeasuredHeight() : 0;
        showAsDropDown(anchor, xOff, yOff);
    }
}
