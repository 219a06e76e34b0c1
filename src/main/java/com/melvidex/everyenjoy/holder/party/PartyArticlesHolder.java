/*
 * Binds a party article row. It runs the base binding first, then sets a row tap that reports
 * position and article to the listener, and loads the article's image as a thumbnail into the
 * row's image view.
 */
package com.melvidex.everyenjoy.holder.party;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.party.PartyArticle;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PartyArticlesHolder extends CustomHolder<PartyArticle> {

    public PartyArticlesHolder(Context context, List<PartyArticle> articles, int resourceId) {
        super(context, articles, resourceId);
    }

    @Override
    public void initView(final int position, final List<PartyArticle> data, Context context) {
        // The base binding runs first, so the click handler and image set below are applied after
        // it.
        super.initView(position, data, context);
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reports the position captured at bind time, and reads the article from
                // data when the tap happens.
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));
        ImageLoader2.getInstance().displayThumbnail(context, data.get(position).image, (ImageView) holderHelper.getView(R.id.item_party_article_image));
    }
}
