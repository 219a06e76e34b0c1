/*
 * Abstracts where a placeholder is shown: inflating layouts, swapping the displayed view and
 * restoring the original content.
 */
package com.melvidex.everyenjoy.library.base.placeholder;

import android.content.Context;
import android.view.View;

public interface ViewHost {

    View inflateLayout(int layoutID);

    void setContentView(View view);

    View getCurrentView();

    Context getContext();

    View getView();

    void showContent();
}
