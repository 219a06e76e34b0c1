/*
 * Binds the bottom section of the home list: a horizontal list of activities, the assigned staff
 * member's card, the monthly evaluation entry and the first court topic with its red/blue vote
 * bar. The setters only store values, and nothing appears until initPeakView runs; that method
 * ends by calling bindCourts. Navigation goes through the fragment, which handles the
 * isUserAllowed checks and opens the list or detail screens. Other screens open through the
 * context cast to NewBaseActivity, so that context must be a NewBaseActivity.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.CourtActivity;
import com.melvidex.everyenjoy.activity.CourtListActivity;
import com.melvidex.everyenjoy.activity.MonthEvaluationActivity;
import com.melvidex.everyenjoy.activity.StaffEvaluateActivity;
import com.melvidex.everyenjoy.activity.activities.ActivitiesActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.im.StaffInfoActivity;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.holder.activities.HomeActivityBodyFactory;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ActivityModel;
import com.melvidex.everyenjoy.model.StaffInfo;
import com.melvidex.everyenjoy.model.SuggestStatusResult;
import com.melvidex.everyenjoy.model.court.CourtsResult;
import com.gardatro.viewfractory.view.HorizontalProgress;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 首页组件
 */

public class HomeFooterHolder extends CustomPeakHolder {
    /**
     * Supplies isUserAllowed, openActivity and openActivityDetail for the navigation this holder
     * triggers.
     */
    private final NewHomeFragment fragment;
    /**
     * Held by reference and handed to the adapter; initPeakView uses its size to decide whether
     * the activities block is shown.
     */
    private final List<ActivityModel> activityModels;

    /**
     * Null hides the monthly evaluation block; isEvaluate 0 means the month can still be
     * evaluated.
     */
    private SuggestStatusResult suggestStatus;
    private String gardenName;
    private StaffInfo staffInfo;
    private CourtsResult courtsResult;
    /**
     * Built on the first bind that has activities, then reused.
     */
    private DefaultAdapter<ActivityModel> adapter;



    public HomeFooterHolder(Context context, View itemView, NewHomeFragment fragment,
                            List<ActivityModel> activityModels) {
        super(itemView);
        // Stored in the inherited field, which the click handlers in bindCourts cast to
        // NewBaseActivity.
        this.context = context;
        this.fragment=fragment;
        this.activityModels=activityModels;
    }


