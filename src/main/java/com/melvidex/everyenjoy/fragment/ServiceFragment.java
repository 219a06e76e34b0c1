/*
 * Shows the service modules in a two-column grid, with a spacer at the top as tall as the status
 * bar. The module list is loaded through ModuleUtil, and the grid adapter is created only when
 * that data arrives. Module taps are checked against the current user type first: tourists and
 * users without a bound room get a prompt, and every other type has the tap handled by ModuleUtil.
 */
package com.melvidex.everyenjoy.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.adapter.ModuleAdapter;
import com.melvidex.everyenjoy.databinding.FragmentServiceBinding;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.listener.ModuleListener;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.ACacheUtil;
import com.melvidex.everyenjoy.util.ModuleUtil;

import java.util.List;

public class ServiceFragment extends BaseFragment<FragmentServiceBinding> {
    private RecyclerView moduleRecycler;
    private ModuleAdapter moduleAdapter;

    @Override
    protected View getPlaceholderView() {
        return null;
    }

    /**
     * Compares the cached user type against two fixed states; any other value is treated as a full
     * user.
     */
    private void onModuleClick(ModuleBean moduleBean) {
        String currentUserState = ACacheUtil.getUserType();
        if (currentUserState.equals("USERTYPE_TOURIST")) {
            showMessage("请先登录");
        } else if (currentUserState.equals("USERTYPE_USERTOURIST")) {
            showMessage("请先绑定房间");
        } else {
            ModuleUtil.onModuleClick(this, moduleBean);
        }
    }

    private void setupModules() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        moduleRecycler.setLayoutManager(gridLayoutManager);
        // The adapter is set inside the callback, so the grid stays empty until the data is
        // delivered.
        ModuleUtil.getAllModuleData(new ModuleUtil.OnModuleDataListener() {
            @Override
            public void onSearched(List<ModuleBean> moduleBeanList) {
                super.onSearched(moduleBeanList);

                //展示
                moduleAdapter = new ModuleAdapter(getContext(), moduleBeanList, R.layout.item_module_normal_simple,
                        (position, moduleBean) -> onModuleClick(position, moduleBean), ModuleListener.FLAG_ADD, true);
                moduleRecycler.setAdapter(moduleAdapter);

                // Closes the Realm only after the list has been passed to the adapter.
                ModuleUtil.closeRealm();
            }

            private void onModuleClick(int position, ModuleBean moduleBean) {
                ServiceFragment.this.onModuleClick(moduleBean);
            }
        });
    }

    /**
     * 设置temp的高度，把顶部的区域空出来
     */
    private void adjustTopPadding() {
        Rect rect = new Rect();
        // Without an activity the rect stays all zeros, so the spacer gets zero height.
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(rect);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                rect.top);
        getBinding().fragmentNewHomeTemp.setLayoutParams(params);
    }

    @Override
    protected void initView() {
        adjustTopPadding();
        // Must be assigned before setupModules, because the data callback sets the adapter on this
        // recycler.
        moduleRecycler = getBinding().activityShortcutContent;
        setupModules();
    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onReceiveEvent(Event eventCenter) {

    }
}
