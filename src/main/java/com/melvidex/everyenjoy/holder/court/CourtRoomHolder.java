/*
 * Fills one row of the room list with the topic, the support counts, a red-versus-blue progress
 * bar and the winner markers. Tapping the row opens CourtActivity with the room's id under the key
 * "courtId". The context must be a NewBaseActivity, or the cast fails when the row is tapped.
 */
package com.melvidex.everyenjoy.holder.court;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.CourtActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.court.CourtRoom;
import com.gardatro.viewfractory.view.HorizontalProgress;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 法庭
 */
public class CourtRoomHolder extends CustomHolder<CourtRoom> {
    public CourtRoomHolder(Context context, List<CourtRoom> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(final int position, final List<CourtRoom> datas, final Context context) {
        // position and datas are captured when the row is bound, so the tap opens the room that
        // was at that index at bind time.
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    //  跳转到法庭详情页面
                    Bundle bundle = new Bundle();
                    // The detail screen reads the room from this id.
                    bundle.putInt("courtId", datas.get(position).id);
                    ((NewBaseActivity) context).openActivity(CourtActivity.class, bundle);
                }
            }
        }));
        holderHelper.setText(R.id.item_court_des, datas.get(position).content);
        // The list always shows the default _1 icons on both sides, whatever the user's vote was.
        holderHelper.setImageResource(R.id.item_court_red_click, R.drawable.icon_court_red_1);
        holderHelper.setImageResource(R.id.item_court_blue_click, R.drawable.icon_court_blue_1);
        // The progress bar below is set up as in the header: progress is redCount out of the
        // total, or 1 of 2 when nobody has voted, which keeps the bar at half.
        holderHelper.setText(R.id.item_court_red_count, datas.get(position).redCount + "人支持");
        holderHelper.setText(R.id.item_court_blue_count, datas.get(position).blueCount + "人支持");

        //  人数
        int totalCount = datas.get(position).redCount + datas.get(position).blueCount;
        ((HorizontalProgress) holderHelper.getView(R.id.item_court_blue_progress)).setMax(totalCount == 0 ? 2 : totalCount);
        ((HorizontalProgress) holderHelper.getView(R.id.item_court_blue_progress)).setProgress(totalCount == 0 ? 1 : datas.get(position).redCount);

        //  获胜方
        if (datas.get(position).isEnd == 1) {
            // A marker is hidden only for the side with strictly fewer votes, so a tie shows both.
            if (datas.get(position).redCount < datas.get(position).blueCount) {
                holderHelper.setVisibility(R.id.item_court_red_win, View.INVISIBLE);
            } else {
                holderHelper.setVisibility(R.id.item_court_red_win, View.VISIBLE);
            }
            if (datas.get(position).redCount > datas.get(position).blueCount) {
                holderHelper.setVisibility(R.id.item_court_blue_win, View.INVISIBLE);
            } else {
                holderHelper.setVisibility(R.id.item_court_blue_win, View.VISIBLE);
            }
        } else {
            // Open rooms show no winner marker.
            holderHelper.setVisibility(R.id.item_court_red_win, View.INVISIBLE);
            holderHelper.setVisibility(R.id.item_court_blue_win, View.INVISIBLE);
        }
    }
}
