/*
 * Runs the base binding, then fills one ActivityComment row: the nickname, the comment text, a
 * date string that DateUtils builds from the comment time, and the avatar in a circular image
 * view.
 */
package com.melvidex.everyenjoy.holder.activities;

import android.content.Context;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.activities.ActivityComment;
import com.melvidex.everyenjoy.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class CommentHolder extends CustomHolder<ActivityComment> {
    public CommentHolder(Context context, List<ActivityComment> lists, int itemLayoutId) {
        super(context, lists, itemLayoutId);
    }

    @Override
    public void initView(int position, List<ActivityComment> lists, Context context) {
        super.initView(position, lists, context);
        holderHelper.setText(R.id.item_activity_comment_nick, lists.get(position).nickName);
        holderHelper.setText(R.id.item_activity_comment_content, lists.get(position).comments);
        // commentsTime is stored as a string and parsed as a long. Null or non-numeric text throws
        // NumberFormatException, and the row does not finish binding.
        holderHelper.setText(R.id.item_activity_comment_date,
                DateUtils.getTopicTimeStr(Long.parseLong(lists.get(position).commentsTime)));
        ImageLoader2.getInstance().displayThumbnail(context, lists.get(position).avatarUri,
                (CircleImageView) holderHelper.getView(R.id.item_activity_comment_avatar));
    }
}
