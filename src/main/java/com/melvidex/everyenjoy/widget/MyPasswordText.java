/*
 * Adds no behaviour to AppCompatEditText; each constructor forwards its arguments unchanged, so it
 * acts exactly like the base field wherever a layout names it.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the house-binding form.
 */
public class MyPasswordText extends AppCompatEditText {

    public MyPasswordText(Context context) {
        super(context);
    }

    public MyPasswordText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPasswordText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
