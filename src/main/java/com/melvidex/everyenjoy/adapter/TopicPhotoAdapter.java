/*
 * Shows the files of a topic as thumbnails in neighbor_photo_item rows, logging each uri before
 * loading it through ImageLoader2. getImageUrls returns the uris in list order, so index i matches
 * the photo at position i.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.Topics;

import java.util.ArrayList;
import java.util.List;

public class TopicPhotoAdapter extends BaseListAdapter<Topics.ListBean.FilesBean> {

    public TopicPhotoAdapter(Context context, List<Topics.ListBean.FilesBean> mDatas) {
        super(context, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, Topics.ListBean.FilesBean model) {
        ImageView iv = (ImageView) holderHelper.getView(R.id.ivLocalPhoto);
        LogUtils.logDebug("topics - >   uri " + model.getUri());
        ImageLoader2.getInstance().displayThumbnail(mContext, model.getUri(), iv);
    }

    public ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            // Prefixing "" turns a null uri into the text "null" instead of a null entry.
            list.add("" + mData.get(i).getUri());
        }
        return list;
    }
}
