/*
 * Lets the user pick which home modules appear, using two four-column grids: selected on top and
 * unselected below. initViews binds the views, then loadSelectedModules fetches the selected list,
 * builds its adapter and drag helper, and only then calls loadUnselectedModules. This chain makes
 * sure selectedAdapter exists before the lower grid's click handler or toggleEditMode touches it.
 * The right toolbar action enters edit mode, where taps move modules between the grids. Leaving
 * edit mode saves the selected list, posts an Event and switches back. A blur is drawn onto the
 * main layout in onViewReady and removed in onResume.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.ModuleAdapter;
import com.melvidex.everyenjoy.databinding.ActivityModuleManagementBinding;
import com.melvidex.everyenjoy.drag.CustomItemTouchHelper;
import com.melvidex.everyenjoy.drag.CustomItemTouchHelperCallback;
import com.melvidex.everyenjoy.drag.ListDragListener;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.listener.ModuleListener;
import com.melvidex.everyenjoy.model.ModuleBean;
import com.melvidex.everyenjoy.util.ModuleUtil;
import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import de.greenrobot.event.EventBus;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class ModuleManagementActivity extends NewBaseActivity<ActivityModuleManagementBinding> {

    /**
     * Upper limit for the selected grid. onRightClick also requires at least 3, so saving needs
     * exactly three modules.
     */
    private final int maxSelectedCount = 3;
    RecyclerView selectedRecycler;
    RecyclerView unselectedRecycler;
    RelativeLayout blurLayout;
    private ModuleAdapter selectedAdapter;
    private ModuleAdapter unselectedAdapter;
    /**
     * Null until attachDragHelper runs; toggleEditMode uses it to turn dragging on or off.
     */
    private CustomItemTouchHelperCallback dragCallback;

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private void handleModuleClick(ModuleBean model) {
        ModuleUtil.onModuleClick(this, model);
    }

    private void loadUnselectedModules() {
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable while laying
        // items out in 4 columns.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        unselectedRecycler.setLayoutManager(mLayoutManager);
        ModuleUtil.getUnSelectedModule(new ModuleUtil.OnModuleDataListener() {
            @Override
            public void onSearched(List<ModuleBean> savedList) {
                super.onSearched(savedList);
                // The adapter is created only on the first callback; later callbacks reuse it and
                // do not apply the new savedList.
                if (unselectedAdapter == null) {
                    unselectedAdapter = new ModuleAdapter(ModuleManagementActivity.this, savedList, R.layout.item_module_bottom, (position, item) -> {
                        // Ignores clicks for an item that is no longer in this adapter's data.
                        if (unselectedAdapter.getData().contains(item)) {
                            if (unselectedAdapter.isEditing2()) {
                                // For example, with 3 modules already selected, the toast shows
                                // and the tapped module stays where it is.
                                if (selectedAdapter.getData().size() >= maxSelectedCount) {
                                    ToastProxy.showResourceToast(R.string.tip_max);
                                    return;
                                }
                                // The item is removed here before it is added above, so it sits in
                                // only one list.
                                unselectedAdapter.removeItem(position);
                                selectedAdapter.addItem(item);
                            } else {
                                // Outside edit mode, a tap opens the module through ModuleUtil.
                                handleModuleClick(item);
                            }
                        }
                    }, ModuleListener.FLAG_ADD, false);
                }
                // Item animators are reset on each callback, with 400 ms scale-in add and remove
                // animations.
                unselectedRecycler.setItemAnimator(new ScaleInAnimator());
                unselectedRecycler.getItemAnimator().setAddDuration(400);
                unselectedRecycler.getItemAnimator().setRemoveDuration(400);
                unselectedRecycler.setAdapter(unselectedAdapter);
                unselectedRecycler.setBackgroundResource(R.color.white);
            }
        });
    }

    private void initModuleLists() {
        loadSelectedModules();
    }

    private void loadSelectedModules() {
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        selectedRecycler.setLayoutManager(mLayoutManager);
        ModuleUtil.getSelectedModule(new ModuleUtil.OnModuleDataListener() {
            @Override
            public void onSearched(List<ModuleBean> savedList) {
                super.onSearched(savedList);
                if (selectedAdapter == null) {
                    selectedAdapter = new ModuleAdapter(ModuleManagementActivity.this, savedList, R.layout.item_module_header, (position, item) -> {
                        if (selectedAdapter.getData().contains(item)) {
                            if (selectedAdapter.isEditing2()) {
                                selectedAdapter.removeItem(position);
                                // Moving an item back down has no count limit.
                                unselectedAdapter.addItem(item);
                            } else {
                                handleModuleClick(item);
                            }
                        }
                    }, ModuleListener.FLAG_REMOVE, false);
                }
                selectedRecycler.setItemAnimator(new ScaleInAnimator());
                selectedRecycler.getItemAnimator().setAddDuration(400);
                selectedRecycler.getItemAnimator().setRemoveDuration(400);
                selectedRecycler.setAdapter(selectedAdapter);
                // Only the selected grid gets drag support.
                attachDragHelper();
                selectedRecycler.setBackgroundResource(R.color.white);
                // The lower grid loads only after the upper adapter exists.
                loadUnselectedModules();
            }
        });
    }

    private void removeBlur() {
        Blurry.delete(blurLayout);
    }

    private void attachDragHelper() {
        // The drag listener is given the adapter together with its own data list.
        dragCallback = new CustomItemTouchHelperCallback(new ListDragListener<>(selectedAdapter, selectedAdapter.getData()));
        new CustomItemTouchHelper(dragCallback).attachToRecyclerView(selectedRecycler);
    }

    private void toggleEditMode() {
        // Each adapter's flag is flipped on its own. The right text follows the unselected
        // adapter's flag, and dragging follows the selected adapter's flag.
        this.selectedAdapter.setEditing2(!selectedAdapter.isEditing2());
        unselectedAdapter.setEditing2(!unselectedAdapter.isEditing2());
        showRightText(getString(unselectedAdapter.isEditing2() ? R.string.label_complete : R.string.label_setting));
        selectedAdapter.notifyDataSetChanged();
        unselectedAdapter.notifyDataSetChanged();
        dragCallback.setDragEnabled(selectedAdapter.isEditing2());
    }

    @Override
    protected void onRightClick() {
        // In edit mode this validates and saves. Otherwise it enters edit mode, but only once the
        // lower adapter exists, which by the load chain means both grids are ready.
        if (selectedAdapter != null && selectedAdapter.isEditing2()) {
            if (selectedAdapter.getData().size() < 3) {
                ToastProxy.showResourceToast(R.string.tip_min);
                return;
            }
            ModuleUtil.saveHomeModules(selectedAdapter.getData(), new ModuleUtil.OnModuleDataListener() {
                @Override
                public void onSaved() {
                    super.onSaved();
                    // Posts an Event on the default EventBus, then leaves edit mode.
                    Event event = new Event<>(30070);
                    EventBus.getDefault().post(event);
                    // Edit mode ends only after onSaved fires, so the screen stays editable until
                    // the save reports back.
                    toggleEditMode();
                }
            });
        } else if (unselectedAdapter != null) {
            toggleEditMode();
        }
    }

    @Override
    protected void initViews() {
        // The views are assigned before initModuleLists, because its callbacks use them.
        selectedRecycler = getBinding().activityModuleManagementHeader;
        unselectedRecycler = getBinding().activityModuleManagementAll;
        blurLayout = getBinding().activityModuleMainLayout;
        setToolbarTitle(getString(R.string.more));
        showRightText(getString(R.string.label_setting));
        leftLayout.setVisibility(View.VISIBLE);
        initModuleLists();
    }

    @Override
    protected void onDestroy() {
        // The Realm used by ModuleUtil is closed before the base class tears down.
        ModuleUtil.closeRealm();
        super.onDestroy();
    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press hides the keyboard, finishes the screen and consumes the event; other
        // keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            hideKeyboardAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any blur from blurLayout each time the screen resumes.
        removeBlur();
    }

    @Override
    public void onViewReady() {
        LogUtils.logInfo("null == mMainLayout" + (null == blurLayout));
        // Blurs blurLayout with radius 10 and sampling 8.
        Blurry.with(this).radius(10).sampling(8).onto(blurLayout);

    }
}
