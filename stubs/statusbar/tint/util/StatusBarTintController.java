// Stand-in for a status-bar tint library (not served): a view of status-bar height at the top of the window,
// drawn behind a translucent status bar. One such view per window, shared by every controller made for it.
package statusbar.tint.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StatusBarTintController {
    private static final String TINT_VIEW_TAG = "statusbar.tint.util.StatusBarTintView";

    private final View tintView;

    public StatusBarTintController(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View existing = decor.findViewWithTag(TINT_VIEW_TAG);
        if (existing != null) {
            tintView = existing;
        } else {
            tintView = new View(activity);
            tintView.setTag(TINT_VIEW_TAG);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity));
            params.gravity = Gravity.TOP;
            tintView.setLayoutParams(params);
            tintView.setVisibility(View.GONE);
            decor.addView(tintView);
        }
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintDrawable(Drawable drawable) {
        tintView.setBackground(drawable);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
