package em.sang.com.allrecycleview.holder;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Holder of a header, footer, top or bottom row. The adapters keep one instance per row and
 * bind it with initPeakView(position, context), where position counts within its own section.
 */
public class CustomPeakHolder<T> extends CustomHolder<T> {

    public CustomPeakHolder(View itemView) {
        super(itemView);
    }

    public CustomPeakHolder(Context context, List<T> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    /**
     * Subclasses bind their row here, calling super first.
     */
    public void initPeakView(int position, Context context) {
        if (context != null) {
            this.context = context;
        }
    }
}
