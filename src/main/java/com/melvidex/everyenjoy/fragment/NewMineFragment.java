/*
 * Profile screen that fills its views from locally stored data and sends each tapped menu row to
 * its activity. initView wires every row to onClick through SafeClickListener, shows the cached
 * user name, avatar and default plot, then asks the server for fresh user info. If the current
 * userId has no stored user record, showUserInfo logs out: it wipes stored credentials and tokens
 * and opens the login screen. Event code 30090 makes the screen reread the user record, and the
 * tap on the message row posts event 3872 for other subscribers.
 */
package com.melvidex.everyenjoy.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.MemberManagementActivity;
import com.melvidex.everyenjoy.activity.SettingActivity;
import com.melvidex.everyenjoy.activity.account.MyInfoActivity;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.plot.AddToPlotActivity;
import com.melvidex.everyenjoy.activity.plot.MyPlotActivity;
import com.melvidex.everyenjoy.activity.praise.NewPraiseListActivity;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.FragmentNewMineBinding;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.UserInfoResult;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewMineFragment extends BaseFragment<FragmentNewMineBinding> {

    /**
     * Reads every plot from the database opened under AppConstants.userPlotsKey. If the table is
     * empty, the label shows the fixed text "无". Otherwise each plot with isDefault == 1 writes
     * its name into the label, so with several the last one wins, and with none the label keeps
     * its previous text.
     */
    private void showLivingPlot() {
        List<PlotsResult> plotsResults = DbHelper.openNamedDatabase(getActivity(), AppConstants.userPlotsKey)
                .findAll(PlotsResult.class);
        if (plotsResults.size() > 0) {
            for (PlotsResult plot : plotsResults) {
                if (plot.getIsDefault() == 1) {
                    getBinding().fragmentNewMineGarden.setText(getString(R.string.label_mine_live_in, plot.getName()));
                }
            }
        } else {
            getBinding().fragmentNewMineGarden.setText("无");
        }
    }

    /**
     * Two lookups by the stored userId are made. The default database only confirms the record
     * exists, and a missing record leads to logout. The displayed record is then the first match
     * from openDatabase(getActivity(), false).
     */
    private void showUserInfo() {
        List<UserBean> queryBeans = DbHelper.getDefaultDatabase()
                .findAllByWhere(UserBean.class, "id=" + PreferenceUtils.getInt2("userId"));
        if (null == queryBeans || queryBeans.size() == 0) {
            logout();
            return;
        }
        List<UserBean> beans = DbHelper.openDatabase(getActivity(), false)
                .findAllByWhere(UserBean.class, "id=" + PreferenceUtils.getInt2("userId"));
        UserBean bean = beans.get(0);
        LogUtils.logWarning("userInfo : " + bean.getAvatarUri());
        // An empty or null avatar URI skips the image load, so the view keeps its layout image.
        if (!TextUtils.isEmpty(bean.getAvatarUri())) {
            ImageLoader2
                    .getInstance()
                    .displayCropped(getActivity(), bean.getAvatarUri(), getBinding().fragmentNewMineAvatar);
        }
        getBinding().fragmentNewMineName.setText(bean.getNickName());
    }

    @Override
    protected void onReceiveEvent(Event event) {
        // Only code 30090 is handled, and it reruns showUserInfo.
        if (event.getCode() == 30090) {
            showUserInfo();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View getPlaceholderView() {
        return null;
    }

    /**
     * Plots are reread on every tap so that rows 1, 7 and 9 act on the current bound status, not
     * on what was loaded in initView.
     */
    public void onClick(View v) {
        List<PlotsResult> plotsResults = DbHelper
                .openNamedDatabase(getContext(), AppConstants.userPlotsKey)
                .findAll(PlotsResult.class);
        int id = v.getId();
        if (id == R.id.fragment_new_mine_item_1) {
            if (plotsResults.size() > 0) {
                openActivity(MyPlotActivity.class);
            } else {
                // The "have_home" flag is set to false before the add-plot screen opens, for the
                // case where the user has no plot yet.
                PreferenceUtils.putBoolean2("have_home", false);
                openActivity(AddToPlotActivity.class);
            }
        } else if (id == R.id.fragment_new_mine_item_2) {
            openActivity(MyMesssageListActivity.class);
            // Reset the stored push type once the message list is opened
            if (PreferenceUtils.getInt2("JPushType2") == 3) {
                PreferenceUtils.remove2("JPushType2");
            }
            Event<String> message = new Event<>(3872);
            EventBus.getDefault().post(message);
        } else if (id == R.id.fragment_new_mine_item_5) {
            UniMpManager.getInstance().updateAndOpen(getContext(), this, "__UNI__XXXXXXX", "pages/score/score-list?action=redirect");
        } else if (id == R.id.fragment_new_mine_item_7) {
            // Rows 7 and 9 need at least one bound plot; with none, a message is shown and no
            // activity opens.
            if (plotsResults.size() == 0) {
                showMessage("请先绑定小区");
                return;
            }
            openActivity(NewPraiseListActivity.class);
        } else if (id == R.id.fragment_new_mine_item_8) {
            openActivity(SettingActivity.class);
        } else if (id == R.id.fragment_new_mine_avatar_layout) {
            openActivity(MyInfoActivity.class);
        } else if (id == R.id.fragment_new_mine_item_9) {
            if (plotsResults.size() == 0) {
                showMessage("请先绑定小区");
                return;
            }
            openActivity(MemberManagementActivity.class);
        }
    }

    @Override
    protected void initView() {
        getBinding().fragmentNewMineItem1.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewMineItem2.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewMineItem5.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewMineItem7.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewMineItem8.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewMineItem9.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().fragmentNewMineAvatarLayout.setOnClickListener(new SafeClickListener(this::onClick));
        // Cached data is drawn first, and fetchUserInfo then runs asynchronously; its result does
        // not redraw these views.
        showUserInfo();
        showLivingPlot();

        fetchUserInfo();
    }

    /**
     * Resets the clause-read flag and sets userId to 0, which makes later lookups by id find no
     * record. It empties the fsToken, Cookie and imToken strings and clears staff info, the
     * HttpClient token and the analytics account. It opens the login activity before AppManager
     * finishes all activities.
     */
    private void logout() {
        showMessage("登录超时");
        PreferenceUtils.putBoolean2("key.clause.read", false);
        PreferenceUtils.putInt2("userId", 0);

        PreferenceUtils.putString2("fsToken", "");
        PreferenceUtils.putString2("Cookie", "");
        PreferenceUtils.putString2("imToken", "");
        UserUtil.clearStaffInfo();
        HttpClient.clearToken();
        MANServiceProvider.getService().getMANAnalytics().updateUserAccount("", "");
        openActivity(NewLoginActivity.class);
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisibleResume() {

    }

    /**
     * Sends the stored cookie. On success it passes the returned user token to
     * HttpClient.updateToken and stores the staff info; neither the database nor the screen is
     * touched.
     */
    private void fetchUserInfo() {
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/self/info")
                .build()
                .execute(new BaseCallback<UserInfoResult>(getContext()) {
                    @Override
                    public void onSuccess(UserInfoResult result, int id) {
                        HttpClient.updateToken(result.user.getToken());
                        UserUtil.saveStaffInfo(result.staff);
                    }
                });
    }
}
