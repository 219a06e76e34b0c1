/*
 * Produces a RepairDetailHolder for each work order entry list and attaches no click listener, so
 * each row's look is left entirely to that holder.
 */
package com.melvidex.everyenjoy.holder.property;

import android.content.Context;

import com.melvidex.everyenjoy.model.WorkOrderBean;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class RepairDetailAdapter extends BodyListener<WorkOrderBean.ListBean> {
    @Override
    public CustomHolder getBodyHolder(Context context, List<WorkOrderBean.ListBean> beanList, int itemResID) {
        return new RepairDetailHolder(context, beanList, itemResID);
    }
}
