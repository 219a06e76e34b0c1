// Stand-in for material-dialogs 0.9.6 (its AAR needs the old support library): only the members this app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A plain Dialog laid out from its Builder: title, content, an optional progress bar and the negative and
 * positive buttons, as real views (ids android.R.id.title, android.R.id.message, android.R.id.progress,
 * android.R.id.button2 and android.R.id.button1). A button click calls its callback, then dismisses.
 */
public class MaterialDialog extends Dialog {

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        // Unlike material-dialogs, which passes a light or dark theme of its own, this dialog
        // takes the context's default dialog theme.
        super(builder.context);
        this.builder = builder;
        // The title is one of the dialog's own views, not the window's title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so it goes first.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        setContentView(buildLayout());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private View buildLayout() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));
        root.setMinimumWidth(dp(280));

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setId(android.R.id.title);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Unlike material-dialogs, which gives the title its own gravity setting that defaults
            // to start, here the title follows the content gravity.
            title.setGravity(builder.contentGravity.getGravityInt());
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(builder.showProgress && !builder.progressHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        if (builder.showProgress) {
            // In material-dialogs a determinate progress dialog always gets a horizontal bar. Here
            // a determinate dialog gets a horizontal bar only after
            // progressIndeterminateStyle(true); otherwise it gets a default ProgressBar with the
            // max set on it.
            ProgressBar progress = builder.progressHorizontal
                    ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                    : new ProgressBar(context);
            progress.setId(android.R.id.progress);
            progress.setIndeterminate(builder.progressIndeterminate);
            if (!builder.progressIndeterminate) {
                progress.setMax(builder.progressMax);
            }
            LinearLayout.LayoutParams params = builder.progressHorizontal
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            body.addView(progress, params);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setId(android.R.id.message);
            content.setText(builder.content);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            content.setGravity(builder.contentGravity.getGravityInt());
            content.setPadding(builder.showProgress && !builder.progressHorizontal ? dp(16) : 0, 0, 0, dp(12));
            body.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder.positiveText != null || builder.negativeText != null) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            if (builder.negativeText != null) {
                buttons.addView(actionButton(android.R.id.button2, builder.negativeText, DialogAction.NEGATIVE, builder.onNegative));
            }
            if (builder.positiveText != null) {
                buttons.addView(actionButton(android.R.id.button1, builder.positiveText, DialogAction.POSITIVE, builder.onPositive));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    private Button actionButton(int id, CharSequence text, final DialogAction action, final SingleButtonCallback callback) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(MaterialDialog.this, action);
            }
            dismiss();
        });
        return button;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected GravityEnum contentGravity = GravityEnum.START;
        protected boolean showProgress;
        protected boolean progressIndeterminate;
        protected int progressMax;
        protected boolean progressHorizontal;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * A progress dialog: indeterminate, or determinate up to max.
         */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        /**
         * For an indeterminate progress dialog: a horizontal bar instead of a spinning circle.
         */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.progressHorizontal = horizontal;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
