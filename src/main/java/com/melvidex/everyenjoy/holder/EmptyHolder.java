/*
 * Holder whose view is the layout_empty layout, inflated without a parent and with no data bound
 * to it.
 */
package com.melvidex.everyenjoy.holder;

import android.content.Context;
import android.view.LayoutInflater;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class EmptyHolder extends CustomPeakHolder {

    public EmptyHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.layout_empty, null));
    }
}
