/*
 * Shows one door permission row from a Realm DoorModel: the garden and door names joined by a
 * hyphen, and the end date as a year-month-day string. A click, wrapped in SafeClickListener, only
 * logs the name and number of each sub-device of that door.
 */
package com.melvidex.everyenjoy.holder.authority;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.door.SonOfDoor;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import io.realm.RealmList;

import java.util.List;

public class DoorAuthorityHolder extends CustomHolder<DoorModel> {

    public DoorAuthorityHolder(Context context, List<DoorModel> lists, int id) {
        super(context, lists, id);
    }

    @Override
    public void initView(final int position, final List<DoorModel> lists, Context context) {
        DoorModel model = lists.get(position);
        holderHelper.setText(R.id.item_door_authority_door_name,
                model.realmGet$gardenName() + "-" + model.realmGet$doorName());
        // The pattern gives a four-digit year and a two-digit month and day, each followed by its
        // Chinese unit character.
        holderHelper.setText(R.id.item_door_authority_end_date, "有效期至：" + DateUtils.getDateToString(model.realmGet$endDate(), "yyyy年MM月dd日"));

        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the door from the list again at click time instead of using model, so it
                // sees whatever sits at that position when the row is clicked.
                RealmList<SonOfDoor> realmList = lists.get(position).realmGet$doorDeviceSons();
                for (SonOfDoor sonOfDoor : realmList) {
                    LogUtils.logInfo("name : " + sonOfDoor.realmGet$name());
                    LogUtils.logInfo("num : " + sonOfDoor.realmGet$num());
                }
            }
        }));
    }
}
