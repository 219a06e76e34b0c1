/*
 * Sends an analytics page-view hit for each visible stretch of a fragment. Tracking starts on
 * resume while the fragment is not hidden, or when it is unhidden. The hit is sent on pause or on
 * hide, carrying the time on page and the referring page. The class simple name then becomes the
 * referrer for the next page. pageTracked pairs each start with exactly one send, so repeated
 * lifecycle calls neither restart the timer nor send twice.
 */
package com.melvidex.everyenjoy.fragment.base;

import android.os.SystemClock;

import androidx.viewbinding.ViewBinding;

import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.ut.mini.base.UTMIVariables;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CustomLiftFragment<VB extends ViewBinding> extends BaseFragment<VB> {
    private MANPageHitBuilder pageHitBuilder;
    private boolean pageTracked ;
    private long pageEnterTime;
    /**
     * Mirrors the last onHiddenChanged value and is false until the first call.
     */
    protected boolean hidden;
    private boolean resumePending;


    private void endPageTrack(){
      if (!pageTracked) return;
        // The duration is elapsed real time since startPageTrack. For example, entering at 10000
        // ms and leaving at 13500 ms records 3500 ms.
        pageHitBuilder.setDurationOnPage(SystemClock.elapsedRealtime() - pageEnterTime)
                .setReferPage(UTMIVariables.getInstance().getRefPage());
        // The referrer is read for this hit first and only then replaced. This order gives the hit
        // the previous page as its referrer.
        UTMIVariables.getInstance().setRefPage(getClass().getSimpleName());
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
        pageTracked = false;
    }

    private void startPageTrack() {
     if (pageTracked) return;
        // The builder has to exist before setPageProperties, which writes properties into it.
        pageHitBuilder = new MANPageHitBuilder(getClass().getSimpleName());
        pageEnterTime = SystemClock.elapsedRealtime();
        setPageProperties();
        pageTracked = true;
    }

    /**
     * Properties come from the default plot in the local database. When there is no default plot
     * the hit is sent without custom properties.
     */
    protected void setPageProperties() {
        List<PlotsResult> plotsList = DbHelper.openNamedDatabase(getContext(), AppConstants.userPlotsKey)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        if (plotsList.size()==0)return;
        PlotsResult plotsResult = plotsList.get(0);
        Map<String, String> customerProps = new HashMap<>();
        customerProps.put("mobile", PreferenceUtils.getString2("userMobile"));
        customerProps.put("gardenId", String.valueOf(plotsResult.getId()));
        customerProps.put("gardenName", plotsResult.getName());
        customerProps.put("unitId", String.valueOf(plotsResult.getUnitId()));
        customerProps.put("unitName", plotsResult.getUnitName());
        customerProps.put("roomId", String.valueOf(plotsResult.getRoomId()));
        customerProps.put("roomName", plotsResult.getRoomName());
        pageHitBuilder.setProperties(customerProps);
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible starts a hit unless a resume is pending, in which case onResume starts
        // it.
        if (!hidden){
            if (!resumePending){
                startPageTrack();
            }
        }else{
            endPageTrack();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already ended its hit in onHiddenChanged, so only a visible one ends
        // it on pause.
        if (!hidden) {
            endPageTrack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden does not track, because the hit starts when the fragment is later
        // unhidden.
        if (resumePending || !hidden) {
            startPageTrack();
            resumePending = false;
        }
    }
}
