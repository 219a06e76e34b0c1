/*
 * Header that shows one topic post by running MyPostHolder's list-item binding on a one-element
 * data list. initPeakView binds the post through that inherited code, then labels it with a
 * colored "#" tab that, when clickable is true, opens TopicListActivity for that tab on tap.
 * bindPhotos shows a grid for four or more files, where a tap opens either a video or an image
 * pager; fewer files fall back to the inherited photo layout.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.topic.TopicListActivity;
import com.melvidex.everyenjoy.activity.video.VideoActivity;
import com.melvidex.everyenjoy.adapter.TopicPhotoGridAdapter;
import com.melvidex.everyenjoy.holder.neighbor.MyPostHolder;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;

import java.util.ArrayList;

public class TopicHeader extends MyPostHolder{
    private TopicPhotoGridAdapter imageAdapter;
    /**
     * Tab color is picked by post type modulo the array length; type 4 gives 4 % 3 = 1, the blue
     * entry.
     */
    private int[] themeColors = {R.color.theme_color_pink, R.color.theme_color_blue,
            R.color.theme_color_green};
    /**
     * When false, the tab still gets a click listener, but a tap does nothing.
     */
    private final boolean clickable;
    public TopicHeader(Context context, Topics.ListBean listBean, View itemView, boolean clickable) {
        super(itemView);
        this.context = context;
        // The post is wrapped in a new one-element list, so only position 0 is valid for the data
        // lookups below.
        data = new ArrayList<>();
        data.add(listBean);
        this.clickable = clickable;
    }

    @Override
    public void initPeakView(final int position, final Context context) {
        // Calls initView, not initPeakView, so the post is bound with the inherited list-item
        // code.
        super.initView(position, data, context);
        holderHelper.setText(R.id.item_post_type_2, "#" + data.get(position).getTabName());
        holderHelper.setTextColor(R.id.item_post_type_2, themeColors[data.get(position).getType() % themeColors.length]);
        holderHelper.getView(R.id.item_post_type_2).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key.bundle.title", data.get(position).getTabName());
                    bundle.putString("key.bundle.theme.id", String.valueOf(data.get(position).getType()));
                    Intent intent = new Intent(context, TopicListActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }));

    }
    @Override
    protected void bindPhotos(final int index) {
        // The grid is used only for four or more files; null, empty or up to three files use the
        // inherited layout.
        if (data.get(index).getFiles() != null && (data.get(index).getFiles().size() == 4
                || data.get(index).getFiles().size() > 4)) {
            holderHelper.setVisibility(R.id.item_post_photo_1_1, View.GONE);
            holderHelper.setVisibility(R.id.item_post_photo_layout_2, View.GONE);
            holderHelper.setVisibility(R.id.item_post_photo_layout_3, View.GONE);
            holderHelper.setVisibility(R.id.neighbor_list_item_grid, View.VISIBLE);
            // A new adapter is made on every bind; the item click below reads this field at tap
            // time, so it pages through the latest files.
            imageAdapter = new TopicPhotoGridAdapter(context, data.get(index).getFiles());
            ((MsgGridView)holderHelper.getView(R.id.neighbor_list_item_grid)).setHorizontalSpacing(context.getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            ((MsgGridView)holderHelper.getView(R.id.neighbor_list_item_grid)).setVerticalSpacing(context.getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            ((MsgGridView)holderHelper.getView(R.id.neighbor_list_item_grid)).setAdapter(imageAdapter);
            // Column count: exactly four files give 2 columns (a 2 by 2 grid), and five or more
            // give 3.
            GridViewUtil.updateGridViewLayoutParams
                    ((MsgGridView)holderHelper.getView(R.id.neighbor_list_item_grid), data.get(index).getFiles().size()
                            == 4 ? 2 : 3);
            ((MsgGridView)holderHelper.getView(R.id.neighbor_list_item_grid)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Any uri containing .mp4 is treated as a video and opened in VideoActivity;
                    // every other file opens the image pager at the tapped index.
                    if (data.get(index).getFiles().get(position).getUri().contains(".mp4")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key.bundle.video.path", data.get(index).getFiles().get(position).getUri());
                        Intent intent = new Intent(TopicHeader.this.context, VideoActivity.class);
                        intent.putExtras(bundle);
                        TopicHeader.this.context.startActivity(intent);
                    } else {
                        ImagePagerLauncher.launch(TopicHeader.this.context, position, imageAdapter.getImageUrls());
                    }
                }
            });
        } else {
            // Hides a grid that an earlier bind may have shown before the inherited code lays out
            // the smaller photo set.
            holderHelper.setVisibility(R.id.neighbor_list_item_grid, View.GONE);
            super.bindPhotos(index);
        }
    }
}
