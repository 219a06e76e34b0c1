/*
 * Binds the top of the home list: an image banner and, outside simple mode, auto-rolling text
 * switchers for estate notices and top topics. All lists come from the constructor by reference
 * and are read at bind time. Clicks go to the fragment, which checks isUserAllowed(true) before
 * opening the target screen. In simple mode only the banner and a title show, and the notice and
 * topic lists are never read.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.NoticeDetailActivity;
import com.melvidex.everyenjoy.activity.PlotNoticeActivity;
import com.melvidex.everyenjoy.activity.topic.TopicDetailActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.widget.SwitcherView;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.model.PlotNotice;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.Topics;
import com.melvidex.everyenjoy.viewutil.HomeBannerImageLoader;
import com.youth.banner.Banner;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页页头
 */

public class HomeHeaderHolder extends CustomPeakHolder {
    private NewHomeFragment fragment;
    /**
     * When true, initPeakView stops after the banner and shows only the title.
     */
    private boolean simpleMode;
    private List<HomeImgResult> bannerUrls;
    private List<PlotNotice.ListBean> plotNotices;
    private List<Topics.ListBean> topics;


    public HomeHeaderHolder(View itemView, Context context, NewHomeFragment fragment, List<HomeImgResult> bannerUrls,
                            List<PlotNotice.ListBean> plotNotices, List<Topics.ListBean> topics, boolean simpleMode) {
        super(itemView);
        this.context = context;
        this.fragment = fragment;
        this.bannerUrls=bannerUrls;
        this.plotNotices=plotNotices;
        this.topics=topics;
        this.simpleMode=simpleMode;
    }

    /**
     * The banner images are set and started on every bind, and a banner click passes its position
     * straight to the fragment.
     */
    @Override
    public void initPeakView(int position, final Context context){
        ((Banner) holderHelper.getView(R.id.header_home_banner)).setImages(bannerUrls).setImageLoader(new HomeBannerImageLoader()).start();

        ((Banner) holderHelper.getView(R.id.header_home_banner))
                .setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        fragment.onBannerClick(position);
                    }
                });

        // Outside this mode, plotNotices and topics must be non-null, because their sizes are read
        // below.
        if (simpleMode) {
            holderHelper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holderHelper.getView(R.id.ll_bottom).setVisibility(View.GONE);
            return;
        }

        ArrayList<String> noticesTop = new ArrayList<>();
        // An empty notice list shows one placeholder line, so the switcher always has at least one
        // entry.
        if(plotNotices.size() < 1 ){
            noticesTop.add(context.getString(R.string.tip_no_top_notice));
        }else {
            for (int i = 0; i < plotNotices.size(); i++) {
                noticesTop.add(plotNotices.get(i).getTitle());
            }
        }
        ((SwitcherView)holderHelper.getView(R.id.header_home_top_notice)).setResource(noticesTop);
        holderHelper.getView(R.id.header_home_top_notice_tag_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fragment.isUserAllowed(true)) {
                    return;
                }
                // Opening the notice list clears the home_key_notice preference flag.
                PreferenceUtils.putBoolean("home_key_notice", false);
                fragment.openActivity(PlotNoticeActivity.class);
            }
        }));
        holderHelper.getView(R.id.header_home_top_notice_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switcher's entries were built in the same order as plotNotices, so its
                // current index i maps to notice i. The size check below keeps the placeholder
                // entry from opening anything.
                int index = ((SwitcherView)holderHelper.getView(R.id.header_home_top_notice)).getCurrentIndex();
                if (!fragment.isUserAllowed(true)) {
                    return;
                }
                if (plotNotices.size() > 0) {
                    // The notice page needs a garden id, taken from the first plot marked
                    // isDefault=1 in the user's plots database. If no plot is marked, the user is
                    // shown a message to bind a room instead.
                    DbHelper dbHelper = DbHelper.openNamedDatabase(getContext(), AppConstants.userPlotsKey);
                    List<PlotsResult> plots = dbHelper.queryByWhere(PlotsResult.class, "isDefault=1");
                    if (plots.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The title, a URL built from the notice id and garden id, and a share
                        // flag go to the detail screen under the ZLJWeb keys.
                        bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", plotNotices.get(index).getTitle());
                        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", "https://shop.portal.example/page/index.html?action=message&id=" + plotNotices.get(index).getId()
                                + "&gardenId=" + plots.get(0).getId());
                        bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
                        fragment.openActivityWithBundle(NoticeDetailActivity.class, bundle);
                    } else {
                        fragment.showMessage("请先绑定房间");
                    }
                }
            }
        }));
        ((SwitcherView)holderHelper.getView(R.id.header_home_top_notice)).startRolling(4000);

        // tops and topType are filled in parallel, one title and one tab name per topic. An empty
        // topic list gives a single placeholder pair.
        ArrayList<String> tops = new ArrayList<>();
        ArrayList<String> topType = new ArrayList<>();
        if(topics.size() < 1){
            tops.add(context.getString(R.string.tip_no_top_posted));
            topType.add("邻里头条");
        }else {
            for (int i = 0; i < topics.size(); i++) {
                tops.add(topics.get(i).getTitle());
                topType.add(topics.get(i).getTabName());
            }
        }
        ((SwitcherView)holderHelper.getView(R.id.header_home_top_topic)).setResource(tops);
        holderHelper.getView(R.id.header_home_top_topic_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with notices, the rolling index selects the topic, and nothing opens while
                // only the placeholder is shown.
                int index = ((SwitcherView)holderHelper.getView(R.id.header_home_top_topic)).getCurrentIndex();
                if (!fragment.isUserAllowed(true)) {
                    return;
                }
                if (topics.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", String.valueOf(topics.get(index).getId()));
                    fragment.openActivityWithBundle(TopicDetailActivity.class, bundle);
                }
            }
        }));
        ((SwitcherView)holderHelper.getView(R.id.header_home_top_topic)).startRolling(4000);
        ((SwitcherView)holderHelper.getView(R.id.header_home_top_topic_type)).setResource(topType);
        ((SwitcherView)holderHelper.getView(R.id.header_home_top_topic_type)).startRolling(4000);

    }

}
