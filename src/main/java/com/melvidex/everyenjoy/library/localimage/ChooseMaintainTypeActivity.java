/*
 * Lets the user pick a level-one maintain type for the garden from the extras before going on to
 * PhotoMarkActivity. initViews binds the list to maintainTypes and starts loadMaintainTypes. That
 * method fetches the garden's types, keeps the level-one entries and refreshes the adapter.
 * Picking a row or tapping skip calls openPhotoMark. A network error, a non-zero response code or
 * a parse failure also goes on, with no type. When PhotoMarkActivity returns, its result code is
 * passed to this screen's caller and this screen finishes.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.response.ApiResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.databinding.ActivityChooseMaintainTypeBinding;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.gyf.immersionbar.ImmersionBar;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseMaintainTypeActivity
        extends BaseAppCompatActivity<ActivityChooseMaintainTypeBinding> {

    private List<ApiResponse.MaintainType> maintainTypes;
    private DefaultAdapter<ApiResponse.MaintainType> adapter;
    private MaterialDialog loadingDialog;
    /**
     * Kept as Serializable and cast to GardenGpsEntity only when its id is needed; null when no
     * garden was passed.
     */
    private Serializable gardenGpsEntity;
    private String path;

    @Override
    protected void handleExtras(Bundle extras) {
        path = extras.getString("bundle.key.path");
        gardenGpsEntity = extras.getSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY");
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        final TextView txtTitle = (TextView) findViewById(R.id.toolbar_title);
        txtTitle.setText("工单类型");

        findViewById(R.id.layoutBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final TextView txtSkip = (TextView) findViewById(R.id.tvRight);
        txtSkip.setText("跳过");
        // Skip goes on without a type, so PhotoMarkActivity gets an empty type string.
        findViewById(R.id.layoutMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoMark(null);
            }
        });

        final RecyclerView rv = (RecyclerView) findViewById(R.id.activity_choose_maintain_type_list);
        rv.setLayoutManager(new LinearLayoutManager(this));

        maintainTypes = new ArrayList<>();
        // The adapter holds the same list instance that loadMaintainTypes fills. The list must
        // therefore be changed in place, not reassigned, for notifyDataSetChanged to show new
        // rows.
        adapter = new DefaultAdapter<>(this, maintainTypes, R.layout.item_choose_maintain_type, new BodyListener<ApiResponse.MaintainType>() {

            @Override
            public CustomHolder<ApiResponse.MaintainType> getBodyHolder(Context mContext, List<ApiResponse.MaintainType> mList, int itemID) {
                return new CustomHolder<ApiResponse.MaintainType>(mContext,mList, itemID) {
                    @Override
                    public void initView(final int position, final List<ApiResponse.MaintainType> data, Context mContext) {
                        // Set on every bind, so a tap opens photo marking with the type at the
                        // row's bound position.
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPhotoMark(data.get(position));
                            }
                        });
                        holderHelper.setText(R.id.item_choose_maintain_type_label, data.get(position).getName());
                    }
                };
            }
        });

        rv.addItemDecoration(new RecycleViewDivider(
                this, 1));

        rv.setAdapter(adapter);

        loadMaintainTypes();
    }

    private void loadMaintainTypes() {
        // The dialog can't be cancelled, so each callback path dismisses it before anything else.
        showLoading();
        HttpClient.request(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .addParams("gardenId", getGardenId())
                .url("https://shop.example/aapi/allMaintainTypes")
                .build()
                .execute(new StringCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        // An error state with a retry action is shown, but the flow still moves on
                        // to photo marking at once.
                        showError("工单类型查询失败");
                        openPhotoMark(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        LogUtils.logDebug("OnResponse maintainTypes -》 " + response);
                        try {
                            ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                            // Any code other than 0 counts as failure: the server's message is
                            // shown and the flow continues without a type.
                            if (apiResponse.getCode() != 0) {
                                showError(apiResponse.getMessage());
                                openPhotoMark(null);
                                return;
                            }

                            // Appends to any rows already present. filterLevelOne throws on a null
                            // data list, and the catch below handles that.
                            maintainTypes.addAll(filterLevelOne(apiResponse.getData()));
                            if (maintainTypes.size() > 0) {
                                hideState();
                                adapter.notifyDataSetChanged();
                            } else {
                                // With no level-one types the screen stays here with a retry
                                // action, unlike the failure paths, which move on.
                                showError("未找到一级分类");
                            }
                        } catch (Exception e) {
                            // Any parse or data error is handled like a failed load: go on to
                            // photo marking without a type.
                            openPhotoMark(null);
                        }

                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        return response.body().string();
                    }
                });
    }

    /**
     * Shows the empty state with the message; tapping it reruns loadMaintainTypes.
     */
    private void showError(String msg) {
        toggleEmpty(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMaintainTypes();
            }
        });
    }

    private String getGardenId() {
        return gardenGpsEntity != null ? String.valueOf(((GardenGpsEntity)gardenGpsEntity).getId()) : "";
    }

    /**
     * Keeps only entries whose level is 1, in server order. For example, levels [1, 2, 1] keep the
     * first and third.
     */
    private List<ApiResponse.MaintainType> filterLevelOne(List<ApiResponse.MaintainType> data) {
        List<ApiResponse.MaintainType> result = new ArrayList<>();
        for (ApiResponse.MaintainType maintainType : data) {
            if (maintainType.getLevel() == 1) {
                result.add(maintainType);
            }
        }
        return result;
    }

    /**
     * Creates the dialog on first use and shows it only if not already visible, so a retry doesn't
     * open a second one.
     */
    public void showLoading() {
        createLoadingDialog();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void openPhotoMark(ApiResponse.MaintainType maintainType) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle.key.path", path);
        // Always set: empty for skip or failure, otherwise " - " plus the name, matching
        // ChooseGardenActivity's format.
        bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", maintainType == null ? "" : " - " + maintainType.getName());
        if (gardenGpsEntity != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", gardenGpsEntity);
        }
        // Passes PhotoPicker.REQUEST_GARDEN_CHOOSE, the code onActivityResult checks before
        // passing the result back.
        openActivityForResult(PhotoMarkActivity.class, PhotoPicker.REQUEST_GARDEN_CHOOSE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PhotoPicker.REQUEST_GARDEN_CHOOSE == requestCode) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(true, 0.5f)
                .init();
    }

    public void createLoadingDialog() {
        if (loadingDialog == null) {
            // Indeterminate progress that the user can't dismiss; only dismissLoading closes it.
            loadingDialog = new MaterialDialog.Builder(this)
                    .content("处理中...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .build();
        }
    }

}
