package em.sang.com.allrecycleview.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Finds the views of one holder's row by id (each id is looked up once and kept) and sets their
 * text, images, colours and visibility.
 */
public class HolderHelper {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public HolderHelper(View itemView) {
        this.itemView = itemView;
    }

    /**
     * Returns null when the row has no view with that id.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return view;
    }

    public HolderHelper setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public HolderHelper setTextRes(int viewId, int stringRes) {
        ((TextView) getView(viewId)).setText(stringRes);
        return this;
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public HolderHelper setTextColor(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public HolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public HolderHelper setImageResource(int viewId, int drawableRes) {
        ((ImageView) getView(viewId)).setImageResource(drawableRes);
        return this;
    }

    public HolderHelper setBackgroundResource(int viewId, int drawableRes) {
        getView(viewId).setBackgroundResource(drawableRes);
        return this;
    }

    public HolderHelper setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }
}
