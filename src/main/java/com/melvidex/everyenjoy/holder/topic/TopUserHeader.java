/*
 * Header that shows up to three top users, each as an avatar and a nickname in a fixed slot. The
 * constructor copies the given users into its own list and looks up the three avatar and name
 * views once. initPeakView then fills the slots from that list and hides any slot that has no
 * user. Tapping an avatar opens UserTopicListActivity for that user. updateUsers only replaces the
 * list, so the slots change only when initPeakView runs again.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.topic.UserTopicListActivity;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.topic.TopUser;
import com.melvidex.everyenjoy.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

public class TopUserHeader extends CustomPeakHolder{
    /**
     * A list of its own, so later changes to the caller's list do not reach the header.
     */
    private List<TopUser> users = new ArrayList<>();
    /**
     * Slot arrays: indexes 0 to 2 map to the first, second and third header views.
     */
    private RoundedImageView[] avatarViews = new RoundedImageView[3];
    private MarqueeTextView[] nameViews = new MarqueeTextView[3];
    public TopUserHeader(Context context, List<TopUser> users, View view) {
        super(view);
        this.context = context;
        this.users.addAll(users);
        avatarViews[0] = (RoundedImageView) holderHelper.getView(R.id.header_neighbor_first_avatar);
        avatarViews[1] = (RoundedImageView) holderHelper.getView(R.id.header_neighbor_second_avatar);
        avatarViews[2] = (RoundedImageView) holderHelper.getView(R.id.header_neighbor_third_avatar);
        nameViews[0] = (MarqueeTextView) holderHelper.getView(R.id.header_neighbor_first_name);
        nameViews[1] = (MarqueeTextView) holderHelper.getView(R.id.header_neighbor_second_name);
        nameViews[2] = (MarqueeTextView) holderHelper.getView(R.id.header_neighbor_third_name);
    }

    @Override
    public void initPeakView(int pos, final Context context) {
        super.initPeakView(pos, context);
        for (int i = 0; i < avatarViews.length; i++) {
            // Slot i is shown only when there is a user at index i; with two users, the third
            // avatar and name are gone.
            avatarViews[i].setVisibility(users.size() > i ? View.VISIBLE : View.GONE);
            nameViews[i].setVisibility(users.size() > i ? View.VISIBLE : View.GONE);
            if (users.size() > i) {
                ImageLoader2.getInstance()
                        .displayCroppedWithError(context, users.get(i).AvatarUri, avatarViews[i], R.drawable.icon_default_avatar);
                nameViews[i].setText(users.get(i).NickName);
                // The loop index cannot be used inside the listener because it is not effectively
                // final, hence the id lookup below.
                avatarViews[i].setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked avatar's id tells which user it shows
                        int i = view.getId() == R.id.header_neighbor_first_avatar ? 0 :
                                view.getId() == R.id.header_neighbor_second_avatar ? 1 : 2;
                        // The list is read at tap time, so after updateUsers a tap uses the new
                        // user in that slot.
                        TopUser user = users.get(i);
                        Bundle bundle = new Bundle();
                        bundle.putString("key.bundle.title", user.NickName);
                        bundle.putString("key.bundle.user.id", String.valueOf(user.Id));
                        Intent intent = new Intent(context, UserTopicListActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }));
            }
        }
    }


    public void updateUsers(List<TopUser> data) {
        users.clear();
        users.addAll(data);
    }
}
