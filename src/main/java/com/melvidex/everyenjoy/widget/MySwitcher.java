/*
 * Text switcher whose child views come from the SwitcherView base's makeView, with the text
 * aligned to the end and centred vertically.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.widget.SwitcherView;

public class MySwitcher extends SwitcherView {
    public MySwitcher(Context context) {
        super(context);
    }

    public MySwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View makeView() {
        // The cast relies on the base class returning a TextView.
        TextView textView = (TextView) super.makeView();
        textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        return textView;
    }
}
