/*
 * Shows the photo files attached to a complaint reply as thumbnails, one neighbor_photo_item row
 * per file. Filling a row loads that file's uri through ImageLoader2 after logging it.
 * getImageUrls walks the same backing list, so index i of its result is the photo shown at
 * position i.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ReplyDetailResult;

import java.util.ArrayList;
import java.util.List;

public class ComplainReplyPhotoAdapter extends BaseListAdapter<ReplyDetailResult.ComplainReplyFile> {

    public ComplainReplyPhotoAdapter(Context context, List<ReplyDetailResult.ComplainReplyFile> mDatas) {
        super(context, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, ReplyDetailResult.ComplainReplyFile model) {
        ImageView iv = (ImageView) holderHelper.getView(R.id.ivLocalPhoto);

        String imgUrl = model.uri;
        LogUtils.logDebug("imgUrl -> " + imgUrl);

        ImageLoader2.getInstance().displayThumbnail(mContext, imgUrl, iv);
    }

    /**
     * Collects the uris in list order; an empty list gives an empty result, and a null uri is
     * added as a null entry.
     */
    public ArrayList<String> getImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            list.add(mData.get(i).uri);
        }
        return list;
    }
}
