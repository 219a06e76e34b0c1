/*
 * Header holder that only shows the header_padding layout, inflated without a parent. It binds no
 * data.
 */
package com.melvidex.everyenjoy.holder;

import android.content.Context;
import android.view.LayoutInflater;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class PaddingHeader extends CustomPeakHolder {
    public PaddingHeader(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.header_padding, null));
    }
}
