/*
 * Shows the files of a repair record as thumbnails in neighbor_photo_item rows, loading each
 * file's uri with ImageLoader2 when its row is filled. getImageUrls returns the same uris in list
 * order, so index i of the result matches the photo at position i.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.RepairDetail;

import java.util.ArrayList;
import java.util.List;

public class RepairPhotoAdapter extends BaseListAdapter<RepairDetail.FilesBean> {
    public RepairPhotoAdapter(Context context, List<RepairDetail.FilesBean> mDatas) {
        super(context, R.layout.neighbor_photo_item, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, RepairDetail.FilesBean filesBean) {
        ImageView iv = (ImageView) holderHelper.getView(R.id.ivLocalPhoto);
        ImageLoader2.getInstance().displayThumbnail(mContext, filesBean.getUri(), iv);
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
