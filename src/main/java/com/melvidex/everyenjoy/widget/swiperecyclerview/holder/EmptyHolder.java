/*
 * Holder type for the empty-state row that EmptyRefreshAdapter shows only while it has no data.
 */
package com.melvidex.everyenjoy.widget.swiperecyclerview.holder;

import android.view.View;

import em.sang.com.allrecycleview.holder.CustomHolder;

public class EmptyHolder extends CustomHolder {
    public EmptyHolder(View view) {
        super(view);
    }
}
