/*
 * Binds a phone entry row, showing its name, number and service time, and turns the row's call
 * button into a dial action. The number shown and the number dialed both come from the entry's
 * content field.
 */
package com.melvidex.everyenjoy.holder.phone;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.CallUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotPhoneResult;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PhoneHolder extends CustomHolder<PlotPhoneResult.ListBean> {

    public PhoneHolder(Context context, List<PlotPhoneResult.ListBean> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    public void initView(final int position, final List<PlotPhoneResult.ListBean> data, final Context context) {
        holderHelper.getView(R.id.item_phone_button).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or null content shows a toast from a string resource instead of calling,
                // so CallUtil.call never receives an empty number.
                if (TextUtils.isEmpty(data.get(position).getContent())) {
                    ToastProxy.showToast2(context.getString(R.string.tip_have_not_phone_number));
                } else {
                    CallUtil.call(context, data.get(position).getContent());
                }
            }
        }));
        holderHelper.setText(R.id.item_phone_label, data.get(position).getName());
        holderHelper.setText(R.id.item_phone_number, data.get(position).getContent());
        // The service time is appended to a fixed prefix.
        holderHelper.setText(R.id.item_phone_service_time, "服务时间：" + data.get(position).getServiceTime());
    }
}
