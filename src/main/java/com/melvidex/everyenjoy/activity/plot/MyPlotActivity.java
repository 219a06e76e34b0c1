/*
 * Shows the user's gardens in a list whose header row leads to the verification records, and lets
 * the user add a garden or switch the current one. initViews builds the header, gets the first
 * list through PlotListSync and asks checkTenantInfo whether to reveal the header. Tapping a
 * usable, non-default row posts it as current garden, and success calls loadPlots, as does an
 * add-plot event. loadPlots rewrites the local plot table, derives the user type, refreshes the
 * adapter from the table and then forces a logout dialog. The database and plotAdapter fields are
 * shared across these steps.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityMyplotBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.adapter.CommonAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotVerifyModel;
import com.melvidex.everyenjoy.model.PlotVerifyResult;
import com.melvidex.everyenjoy.model.PlotsListResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ModuleUtil;
import com.melvidex.everyenjoy.util.RepairsUtil;

import java.util.List;

import okhttp3.FormBody;

/**
 * 小区管理
 */

public class MyPlotActivity extends NewBaseActivity<ActivityMyplotBinding> {

    /**
     * The header is added to this list, so every row position is shifted by getHeaderViewsCount
     * before it indexes the adapter.
     */
    ListView plotListView;

    private PlotAdapter plotAdapter;
    /**
     * Opened in onPlotsLoaded and setCurrentGarden and read by refreshAdapterFromDb, so it must be
     * assigned before that method runs.
     */
    private DbManager database;
    /**
     * Tapping it opens the verification list; checkTenantInfo makes it visible only when the
     * server returns at least one record.
     */
    private LinearLayout headerLayout;

    @Override
    protected void initViews() {
        View headerView;
        plotListView = getBinding().plotList;
        setToolbarTitle("我的小区");
        leftLayout.setVisibility(View.VISIBLE);
        showRightText("添加");
        // Inflating against the list with attachToRoot false gives the header the list's layout
        // params without attaching it; addHeaderView attaches it below.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_my_plot, plotListView, false);
        headerLayout = headerView.findViewById(R.id.header_my_plot);
        headerLayout.setOnClickListener(new SafeClickListener(v -> onHeaderClick(v)));
        plotListView.addHeaderView(headerView);
        // plotAdapter is created only when this callback delivers the list, and
        // refreshAdapterFromDb needs it to be set.
        PlotListSync.syncPlots(this, list -> setupAdapter(list));
        checkTenantInfo();
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        // AddToPlotActivity posts this code after a garden is added, so the list is fetched again.
        if (event.getCode() == AddToPlotActivity.ADD_PLOT_REQUEST_CODE) {
            loadPlots();
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        openActivity(AddToPlotActivity.class);
    }

    private void loadPlots() {
        LogUtils.logDebug("获取小区列表");
        onEmpty();
        // The stored session cookie is sent so the server returns this user's gardens.
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.community.example/aapi/self/gardens")
                .build()
                .execute(new BaseCallback<PlotsListResult>(this, this) {

                    @Override
                    public void onSuccess(PlotsListResult plotsListResult, int i) {
                        onPlotsLoaded(plotsListResult);
                    }
                });
    }


    private void onHeaderClick(View v) {
        openActivity(PlotVerifyListActivity.class);
    }

    /**
     * The raw list is treated as PlotsResult items because PlotAdapter is typed on them. Each call
     * replaces both the adapter and the item click listener.
     */
    private void setupAdapter(List gardens) {
        plotAdapter = new PlotAdapter(this, gardens);
        plotListView.setAdapter(plotAdapter);
        plotListView.setOnItemClickListener((parent, view, position, id) -> onPlotItemClick(parent, view, position, id));
    }

    private void onPlotItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one header, tapping the header gives position 0 and index -1, which is ignored.
        // Tapping position 3 reads adapter item 2.
        if (position - plotListView.getHeaderViewsCount() < 0) return;
        PlotsResult plot = plotAdapter.getItem(position - plotListView.getHeaderViewsCount());
        // The tapped garden is already the default, so there is nothing to switch.
        if (plot.getIsDefault() == 1) {
            return;
        }
        // An isGardenValid of 1 marks a garden as unusable, and PlotAdapter draws it in gray. It
        // shows a dialog instead of being switched to.
        if (plot.getIsGardenValid() == 1) {
            showUnavailableDialog();
            return;
        }
        setCurrentGarden(plot);
    }

