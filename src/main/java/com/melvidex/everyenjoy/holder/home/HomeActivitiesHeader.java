/*
 * Binds a home-list header that shows a horizontal row of activity items and an entry point to the
 * full activity list. The holder keeps the list it was given and builds its RecyclerView adapter
 * on the first bind that finds items. Later binds and refresh() only notify that adapter, so
 * callers must change the shared list in place rather than hand over a new one. Item taps and the
 * entry tap go back to the fragment, which runs the user check and opens the target screen.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.activities.ActivitiesActivity;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.holder.activities.HomeActivityBodyFactory;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.ActivityModel;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class HomeActivitiesHeader extends CustomPeakHolder {
    /**
     * Created on the first bind that finds items and kept afterwards; while it is still null,
     * refresh() does nothing.
     */
    private DefaultAdapter<ActivityModel> adapter;
    private final NewHomeFragment fragment;
    /**
     * The same list instance backs the adapter, so changes made to it by the caller show up after
     * a notify.
     */
    private final List<ActivityModel> activities;

    public HomeActivitiesHeader(Context context, View v, NewHomeFragment fragment, List<ActivityModel> activities) {
        super(v);
        this.context = context;
        this.fragment = fragment;
        this.activities = activities;
    }

    @Override
    public void initPeakView(int position, final Context context) {
        super.initPeakView(position, context);
        // A null or empty list hides the whole section with GONE, so it takes no space, instead of
        // showing an empty row.
        if (null != activities && activities.size() > 0) {
            // Building the adapter once keeps rebinds from replacing the layout manager and
            // adapter; a rebind only redraws the current list contents.
            if (null == adapter) {
                RecyclerView recyclerView = (RecyclerView) holderHelper.getView(R.id.header_home_activities_list);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter = new DefaultAdapter<>(context, activities, R.layout.item_activities, new HomeActivityBodyFactory(new ItemClickListener<ActivityModel>() {
                    @Override
                    public void onItemClick(int i, ActivityModel model) {
                        fragment.openActivityDetail(model);
                    }
                })));
            } else {
                adapter.notifyDataSetChanged();
            }
            holderHelper.setVisibility(R.id.header_home_activities_layout, View.VISIBLE);
        } else {
            holderHelper.setVisibility(R.id.header_home_activities_layout, View.GONE);
        }
        // The entry listener is set on every bind, even while the section is hidden; the click
        // does nothing when there are no activities, and otherwise it opens the list only if the
        // fragment allows the user.
        View activityEnter = holderHelper.getView(R.id.header_home_activities_enter);
        activityEnter.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != activities && activities.size() > 0) {
                    if (!fragment.isUserAllowed(true)) {
                        return;
                    }
                    fragment.openActivity(ActivitiesActivity.class);
                }
            }
        }));
    }

    public void refresh() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
