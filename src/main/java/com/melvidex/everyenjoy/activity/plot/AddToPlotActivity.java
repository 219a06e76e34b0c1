/*
 * Loads the signed-in user's gardens after the parent activity reports success, replaces the
 * locally stored garden rows with them, and then leaves the screen. onSuccess starts a gardens
 * request, and its success triggers loadPlotList, which fetches the list again and hands it to
 * savePlotList. savePlotList writes the database rows and the default-garden preference and sets
 * the user type from whether the list is empty. It then either notifies subscribers through
 * EventBus and finishes, or forces the user back to the welcome screen.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsListResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.util.ACacheUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 用户添加小区
 */
public class AddToPlotActivity extends BindPlotActivity {
    public static final int ADD_PLOT_REQUEST_CODE = 88;

    /**
     * Sends the Cookie header stored in preferences so the gardens endpoint answers for the
     * current session.
     */
    private void loadPlotList() {
        LogUtils.logDebug("获取小区列表");
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/self/gardens")
                .build()
                .execute(new BaseCallback<PlotsListResult>(this, this) {
                    @Override
                    public void onSuccess(PlotsListResult response, int id) {
                        savePlotList(response);
                    }
                });
    }

    /**
     * 将小区列表 写入本地数据库,并且跳转，刷新上一页
     */
    private void savePlotList(PlotsListResult response) {
        LogUtils.logDebug("将小区列表写入数据库");
        DbManager dbManager = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey);
        List<PlotsResult> localList = dbManager.query(PlotsResult.class);
        // An empty response keeps the existing local rows and only marks the user as a tourist. A
        // non-empty one replaces every row.
        if (response.getList().size() > 0) {
            if (localList.size() > 0) {
                try {
                    // Rows are deleted one by one. If any delete throws SQLiteException, the whole
                    // PlotsResult table is cleared instead, so no old rows remain next to the new
                    // ones.
                    for (int i = 0; i < localList.size(); i++) {
                        dbManager.delete(localList.get(i));
                    }
                } catch (SQLiteException e) {
                    dbManager.deleteAll(PlotsResult.class);
                }

            }
            List<PlotsResult> list = response.getList();
            for (int i = 0; i < list.size(); i++) {
                // Only a default entry whose isGardenValid is 0 becomes the stored garden id. For
                // example, (isDefault 1, isGardenValid 0, id 5) stores 5 under key.garden.id,
                // while (isDefault 1, isGardenValid 1) is saved with isDefault reset to 0.
                if (list.get(i).getIsDefault() == 1) {
                    if (list.get(i).getIsGardenValid() == 0) {
                        PreferenceUtils.putInt2("key.garden.id", list.get(i).getId());
                    } else {
                        list.get(i).setIsDefault(0);
                    }
                }
                dbManager.save(list.get(i));
            }
            LogUtils.logDebug("addToPlot-----------size > 0");
            ACacheUtil.saveUserType("USERTYPE_USER");
        } else {
            LogUtils.logDebug("addToPlot-----------size < 0");
            ACacheUtil.saveUserType("USERTYPE_USERTOURIST");
        }
        // The have_home flag picks the exit path. With it set, subscribers get an event carrying
        // ADD_PLOT_REQUEST_CODE so the previous screen can refresh.
        if (PreferenceUtils.getBoolean3("have_home")) {
            Event event = new Event<>(ADD_PLOT_REQUEST_CODE);
            EventBus.getDefault().post(event);
            finish();
        } else {
            // Without have_home the dialog cannot be dismissed, so its single button is the only
            // way forward.
            new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .title("提示：")
                    .content("请重新登录，刷新选择小区")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens WelcomeActivity and then finishes every activity tracked by
                            // AppManager, which returns the user to the start of the app.
                            countDownTimer.onFinish();
                            showToast("退出登录成功！");
                            openActivity(WelcomeActivity.class);
                            AppManager.getInstance().finishAllActivity();
                        }
                    }).show();
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        showLoading();
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/self/gardens")
                .build()
                .execute(new BaseCallback<PlotsListResult>(this, this) {
                    @Override
                    public void onSuccess(PlotsListResult response, int id) {
                        loadPlotList();
                    }
                });
    }

}
