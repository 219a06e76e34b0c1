/*
 * Adds a reply preview to the post row. After MyPostHolder binds the row and hides the reply area,
 * up to five replies are written as lines of name, full-width colon and content, with the name and
 * colon colored green, and the area is shown again.
 */
package com.melvidex.everyenjoy.holder.neighbor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.TopicReply;
import com.melvidex.everyenjoy.model.Topics;

import java.util.List;

public class PostHolder extends MyPostHolder {

    public PostHolder(Context context, List<Topics.ListBean> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    public void initView(int position, List<Topics.ListBean> data, Context context) {
        super.initView(position, data, context);
        if (data.get(position).getTopicReply() != null && data.get(position).getTopicReply().size() > 0) {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only the first five replies are shown, and each line after the first starts with a
            // newline.
            for (int index = 0; index < Math.min(5, data.get(position).getTopicReply().size()); index++) {
                if (index > 0)
                    builder.append("\n");
                int start = builder.length();
                TopicReply reply = data.get(position).getTopicReply().get(index);
                String userName = reply.userName != null ? reply.userName : "";
                builder.append(userName).append("：");
                // The span covers the name plus the colon: a name "Li" starting at 0 spans 0 to 3.
                // A null name becomes "", so only the colon is colored.
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_green)), start, start + userName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(reply.content != null ? reply.content : "");
                // Called once per reply with the growing builder; the last call leaves all lines,
                // with their URL spans, in the view.
                setLinkedContent(context, (TextView) holderHelper.getView(R.id.item_post_message_content), builder.toString(), builder);
            }
            holderHelper.setVisibility(R.id.item_post_message_content, View.VISIBLE);
        } else
            holderHelper.setVisibility(R.id.item_post_message_content, View.GONE);

    }
}
