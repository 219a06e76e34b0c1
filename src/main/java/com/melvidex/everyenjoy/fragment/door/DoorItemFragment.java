/*
 * One item page for a BLE door that shows the device name and a signal-strength icon. A tap posts
 * an EVENT_DOOR_SELECT event carrying the bound model through EventBus. bindDoor can run before or
 * after the view exists. viewReady holds drawing back until onViewCreated has looked up the views,
 * and that method then draws whatever was bound earlier.
 */
package com.melvidex.everyenjoy.fragment.door;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.databinding.ItemThirdDoorBinding;
import com.melvidex.everyenjoy.fragment.base.BaseFragment;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.dorvator.ble.door.BleDoorModel;

import de.greenrobot.event.EventBus;

public class DoorItemFragment extends BaseFragment<ItemThirdDoorBinding> {

    /**
     * Receivers compare Event codes against this value to recognise a door selection.
     */
    public static final int EVENT_DOOR_SELECT = 12577;

    private TextView nameView;
    private ImageView signalView;

    private BleDoorModel doorDevice;
    private boolean viewReady;

    /**
     * This only sets the alive flag and does nothing before a door is bound.
     */
    public void setChecked(boolean checked) {
        if (doorDevice != null) {
            doorDevice.setAlive(checked);
        }
    }

    private void postDoorSelected(View v) {
        // The event carries the bound model, which is still null if nothing was bound.
        EventBus.getDefault().post(new Event<BleDoorModel>(EVENT_DOOR_SELECT,doorDevice));
    }

    /**
     * The first call keeps the given model. Later calls keep that same object, mark it alive and
     * take the new device from the argument, so a fresh scan updates the signal icon.
     */
    public void bindDoor(BleDoorModel doorDevice) {
        if (this.doorDevice == null) {
            this.doorDevice = doorDevice;
        } else {
            this.doorDevice.setAlive(true);
            this.doorDevice.setDevice(doorDevice.getDevice());
        }
        refreshView();
    }

    private void refreshView() {
        // Both conditions are needed: a bound door, and views that onViewCreated has already
        // looked up.
        if (null != doorDevice && viewReady) {
            nameView.setText(doorDevice.getDisplayName());
            signalView.setImageResource(getSignalIcon(doorDevice.getDevice().getRssi()));
        }
    }

    /**
     * Maps RSSI in dBm to four levels with strict lower bounds. For example, -65 gives level 3,
     * -75 gives level 2, -85 gives level 1, and -90 or lower gives level 0.
     */
    private int getSignalIcon(int rssi) {
        int result;

        if (rssi > -70) {
            result = R.drawable.signal_level_3;
        } else if (rssi > -80) {
            result = R.drawable.signal_level_2;
        } else if (rssi > -90) {
            result = R.drawable.signal_level_1;
        } else {
            result = R.drawable.signal_level_0;
        }

        return result;
    }
    
    @Override
    protected void initView() {
    
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        nameView = getBinding().itemThirdDoorName;
        signalView = getBinding().itemThirdDoorRssiIcon;

        // The flag is set before refreshView, so a door bound before the view existed is drawn
        // now.
        viewReady = true;
        refreshView();

        getBinding().getRoot().setOnClickListener(new SafeClickListener(this::postDoorSelected));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected View getPlaceholderView() {
        return null;
    }

    @Override
    protected void onReceiveEvent(Event eventCenter) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void onVisiblePause() {

    }
}
