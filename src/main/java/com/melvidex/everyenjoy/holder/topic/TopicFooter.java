/*
 * Footer holder that only wraps the given view and binds no data itself.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.view.View;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

/**
 * 刷新尾部Holder
 */
public class TopicFooter extends CustomPeakHolder {

    public TopicFooter(View itemView) {
        super(itemView);
    }

}
