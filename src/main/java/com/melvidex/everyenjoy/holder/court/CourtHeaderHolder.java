/*
 * Fills the header of one debate room from a CourtRoomResult: the topic, each side's position, the
 * vote buttons, the cover image, a red-versus-blue progress bar, the support counts and the winner
 * markers. setCourtRoomResult must be called before initPeakView runs, or the bind returns without
 * touching any view. A tap on a side is passed to the VoteListener given at construction, as 1 for
 * red or 2 for blue, but only while the room is open and isSupport is 0. isSupport also picks the
 * button icons, so it must be 0, 1 or 2.
 */
package com.melvidex.everyenjoy.holder.court;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.court.CourtRoom;
import com.melvidex.everyenjoy.model.court.CourtRoomResult;
import com.gardatro.viewfractory.view.HorizontalProgress;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class CourtHeaderHolder extends CustomPeakHolder {
    private CourtRoomResult courtRoomResult;
    /**
     * Indexed by isSupport. For example, isSupport 1 gives red_2 here and blue_3 from
     * blueDrawables, while isSupport 2 gives red_3 and blue_2; a value above 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] redDrawables = new int[]{R.drawable.icon_court_red_1, R.drawable.icon_court_red_2, R.drawable.icon_court_red_3};
    /**
     * Index 1 holds blue_3 and index 2 holds blue_2, the reverse of red's order, so a red vote
     * draws blue with its _3 icon.
     */
    private int[] blueDrawables = new int[]{R.drawable.icon_court_blue_1, R.drawable.icon_court_blue_3, R.drawable.icon_court_blue_2};
    private VoteListener voteListener;

    public CourtHeaderHolder(Context context, View view, @NonNull VoteListener voteListener) {
        super(view);
        this.context = context;
        this.voteListener = voteListener;
    }

    @Override
    public void initPeakView(int position, Context context) {
        // Without a result the holder keeps whatever the view showed before, because nothing below
        // is reset.
        if (null == courtRoomResult || null == courtRoomResult.courtroom) return;
        holderHelper.setText(R.id.header_court_des, courtRoomResult.courtroom.content);

        //  获取双方的辩点信息
        holderHelper.setText(R.id.header_court_temp_des, courtRoomResult.courtroom.red.length() > courtRoomResult.courtroom.blue.length() ? courtRoomResult.courtroom.red : courtRoomResult.courtroom.blue);

        // Red is side 1: its label shows when isSupport is 1, and its button sends onVote(1).
        holderHelper.setText(R.id.header_court_red_des, courtRoomResult.courtroom.red);
        // A closed room with no vote (isSupport 0, isEnd 1) shows red_3 instead of
        // redDrawables[0]; every other case indexes the array by isSupport.
        holderHelper.setImageResource(R.id.header_court_red_click, courtRoomResult.isSupport == 0 && courtRoomResult.courtroom.isEnd == 1 ? R.drawable.icon_court_red_3 : redDrawables[courtRoomResult.isSupport]);
        holderHelper.setVisibility(R.id.header_court_red_label, courtRoomResult.isSupport == 1 ? View.VISIBLE : View.GONE);
        // The listener reads the courtRoomResult field at click time, so it checks whichever
        // result was set most recently.
        holderHelper.getView(R.id.header_court_red_click).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  辩题结束
                if (courtRoomResult.courtroom.isEnd == 1) {
                    // A closed room only shows a toast and never reaches the listener, even if the
                    // user has not voted.
                    ToastProxy.showCenterToast("投票已结束");
                    return;
                }
                //  已投票
                if (courtRoomResult.isSupport != 0) {
                    // Any recorded vote, for either side, makes both buttons do nothing.
                    return;
                }
                // The constructor marks the listener @NonNull, but this check still avoids a crash
                // if null is passed.
                if (null != voteListener) {
                    voteListener.onVote(1);
                }
            }
        }));
        holderHelper.setText(R.id.header_court_blue_des, courtRoomResult.courtroom.blue);
        holderHelper.setImageResource(R.id.header_court_blue_click, courtRoomResult.isSupport == 0 && courtRoomResult.courtroom.isEnd == 1 ? R.drawable.icon_court_blue_3 : blueDrawables[courtRoomResult.isSupport]);
        holderHelper.setVisibility(R.id.header_court_blue_label, courtRoomResult.isSupport == 2 ? View.VISIBLE : View.GONE);
        holderHelper.getView(R.id.header_court_blue_click).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  辩题结束
                if (courtRoomResult.courtroom.isEnd == 1) {
                    ToastProxy.showCenterToast("投票已结束");
                    return;
                }
                //  已投票
                if (courtRoomResult.isSupport != 0) {
                    return;
                }
                if (null != voteListener) {
                    voteListener.onVote(2);
                }
            }
        }));
        // If the image cannot be loaded, bg_default is shown instead.
        ImageLoader2.getInstance().displayWithError(context, courtRoomResult.courtroom.image, (ImageView) holderHelper.getView(R.id.header_court_image), R.drawable.bg_default);

        //  人数
        int totalCount = courtRoomResult.courtroom.redCount + courtRoomResult.courtroom.blueCount;
        ((HorizontalProgress) holderHelper.getView(R.id.header_court_blue_progress)).setMax(totalCount == 0 ? 2 : totalCount);
        ((HorizontalProgress) holderHelper.getView(R.id.header_court_blue_progress)).setProgress(totalCount == 0 ? 1 : courtRoomResult.courtroom.redCount);
        // The bar set above shows red's share of all votes: red 3 and blue 1 give progress 3 of
        // max 4. With no votes it uses 1 of 2, which leaves the bar at half.
        holderHelper.setText(R.id.header_court_red_count, courtRoomResult.courtroom.redCount + "人支持");
        holderHelper.setText(R.id.header_court_blue_count, courtRoomResult.courtroom.blueCount + "人支持");

        //  获胜方
        if (courtRoomResult.courtroom.isEnd == 1) {
            // Each side's marker is hidden only when that side has strictly fewer votes, so a tie
            // such as 5 to 5 shows both markers.
            if (courtRoomResult.courtroom.redCount < courtRoomResult.courtroom.blueCount) {
                holderHelper.setVisibility(R.id.header_court_red_win, View.INVISIBLE);
            } else {
                holderHelper.setVisibility(R.id.header_court_red_win, View.VISIBLE);
            }
            if (courtRoomResult.courtroom.redCount > courtRoomResult.courtroom.blueCount) {
                holderHelper.setVisibility(R.id.header_court_blue_win, View.INVISIBLE);
            } else {
                holderHelper.setVisibility(R.id.header_court_blue_win, View.VISIBLE);
            }
        } else {
            // While voting is open, neither side shows a winner marker.
            holderHelper.setVisibility(R.id.header_court_red_win, View.INVISIBLE);
            holderHelper.setVisibility(R.id.header_court_blue_win, View.INVISIBLE);
        }
    }

    /**
     * Receives 1 when red is tapped and 2 when blue is tapped.
     */
    public interface VoteListener {
        void onVote(int supportNum);
    }

    /**
     * The value is only stored here, so the caller must trigger a fresh bind for the views to
     * change.
     */
    public void setCourtRoomResult(CourtRoomResult courtRoomResult) {
        this.courtRoomResult = courtRoomResult;
    }
}
