/*
 * Shows topic photos as grid cells, loading each file's uri into item_topic_photo_image through
 * ImageLoader2. getImageUrls returns the uris in list order.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.Topics;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the four-photo layout when there are exactly four photos, otherwise the layout for more.
 */
public class TopicPhotoGridAdapter extends BaseListAdapter<Topics.ListBean.FilesBean> {
    public TopicPhotoGridAdapter(Context context, List<Topics.ListBean.FilesBean> mDatas) {
        // The layout is chosen only once, from the list size at construction; e.g. a list that
        // grows from 4 to 5 photos keeps the four-photo layout.
        super(context, mDatas.size() == 4 ? R.layout.item_topic_photo_4: R.layout.item_topic_photo_more, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, Topics.ListBean.FilesBean model) {
        ImageView iv = (ImageView) holderHelper.getView(R.id.item_topic_photo_image);
        ImageLoader2.getInstance().displayThumbnail(mContext, model.getUri(), iv);
    }

    public ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Adds each uri as returned, so a null uri becomes a null entry.
            list.add(mData.get(i).getUri());
        }
        return list;
    }
}
