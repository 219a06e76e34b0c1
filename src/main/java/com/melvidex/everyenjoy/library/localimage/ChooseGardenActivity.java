/*
 * Lists the gardens from the extras with their distances. Tapping one sends that garden and the
 * image path to ChooseMaintainTypeActivity or straight to PhotoMarkActivity. handleExtras must
 * fill gardenList before initViews builds the adapter from it. Both next screens are started with
 * PhotoPicker.REQUEST_GARDEN_CHOOSE. When that request returns, this screen copies the result code
 * and finishes, so the chain closes together.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.databinding.ActivityChooseGardenBinding;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.gyf.immersionbar.ImmersionBar;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseGardenActivity
        extends BaseAppCompatActivity<ActivityChooseGardenBinding>
        implements ItemClickListener<GardenGpsEntity> {

    /**
     * Extra keys read in handleExtras; callers must send these exact strings.
     */
    public static final String GARDEN_LIST_KEY = "BUNDLE_KEY_GARDEN_LIST";
    public static final String MAINTAIN_TYPE_NAME_KEY = "BUNDLE_KEY_MAINTAIN_TYPE_NAME";
    public static final String ADD_TYPE_ABLE_KEY = "BUNDLE_KEY_ADD_TYPE_ABLE";
    private ArrayList<GardenGpsEntity> gardenList;
    private String maintainTypeName;
    /**
     * When true and no maintain type name came in, a tap goes through the type picker first.
     */
    private boolean addTypeAble;
    /**
     * Read under the literal key "bundle.key.path" and forwarded unchanged to the next screen.
     */
    private String path;

    @Override
    protected void handleExtras(Bundle extras) {
        path = extras.getString("bundle.key.path");
        // Unchecked cast of the serialized list. It is null if the extra is absent.
        gardenList = (ArrayList<GardenGpsEntity>) extras.getSerializable(GARDEN_LIST_KEY);
        maintainTypeName = extras.getString(MAINTAIN_TYPE_NAME_KEY);
        addTypeAble = extras.getBoolean(ADD_TYPE_ABLE_KEY);
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private void initRecyclerView() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_garden);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // GardenListAdapter builds each row holder and reports taps back to this activity's
        // onItemClick.
        DefaultAdapter adapter = new DefaultAdapter<>(this, gardenList, R.layout.item_garden_list, new GardenListAdapter(rv, this));
        rv.addItemDecoration(new RecycleViewDivider(
                this, 1));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        final TextView txtTitle = (TextView) findViewById(R.id.toolbar_title);
        txtTitle.setText(getString(R.string.dialog_garden_list_title));

        findViewById(R.id.layoutBack).setOnClickListener(view -> onBackClick(view));

        initRecyclerView();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the next screen's result is handled; its code is copied so this screen's caller
        // sees the same outcome.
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

    @Override
    public void onItemClick(int position, GardenGpsEntity data) {
        // Goes to the type picker only when there is no type name and adding is allowed. For
        // example, an empty name with addTypeAble false goes straight to photo marking.
        if (TextUtils.isEmpty(maintainTypeName) && addTypeAble) {
            startMaintainTypeActivity(data, path);
        } else {
            startPhotoMarkActivity(data, path);
        }
    }

    private void startMaintainTypeActivity(GardenGpsEntity data, String path) {
        Intent intent = new Intent(this, ChooseMaintainTypeActivity.class);
        Bundle bundle = new Bundle();
        // A null garden leaves the key out, so the next screen reads null for it.
        if (data != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", data);
        }
        bundle.putString("bundle.key.path", path);
        intent.putExtras(bundle);
        startActivityForResult(intent, PhotoPicker.REQUEST_GARDEN_CHOOSE);
    }

    private void startPhotoMarkActivity(GardenGpsEntity data, String path) {
        Intent intent = new Intent(this, PhotoMarkActivity.class);
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", data);
        }
        if (!TextUtils.isEmpty(maintainTypeName)) {
            // Uses the same " - " prefix as ChooseMaintainTypeActivity, so the name "Pruning"
            // arrives as " - Pruning".
            bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", " - " + maintainTypeName);
        }
        bundle.putString("bundle.key.path", path);
        intent.putExtras(bundle);
        startActivityForResult(intent, PhotoPicker.REQUEST_GARDEN_CHOOSE);
    }

    /**
     * Builds the garden row holders and keeps the RecyclerView as inflation parent plus the
     * listener that receives taps.
     */
    public static class GardenListAdapter
            extends BodyListener<GardenGpsEntity> {
        private RecyclerView recyclerView;
        private ItemClickListener<GardenGpsEntity> itemClickListener;

        public GardenListAdapter(RecyclerView recyclerView, ItemClickListener<GardenGpsEntity> itemClickListener) {
            this.recyclerView = recyclerView;
            this.itemClickListener = itemClickListener;
        }

        @Override
        public CustomHolder getBodyHolder(Context mContext, final List<GardenGpsEntity> mList, int itemID) {
            // Inflated against the RecyclerView for its layout params but not attached, because
            // the RecyclerView adds the view itself.
            return new CustomHolder<GardenGpsEntity>(mList, LayoutInflater.from(mContext).inflate(itemID, recyclerView, false)) {
                // Reads the holder's listener field, which setOnTOnToolsItemClickListener fills in
                // initView, so a tap works only after the row is bound.
                private void handleItemClick(final int position, final List data, View v) {
                    ((ItemClickListener) listener).onItemClick(position, data.get(position));
                }

                @Override
                public void initView(final int position, final List<GardenGpsEntity> data, Context mContext) {
                    super.initView(position, data, mContext);
                    setOnTOnToolsItemClickListener(GardenListAdapter.this.itemClickListener);
                    // The int cast drops any fraction, so a distance of 12.9 shows as "Name
                    // (12m)".
                    holderHelper.setText(R.id.tv_name, data.get(position).getName() + " (" + (int) data.get(position).getDistance() + "m)");
                    // The lambda captures the position this row was bound with; rebinding replaces
                    // the listener.
                    itemView.setOnClickListener(view -> handleItemClick(position, data, view));
                }
            };
        }
    }

}
