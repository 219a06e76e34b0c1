/*
 * Downloads the user's gardens (plots) from the server, replaces the locally stored plot rows with
 * them, and hands the list to a callback. syncPlots is the public entry point. It shows the
 * activity's loading indicator and sends a GET with the saved cookie. On success, savePlots
 * deletes every old row, saves each new one, stores the default garden id in preferences and
 * caches the user type, then calls the listener. An empty server list leaves the stored rows
 * untouched and marks the user as a tourist.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.database.sqlite.SQLiteException;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsListResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.util.ACacheUtil;

import java.util.List;

public class PlotListSync {

    /**
     * Receives the server's plot list after savePlots has finished writing it; the list may be
     * empty.
     */
    public interface PlotsCallback {
        void onPlotsLoaded(List<PlotsResult> plots);
    }

    private static void fetchPlotList(final NewBaseActivity activity, final PlotsCallback listener) {
        activity.showLoading();
        LogUtils.logDebug("获取小区列表");
        HttpClient.get(activity)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/self/gardens")
                .build()
                .execute(new BaseCallback<PlotsListResult>(activity, activity) {
                    @Override
                    public void onSuccess(PlotsListResult plotsListResult, int i) {
                        // Only a successful response reaches savePlots, so this class never calls
                        // the listener when the request fails.
                        savePlots(activity, plotsListResult, listener);
                    }
                });
    }

    public static void syncPlots(final NewBaseActivity activity, final PlotsCallback listener) {
        fetchPlotList(activity, listener);
    }

    private static void savePlots(NewBaseActivity activity, PlotsListResult response,
                                   final PlotsCallback listener) {
        LogUtils.logDebug("将小区列表写入数据库");
        DbManager xutils = DbHelper.openNamedDatabase(activity, AppConstants.PlotsTable);
        List<PlotsResult> oldPlots = xutils.findAll(PlotsResult.class);
        List<PlotsResult> newPlots = response.getList();

        // The old rows are removed only when replacements exist, so an empty response keeps the
        // previous plots in the database.
        if (newPlots.size() > 0) {
            if (oldPlots.size() > 0) {
                // Falls back to dropping the whole table when a row cannot be deleted
                try {
                    for (int j = 0; j < oldPlots.size(); j++) {
                        xutils.delete(oldPlots.get(j));
                    }
                } catch (SQLiteException e) {
                    // Dropping the table removes any rows left over when a delete throws midway,
                    // so the saves below still start from an empty table.
                    xutils.dropTable(PlotsResult.class);
                }
            }
            List<PlotsResult> list = response.getList();
            for (int i = 0; i < list.size(); i++) {
                // A default plot whose garden-valid flag is 0 becomes the current garden id. Any
                // other flag value clears its default flag before saving, so a default plot with
                // flag 1 is stored with isDefault=0.
                if (list.get(i).getIsDefault() == 1) {
                    if (list.get(i).getIsGardenValid() == 0) {
                        PreferenceUtils.putInt2("key.garden.id", list.get(i).getId());
                    } else {
                        list.get(i).setIsDefault(0);
                    }
                }
                xutils.save(list.get(i));
            }
            LogUtils.logDebug("addToPlot-----------size > 0");
            ACacheUtil.saveUserType("USERTYPE_USER");
        } else {
            LogUtils.logDebug("addToPlot-----------size < 0");
            ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
        }
        // Called in both branches, after all database and cache writes.
        listener.onPlotsLoaded(newPlots);
    }
}
