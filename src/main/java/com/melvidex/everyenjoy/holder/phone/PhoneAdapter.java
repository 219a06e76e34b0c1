/*
 * Supplies PhoneHolder rows for a phone list; no item listener is passed, so the call button set
 * up inside PhoneHolder is the only click handling here.
 */
package com.melvidex.everyenjoy.holder.phone;

import android.content.Context;

import com.melvidex.everyenjoy.model.PlotPhoneResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PhoneAdapter extends BodyListener<PlotPhoneResult.ListBean> {

    @Override
    public CustomHolder getBodyHolder(Context context, List<PlotPhoneResult.ListBean> mBodyData, int resourceId) {
        return new PhoneHolder(context, mBodyData, resourceId);
    }
}
