/*
 * Shows the images of a repair record as a grid whose cell size depends on the image count. One
 * image is shown large, two or four as medium squares, and any other count as small squares.
 * fillData sizes each image view and sets padding so that side gaps fall only between columns,
 * then loads the thumbnail through ImageLoader2. getImageUrls returns the uris in row order.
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

public class PraiseImageAdapter extends BaseListAdapter<RepairDetail.FilesBean> {

    public PraiseImageAdapter(Context context, List<RepairDetail.FilesBean> mDatas) {
        super(context, R.layout.item_praise_image, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, RepairDetail.FilesBean model) {
        int height, width,left,right;
        if (mData.size() == 1) {   //1 张 显示大图
            // A single image has no neighbours, so it gets no side padding.
            left = right = 0;
            height = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_400);
            width = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_800);

        } else if (mData.size() == 4 || mData.size() == 2) {//4 张 或者 2 张 显示中图
            height = width = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_390);
            // Two columns: even positions pad on the right and odd positions on the left, leaving
            // one spacing gap between each pair.
            left = (position % 2 == 0 ? 0 : 1);
            right = (position % 2 == 0 ? 1 : 0);
        } else { //其余显示 小图
            height = width = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_253);
            // Three columns: position 0 pads right, 1 gets none, 2 pads left; e.g. in a 6-image
            // grid, position 4 gets no side padding and position 5 pads left.
            switch (position % 3) {
                case 0:
                    left = 0;
                    right = 1;
                    break;
                case 2:
                    left = 1;
                    right = 0;
                    break;
                default:
                    left = right = 0;
                    break;
            }
        }
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        holderHelper.getView(R.id.item_praise_image_parent)
                .setPadding(spacing * left, 0,  spacing * right, spacing);
        holderHelper.getView(R.id.item_praise_image_view).getLayoutParams().height = height;
        if (width > 0) {
            holderHelper.getView(R.id.item_praise_image_view).getLayoutParams().width = width;
        }
        ImageLoader2.getInstance().displayThumbnail(mContext, model.getUri(),
                ((ImageView)holderHelper.getView(R.id.item_praise_image_view)));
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
