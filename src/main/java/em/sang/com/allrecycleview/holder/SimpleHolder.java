package em.sang.com.allrecycleview.holder;

import android.view.View;

/**
 * Peak holder for a view that binds nothing, such as a refresh indicator.
 */
public class SimpleHolder extends CustomPeakHolder<Object> {

    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
