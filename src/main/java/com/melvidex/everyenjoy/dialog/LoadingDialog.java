/*
 * A loading dialog that shows an indeterminate progress spinner and stays up until code dismisses
 * it. The view is built in onCreate, so the layout, the spinner drawable and the wrap-content
 * window size take effect on first show, not at construction.
 */
package com.melvidex.everyenjoy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Back presses and outside taps are both disabled, so only a dismiss call from code closes it.
     * The window size is set after setContentView so the window shrinks to fit the layout.
     */
    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.layout_loading);

        ProgressBar progressBar = findViewById(R.id.layout_loading_progress);
        progressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.loading_progress));

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