    /**
     * Only the first court in the list is shown. A null result, null list or empty list hides the
     * whole court block, but both entry listeners are still attached and do nothing until data
     * exists.
     */
    private void bindCourts() {
        if (courtsResult != null&&courtsResult.list!=null&&courtsResult.list.size()!=0) {
            holderHelper.setText(R.id.item_court_des,courtsResult.list.get(0).content);
            holderHelper.setImageResource(R.id.item_court_red_click, R.drawable.icon_court_red_1);
            holderHelper.setImageResource(R.id.item_court_blue_click, R.drawable.icon_court_blue_1);
            holderHelper.setText(R.id.item_court_red_count,courtsResult.list.get(0).redCount+"人支持");
            holderHelper.setText(R.id.item_court_blue_count,courtsResult.list.get(0).blueCount+"人支持");
            // Total votes drive the bar. For example, red 3 and blue 1 give max 4 and progress 3,
            // a three-quarter fill. With no votes, max 2 and progress 1 put the bar at half.
            int count=(courtsResult.list.get(0).redCount+courtsResult.list.get(0).blueCount);
            ((HorizontalProgress)holderHelper.getView(R.id.item_court_blue_progress)).setMax(count==0?2:count);
            ((HorizontalProgress)holderHelper.getView(R.id.item_court_blue_progress)).setProgress(count==0?1:courtsResult.list.get(0).redCount);
            holderHelper.setVisibility(R.id.header_home_courts_layout, View.VISIBLE);
            // Once ended (isEnd 1), a side's win badge is hidden only when that side has fewer
            // votes, so a 5 to 5 tie shows both badges. While a court is running, both badges stay
            // hidden.
            if (courtsResult.list.get(0).isEnd==1) {
                if (courtsResult.list.get(0).redCount<courtsResult.list.get(0).blueCount) {
                    holderHelper.setVisibility(R.id.item_court_red_win, View.INVISIBLE);
                }else {
                    holderHelper.setVisibility(R.id.item_court_red_win, View.VISIBLE);
                }
                if (courtsResult.list.get(0).redCount>courtsResult.list.get(0).blueCount) {
                    holderHelper.setVisibility(R.id.item_court_blue_win, View.INVISIBLE);
                }else {
                    holderHelper.setVisibility(R.id.item_court_blue_win, View.VISIBLE);
                }
            }else {
                holderHelper.setVisibility(R.id.item_court_red_win, View.INVISIBLE);
                holderHelper.setVisibility(R.id.item_court_blue_win, View.INVISIBLE);
            }
        } else {
            holderHelper.setVisibility(R.id.header_home_courts_layout, View.GONE);
        }
        // The handlers read the courtsResult field at click time, so they follow whatever
        // setCourtsResult last stored. isUserAllowed(true) must pass before any screen opens.
        holderHelper.getView(R.id.header_home_courts_enter_detail).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courtsResult != null&&courtsResult.list!=null&&courtsResult.list.size()>0) {
                    if (!fragment.isUserAllowed(true)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The detail screen gets the id of the same first court shown in the block.
                    bundle.putInt("courtId", courtsResult.list.get(0).id);
                    ((NewBaseActivity) context).openActivity(CourtActivity.class, bundle);
                }
            }
        }));
        holderHelper.getView(R.id.header_home_courts_enter).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courtsResult != null&&courtsResult.list!=null&&courtsResult.list.size()>0) {
                    if (!fragment.isUserAllowed(true)) {
                        return;
                    }
                    fragment.openActivity(CourtListActivity.class);
                }
            }
        }));
    }

    @Override
    public void initPeakView(int position, final Context context) {
        super.initPeakView(position, context);
        // A null or empty list hides the activities block. The adapter is kept in that case, so a
        // later non-empty bind only refreshes it.
        if (activityModels != null&&activityModels.size() > 0) {
            // On the first bind with data, a horizontal layout manager and the adapter are set up
            // once. An item click goes to the fragment's detail handler.
            if (adapter == null) {
                RecyclerView recyclerView = (RecyclerView) holderHelper.getView(R.id.header_home_activities_list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new DefaultAdapter<ActivityModel>(context, activityModels, R
                        .layout.item_activities,new HomeActivityBodyFactory(new ItemClickListener<ActivityModel>() {
                    @Override
                    public void onItemClick(int position, ActivityModel data) {
                        fragment.openActivityDetail(data);
                    }
                }));
                recyclerView.setAdapter(adapter);
            } else {
                // Later binds only notify the existing adapter. activityModels is final, so the
                // list checked above is the one the adapter was built with.
                adapter.notifyDataSetChanged();
            }
            holderHelper.setVisibility(R.id.header_home_activities_layout, View.VISIBLE);
        } else {
            holderHelper.setVisibility(R.id.header_home_activities_layout, View.GONE);
        }
        holderHelper.getView(R.id.header_home_activities_enter).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry does nothing while the list is empty, and isUserAllowed(true) must pass
                // before navigating.
                if (activityModels != null&&activityModels.size() > 0) {
                    if (!fragment.isUserAllowed(true)) {
                        return;
                    }
                    fragment.openActivity(ActivitiesActivity.class);
                }
            }
        }));

        // With staff info the evaluation card is filled in; without it the whole card is gone.
        if (staffInfo != null) {
            holderHelper.setVisibility(R.id.header_home_evaluation_layout, View.VISIBLE);
            holderHelper.setText(R.id.header_home_staff_name, staffInfo.idNo);
            // An empty satisfaction string shows as 0%.
            holderHelper.setText(R.id.header_home_staff_evaluate_percent, TextUtils.isEmpty(staffInfo.satisfaction) ? "0%" : staffInfo.satisfaction);
            holderHelper.setText(R.id.header_home_staff_evaluate_count, String.valueOf(staffInfo.evaluateCount));
            // Calendar.MONTH is zero-based, so this prints the previous month as two digits. In
            // October (9) it prints 09, in November (10) it prints 10, and in January (0) it wraps
            // to 12.
            Calendar calendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
            int month = calendar.get(Calendar.MONTH);
            holderHelper.setText(R.id.header_home_month, ((month > 0 && month < 10) ? "0" : "") + String.valueOf((month == 0) ? 12 : month));
            holderHelper.setText(R.id.header_home_repair_count, String.valueOf(staffInfo.sendCount));
            // The avatar loads only when a URI is present; otherwise the view keeps the image it
            // already had.
            if (!TextUtils.isEmpty(staffInfo.avatarUri)) {
                ImageLoader2.getInstance().displayCropped(context, staffInfo.avatarUri, ((ImageView) holderHelper.getView(R.id.header_home_staff_avatar)));
            }
        } else {
            holderHelper.setVisibility(R.id.header_home_evaluation_layout, View.GONE);
        }

        // The avatar and the call button both open the staff profile keyed by userId. Only the
        // call button shows a toast when no staff info is set.
        holderHelper.getView(R.id.header_home_staff_avatar).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staffInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(staffInfo.id));
                    ((NewBaseActivity) context).openActivity(StaffInfoActivity.class, bundle);
                }
            }
        }));

        // The label shows the not-yet-evaluated text only when isEvaluate is the string "0". Null
        // staff info or any other value shows the evaluated text, and the click handler applies
        // the same test, so clicking then does nothing.
        holderHelper.setText(R.id.header_home_evaluate, staffInfo != null && "0".equals(staffInfo.isEvaluate) ? "评价" : "已评价");
        holderHelper.getView(R.id.header_home_evaluate_click).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staffInfo != null && "0".equals(staffInfo.isEvaluate)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key.staff.id", String.valueOf(staffInfo.id));
                    bundle.putString("key.staff.name", String.valueOf(staffInfo.idNo));
                    bundle.putString("key.staff.avatar", String.valueOf(staffInfo.avatarUri));
                    ((NewBaseActivity) context).openActivity(StaffEvaluateActivity.class, bundle);
                }
            }
        }));


        holderHelper.getView(R.id.header_home_staff_call).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staffInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(staffInfo.id));
                    ((NewBaseActivity) context).openActivity(StaffInfoActivity.class, bundle);
                } else {
                    ToastProxy.showCenterToast("暂无管家信息");
                }
            }
        }));

        // Whether the monthly evaluation block shows depends only on suggestStatus being set.
        holderHelper.setVisibility(R.id.header_home_month_evaluate_layout, suggestStatus != null ? View.VISIBLE : View.GONE);

        if (suggestStatus != null) {
            holderHelper.setText(R.id.header_home_month_evaluate, suggestStatus.isEvaluate != 0 ? "已评价" : "评价");
            holderHelper.setText(R.id.header_home_garden_name, gardenName);
            // The good and bad counts are always hidden here.
            holderHelper.setVisibility(R.id.header_home_good_count, View.GONE);
            holderHelper.setVisibility(R.id.header_home_bad_count, View.GONE);
            // The handler reads the field again at click time and opens the monthly form only
            // while isEvaluate is 0.
            holderHelper.getView(R.id.header_home_month_evaluate_click).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (suggestStatus != null && suggestStatus.isEvaluate == 0) {
                        ((NewBaseActivity) context).openActivity(MonthEvaluationActivity.class);
                    }
                }
            }));
        }

        // Court binding runs last and uses whatever setCourtsResult stored.
        bindCourts();
    }

    public StaffInfo getStaffInfo() {
        return staffInfo;
    }

    /**
     * Shows or hides the footer_home_top view using a View visibility constant. This is
     * independent of initPeakView.
     */
    public void setFooterVisibility(int visibility) {
        holderHelper.setVisibility(R.id.footer_home_top, visibility);
    }

    /**
     * This and the other setters only store values; the holder must be bound again (initPeakView)
     * for a change to appear.
     */
    public void setCourtsResult(CourtsResult courtsResult) {
        this.courtsResult = courtsResult;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public void setSuggestStatus(SuggestStatusResult suggestStatus) {
        this.suggestStatus = suggestStatus;
    }

    public void setStaffInfo(StaffInfo staffInfo) {
        this.staffInfo = staffInfo;
    }

}
