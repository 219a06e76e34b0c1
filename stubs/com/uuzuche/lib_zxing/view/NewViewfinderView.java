// Stand-in for the lib_zxing scanner library's second viewfinder (not served): the same frame as ViewfinderView.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.util.AttributeSet;

public class NewViewfinderView extends ViewfinderView {
    public NewViewfinderView(Context context) {
        super(context);
    }

    public NewViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
