/*
 * Binds one topic reply row: the avatar, with a default image if loading fails; the user name
 * followed by a colon; and the content, with each URL found by UrlPattern made tappable through a
 * UrlClickListener span.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.listener.UrlClickListener;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.util.UrlPattern;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class TopicHolder extends CustomHolder<TopicReply> {
    public TopicHolder(Context context, List<TopicReply> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int position, final List<TopicReply> data, final Context context) {
        LogUtils.logInfo("avatarUri : " + data.get(position).avatarUri);
        ImageLoader2.getInstance().displayCroppedWithError(context, data.get(position).avatarUri,
                (ImageView) holderHelper.getView(R.id.item_topic_reply_avatar), R.drawable.icon_default_avatar);
        holderHelper.setText(R.id.item_topic_reply_name, data.get(position).userName + ":");
        TextView content = (TextView) holderHelper.getView(R.id.item_topic_reply_content);
        // Empty content clears the text, so a reused row does not keep the previous reply's
        // content.
        if (StringUtil.isEmpty(data.get(position).content)) {
            content.setText("");
        } else {
            // Entries come in triples: url, start index, end index
            List<String> urlIds = UrlPattern.findUrls(data.get(position).content);
            SpannableString spannableString = new SpannableString(data.get(position).content);
            if (urlIds != null && urlIds.size() > 0) {
                // Steps by three, one triple per URL; for the entries u, 5, 15, the span covers
                // characters 5 to 14 of the content.
                for (int i = 0; i < urlIds.size(); i = i + 3) {
                    spannableString.setSpan(new UrlClickListener(context, urlIds.get(i)),
                            Integer.parseInt(urlIds.get(i + 1)), Integer.parseInt(urlIds.get(i + 2)),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            content.setText(spannableString);
        }
        // LinkMovementMethod lets the text view pass taps to the click spans; it is set even when
        // the content is empty.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint Android draws over a pressed link.
        content.setHighlightColor(Color.TRANSPARENT);
    }
}
