// Stand-in for the PopMenu library (not served): a row of option-menu entries.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setOptionMenus call rebuilds the row as one white TextView per entry; a click passes
 * position and entry to the listener and ignores the boolean it returns.
 */
public class OptionMenuView extends LinearLayout {
    public interface OnOptionMenuClickListener {
        /** Return true when the click was handled; the popup then closes. */
        boolean onOptionMenuClick(int position, OptionMenu menu);
    }

    private final List<OptionMenu> menus = new ArrayList<>();
    private OnOptionMenuClickListener listener;

    public OptionMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setOptionMenus(List<OptionMenu> items) {
        menus.clear();
        if (items != null) {
            menus.addAll(items);
        }
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < menus.size(); i++) {
            TextView entry = new TextView(getContext());
            entry.setText(menus.get(i).getTitle());
            entry.setTextColor(Color.WHITE);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(padding, padding / 2, padding, padding / 2);
            final int position = i;
            entry.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onOptionMenuClick(position, menus.get(position));
                }
            });
            addView(entry);
        }
    }

    public void setOnOptionMenuClickListener(OnOptionMenuClickListener listener) {
        this.listener = listener;
    }
}