    /**
     * The welcome screen is opened before finishAllActivity closes every activity, this one
     * included. This keeps a screen on the stack after modules are deleted.
     */
    private void onLogoutConfirm(MaterialDialog dialog, DialogAction which) {
        ModuleUtil.deleteAllModules();
        showCustomToast("退出登录成功！");
        openActivity(WelcomeActivity.class);
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Each row shows the default marker and the plot address. The address is dark for usable
     * gardens and gray otherwise.
     */
    class PlotAdapter extends CommonAdapter<PlotsResult> {

        private Context context;

        public PlotAdapter(Context context, List<PlotsResult> datas) {
            super(context, R.layout.item_plot, datas);
            this.context = context;
        }


        @Override
        protected void convert(ViewHolderHelper helper, int position, PlotsResult item) {
            ImageView ivIsDefault = helper.getView(R.id.ivIsDefault);
            if (item.getIsDefault() == 1) {
                ivIsDefault.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so addresses stay aligned
                // whether or not a row is default.
                ivIsDefault.setVisibility(View.INVISIBLE);
            }
            helper.setText(R.id.tvPlotAddress, RepairsUtil.getPlotAddress(item));
            helper.setTextColor(R.id.tvPlotAddress, context.getResources().getColor(item.getIsGardenValid() == 0 ? R.color.color_333333 : R.color.color_999999));

        }
    }

    /**
     * This call can only reveal the header, never hide it. A null or empty result leaves the
     * header as the layout defines it.
     */
    private void checkTenantInfo() {
        HttpClient.get(this)
                .url("https://shop.community.example/aapi/getTenantInfoList/" + PreferenceUtils.getInt2("userId"))
                .build()
                .execute(new BaseCallback<PlotVerifyResult>(this, this) {
                    @Override
                    public void onSuccess(PlotVerifyResult plotVerifyResult, int i) {
                        List<PlotVerifyModel> models = plotVerifyResult.result;
                        if (models != null && models.size() > 0) {
                            headerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * An empty server list keeps the old rows and marks the user as a tourist. A non-empty list
     * replaces the rows and sets the type from the saved defaults. Both paths refresh the adapter
     * and end in the logout dialog.
     */
    private void onPlotsLoaded(PlotsListResult plotsResult) {
        LogUtils.logDebug("将小区列表写入数据库");
        for (int i = 0; i < plotsResult.getList().size(); i++) {
            LogUtils.logDebug("plotInfo -> " + plotsResult.getList().get(i).toString());
        }
        // The table is opened by name and kept in the field so refreshAdapterFromDb reads the same
        // database.
        database = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey);
        List<PlotsResult> oldPlotsList = database.findAll(PlotsResult.class);
        if (plotsResult.getList().size() > 0) {
            //清除旧的小区数据
            if (oldPlotsList.size() > 0) {
                for (int i = 0; i < oldPlotsList.size(); i++) {
                    // Old rows are deleted one by one. On an SQLiteException the whole table is
                    // cleared with deleteAll and the loop stops.
                    try {
                        database.delete(oldPlotsList.get(i));
                    } catch (SQLiteException e) {
                        database.deleteAll(PlotsResult.class);
                        break;
                    }
                }
            }
            List<PlotsResult> plotsList = plotsResult.getList();
            for (int i = 0; i < plotsList.size(); i++) {
                // A default garden stays default only if it is usable, and its id is then stored
                // under key.garden.id. A default that is not usable is demoted to 0 before saving.
                // For example, with A default and usable plus B not default, A's id is stored and
                // the type becomes USERTYPE_USER. If A were not usable, no default row is saved
                // and the type becomes USERTYPE_USERTOURIST.
                if (plotsList.get(i).getIsDefault() == 1) {
                    if (plotsList.get(i).getIsGardenValid() == 0) {
                        PreferenceUtils.putInt2("key.garden.id", plotsList.get(i).getId());
                    } else {
                        plotsList.get(i).setIsDefault(0);
                    }
                }
                database.save(plotsList.get(i));
            }
            // The user type is derived from what was actually saved, after the demotion above.
            List<PlotsResult> defaultList = database.findAllByWhere(PlotsResult.class, "isDefault=1");

            if (defaultList.size() < 1) {
                ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
            } else {
                ACacheUtil.saveUserType("USERTYPE_USER");
            }
        } else {
            ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
        }

        // The adapter is filled from the table, so it shows the kept old rows when the server list
        // was empty.
        refreshAdapterFromDb();
        // The dialog cannot be cancelled, so confirming, which logs out, is the only way on. It
        // appears after every successful load, including after a switch or an add.
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("提示：")
                .content("请重新登录，刷新选择小区")
                .positiveText("确定")
                .onPositive((dialog, which) -> onLogoutConfirm(dialog, which))
                .show();
    }

    private void refreshAdapterFromDb() {
        List<PlotsResult> myhouses = database.findAll(PlotsResult.class);
        plotAdapter.replaceAll(myhouses);
    }

    /**
     * The new current garden is sent to the server by room id. Success reloads the list, and that
     * reload leads to the logout prompt.
     */
    private void setCurrentGarden(final PlotsResult plot) {
        onEmpty();
        database = DbHelper.openNamedDatabase(MyPlotActivity.this, AppConstants.userPlotsKey);
        // The int room id is turned into a form field string by concatenation.
        FormBody body = new FormBody.Builder().add("roomId", plot.getRoomId() + "").build();
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.community.example/aapi/self/currGarden")
                .requestBody(body)
                .build()
                .execute(new BaseCallback<HttpResponse>(MyPlotActivity.this, MyPlotActivity.this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        loadPlots();
                    }
                });
    }

    /**
     * The dialog has only a confirm button, which just closes it.
     */
    private void showUnavailableDialog() {
        new MaterialDialog.Builder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .content("该房间暂不可用")
                .positiveText("确定")
                .show();
    }
}
