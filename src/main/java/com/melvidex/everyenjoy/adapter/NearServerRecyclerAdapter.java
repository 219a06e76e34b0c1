/*
 * Binds each nearby-server recommendation entry to a list row: BaseQuickAdapter calls convert for
 * each bound item with its row holder, which loads the entry's image and shows its name.
 */
package com.melvidex.everyenjoy.adapter;

import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.NearServerRecommendBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NearServerRecyclerAdapter extends BaseQuickAdapter<NearServerRecommendBean.ListEntity,BaseViewHolder>{

    /**
     * The layout passed here must contain both view ids that convert looks up.
     */
    public NearServerRecyclerAdapter(int layoutResId, List<NearServerRecommendBean.ListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearServerRecommendBean.ListEntity item) {
        // Throws ClassCastException if this id resolves to a view that is not an ImageView.
        ImageView view = (ImageView) helper.getView(R.id.iv_item_near_server_recycler);
        ImageLoader2.getInstance().loadImage(mContext,item.getImgurl(),view);
        helper.setText(R.id.tv_item_near_server_recycler,item.getName());
    }
}
