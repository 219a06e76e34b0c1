// Stand-in for the PathAnimView library (not served): a view that draws a path; the stand-in shows no path animation.
package com.mcxtzhang.pathanimlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StoreHouseAnimView extends View {
    public StoreHouseAnimView(Context context) {
        super(context);
    }

    public StoreHouseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreHouseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
