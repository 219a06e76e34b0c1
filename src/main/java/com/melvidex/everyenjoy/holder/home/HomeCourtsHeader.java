/*
 * Binds a home header for a two-sided vote, showing only the first entry of the current courts
 * result: its text, each side's supporter count, a progress bar of the red side's share, and win
 * markers once the vote has ended. The result is stored by setCourts and read at bind time and
 * again at click time, so it has to be set before a bind for the section to appear; without it the
 * section is hidden. Two taps lead to that entry's detail screen and to the full list. Both act
 * only when entries exist and the fragment allows the user.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.CourtActivity;
import com.melvidex.everyenjoy.activity.CourtListActivity;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.court.CourtsResult;
import com.gardatro.viewfractory.view.HorizontalProgress;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class HomeCourtsHeader extends CustomPeakHolder {
    /**
     * Null until setCourts is called; only element 0 of its list is ever displayed or opened.
     */
    private CourtsResult courts;
    private final NewHomeFragment fragment;

    public HomeCourtsHeader(Context context, View v, NewHomeFragment fragment) {
        super(v);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void initPeakView(int position, final Context context) {
        super.initPeakView(position, context);
        // Null result, null list or an empty list all hide the section with GONE.
        if (null != courts && null != courts.list && courts.list.size() != 0) {
            holderHelper.setText(R.id.item_court_des, courts.list.get(0).content);
            holderHelper.setImageResource(R.id.item_court_red_click, R.drawable.icon_court_red_1);
            holderHelper.setImageResource(R.id.item_court_blue_click, R.drawable.icon_court_blue_1);
            // Each count is shown as the number followed by a fixed label, built by string
            // concatenation.
            holderHelper.setText(R.id.item_court_red_count, courts.list.get(0).redCount + "人支持");
            holderHelper.setText(R.id.item_court_blue_count, courts.list.get(0).blueCount + "人支持");
            // With both counts at zero, max 2 and progress 1 draw the bar half full; for example
            // red 3 and blue 1 give max 4 and progress 3.
            int total = courts.list.get(0).redCount + courts.list.get(0).blueCount;
            ((HorizontalProgress) holderHelper.getView(R.id.item_court_blue_progress)).setMax(total == 0 ? 2 : total);
            ((HorizontalProgress) holderHelper.getView(R.id.item_court_blue_progress)).setProgress(total == 0 ? 1 : courts.list.get(0).redCount);
            holderHelper.setVisibility(R.id.header_home_courts_layout, View.VISIBLE);
            // Winners are shown only when isEnd equals exactly 1; any other value hides both
            // markers.
            if (courts.list.get(0).isEnd == 1) {
                // A side's marker hides only when it strictly loses, so a tie shows both: red 5
                // and blue 5 show both markers, while red 5 and blue 2 show only red.
                if (courts.list.get(0).redCount < courts.list.get(0).blueCount) {
                    holderHelper.setVisibility(R.id.item_court_red_win, View.INVISIBLE);
                } else {
                    holderHelper.setVisibility(R.id.item_court_red_win, View.VISIBLE);
                }
                if (courts.list.get(0).redCount > courts.list.get(0).blueCount) {
                    holderHelper.setVisibility(R.id.item_court_blue_win, View.INVISIBLE);
                } else {
                    holderHelper.setVisibility(R.id.item_court_blue_win, View.VISIBLE);
                }
            } else {
                holderHelper.setVisibility(R.id.item_court_red_win, View.INVISIBLE);
                holderHelper.setVisibility(R.id.item_court_blue_win, View.INVISIBLE);
            }
        } else {
            holderHelper.setVisibility(R.id.header_home_courts_layout, View.GONE);
        }
        // Listeners are attached even when the section is hidden; each click checks the list again
        // before acting.
        View detailEnter = holderHelper.getView(R.id.header_home_courts_enter_detail);
        detailEnter.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != courts && null != courts.list && courts.list.size() > 0) {
                    if (!fragment.isUserAllowed(true)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The entry id is passed to CourtActivity under the key "courtId", and the
                    // activity is started from the context handed to this bind.
                    bundle.putInt("courtId", courts.list.get(0).id);
                    Intent intent = new Intent(context, CourtActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }));
        View enter = holderHelper.getView(R.id.header_home_courts_enter);
        enter.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != courts && null != courts.list && courts.list.size() > 0) {
                    if (!fragment.isUserAllowed(true)) {
                        return;
                    }
                    // The list screen is opened through the fragment rather than started here
                    // directly.
                    fragment.openActivity(CourtListActivity.class);
                }
            }
        }));
    }

    /**
     * Only stores the result and does not redraw; the values show up on the next bind.
     */
    public void setCourts(CourtsResult courts) {
        this.courts = courts;
    }
}
