/*
 * Shows one inspection advice, read from the "advice" extra, as a three-column image grid. The
 * advice content is a full-width header, and the user images fill the grid. When the advice has a
 * non-empty reply, a second header titled 物业反馈 is added and the staff images are loaded for the
 * footer factory. Tapping a user image opens the image pager over imagePaths, and tapping a staff
 * image opens it over staffImagePaths. setupImageGrid reads both advice and swipeRecycler, so
 * handleExtras and getLoadingTarget must have run before it.
 */
package com.melvidex.everyenjoy.activity.inspect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.InspectDetailAdapter;
import com.melvidex.everyenjoy.databinding.ActivityInspectDetailBinding;
import com.melvidex.everyenjoy.holder.inspect.InspectDetailFooterFactory;
import com.melvidex.everyenjoy.holder.inspect.InspectDetailHolderFactory;
import com.melvidex.everyenjoy.holder.inspect.InspectHeader;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.model.inspect.InspectAdvice;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;

public class InspectDetailActivity extends NewBaseActivity<ActivityInspectDetailBinding>
        implements ItemClickListener<String> {

    private InspectAdvice advice;
    private ArrayList<String> imagePaths;
    /**
     * The same list object is passed to both factories while it is still empty, and it is filled
     * only later in setupImageGrid, if there is a reply.
     */
    private ArrayList<String> staffImagePaths;

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle extras) {
        // This is a hard cast with no null check, so advice is null when the extra is absent, and
        // setupImageGrid then fails on its first field access.
        advice = (InspectAdvice) extras.getSerializable("advice");
    }

    @Override
    protected View getLoadingTarget() {
        // The assignment inside the return is the only place swipeRecycler is set, so
        // setupImageGrid depends on this method having been called.
        return swipeRecycler = getBinding().detailList;
    }

    SwipeRecyclerView swipeRecycler;

    public void setupImageGrid() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        swipeRecycler.getRecyclerView().setLayoutManager(mLayoutManager);

        imagePaths = new ArrayList<>();
        // A null userImgList leaves the grid empty instead of failing.
        if (advice.userImgList != null) imagePaths.addAll(advice.userImgList);

        staffImagePaths = new ArrayList<>();
        InspectDetailAdapter adapter = new InspectDetailAdapter(this,
                imagePaths,
                R.layout.item_inspect_image,
                new InspectDetailHolderFactory(this, staffImagePaths),
                new InspectDetailFooterFactory(this::previewStaffImage, staffImagePaths));
        swipeRecycler.setAdapter(adapter);

        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_inspect_detail, swipeRecycler, false);
        adapter.addHeaderHolder(new InspectHeader(headerView, advice.content));
        // The reply header and the staff images are both skipped when the reply is null or empty,
        // so staffImagePaths stays empty in that case.
        if (!TextUtils.isEmpty(advice.reply)){
            View replyHeaderView = LayoutInflater.from(this)
                    .inflate(R.layout.header_inspect_detail, swipeRecycler, false);
            // The reply header reuses the content header layout and only overrides its title text
            // after the base binding.
            adapter.setPeakHolder(new InspectHeader(replyHeaderView, advice.reply){
                @Override
                public void initPeakView(int position, Context context) {
                    super.initPeakView(position, context);
                    holderHelper.setText(R.id.header_inspect_detail_title, "物业反馈");
                }
            });

            if (advice.staffImgList != null) {
                staffImagePaths.addAll(advice.staffImgList);
            }
        }

        swipeRecycler.setLoadMoreEnable(false);
        swipeRecycler.setHasBottom(false);
        swipeRecycler.setRefreshEnable(false);
        swipeRecycler.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and position imagePaths.size()+1 span all three columns, and every
                // other position takes one cell. For example, with 4 user images, positions 0 and
                // 5 are full width and positions 1 to 4 are single cells.
                if (position == 0 || position == imagePaths.size() + 1) return 3;
                return 1;
            }
        });
    }

    @Override
    public void onItemClick(int position, String item) {
        // Opens the pager over the user images, starting at the clicked position.
        ImagePagerLauncher.launch(this, position, imagePaths);
    }

    private void previewStaffImage(int position, String imagePath){
        ImagePagerLauncher.launch(this, position, staffImagePaths);
    }

    @Override
    protected void initViews() {
        setToolbarTitle("建议详情");
        setupImageGrid();
    }


}
