/*
 * Fills a lift permission row, reusing the door authority view ids. It shows the lift name and the
 * floor number followed by the floor character, plus the end date in year-month-day form. This
 * holder sets no click handling.
 */
package com.melvidex.everyenjoy.holder.authority;

import android.content.Context;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.lift.LiftModel;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LiftAuthorityHolder extends CustomHolder<LiftModel> {

    public LiftAuthorityHolder(Context context, List<LiftModel> lists, int id) {
        super(context, lists, id);
    }

    @Override
    public void initView(final int position, final List<LiftModel> lists, Context context) {
        LiftModel model = lists.get(position);
        holderHelper.setText(R.id.item_door_authority_door_name,
                model.realmGet$liftName() + " -- " + model.realmGet$floor() + "楼");
        holderHelper.setText(R.id.item_door_authority_end_date, "有效期至：" +
                DateUtils.getDateToString(model.realmGet$endDate(), "yyyy年MM月dd日"));
    }
}
