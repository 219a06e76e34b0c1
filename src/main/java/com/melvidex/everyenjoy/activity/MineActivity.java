/*
 * Profile screen with a transparent status bar and toolbar. It hides five of the profile rows,
 * shows the title layout in place of a toolbar title, and opens MyInfoActivity when the avatar
 * area is tapped.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.account.MyInfoActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityMineBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

public class MineActivity extends NewBaseActivity<ActivityMineBinding> {

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTarget() {
        // Returns null, so there is no view for the base class to cover with a loading state.
        return null;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    protected int getToolbarBackgroundColor() {
        return android.R.color.transparent;
    }

    @Override
    protected void initViews() {
        // Rows 2, 4, 5, 6 and 7 are hidden; the rest of the layout stays as inflated.
        findViewById(R.id.fragment_new_mine_item_2).setVisibility(View.GONE);
        findViewById(R.id.fragment_new_mine_item_4).setVisibility(View.GONE);
        findViewById(R.id.fragment_new_mine_item_5).setVisibility(View.GONE);
        findViewById(R.id.fragment_new_mine_item_6).setVisibility(View.GONE);
        findViewById(R.id.fragment_new_mine_item_7).setVisibility(View.GONE);
        // The toolbar title is left empty because the layout's own title block is made visible
        // next.
        setToolbarTitle("");
        findViewById(R.id.fragment_new_mine_title_layout).setVisibility(View.VISIBLE);
        // SafeClickListener wraps the handler rather than it being set directly on the view.
        findViewById(R.id.fragment_new_mine_avatar_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Passes key.no_address as true to the info screen.
                bundle.putBoolean("key.no_address", true);
                openActivity(MyInfoActivity.class,bundle);
            }
        }));
    }

    @Override
    protected void handleEvent(Event center) {

    }
}
