/*
 * Controller for multi-channel doors whose open command carries a channel number and the date. A
 * single-channel door is opened on channel 1 at once. Otherwise the listener is told the door was
 * found, and a later submitNumber call stores the chosen channel and connects. DoorManager's
 * hasMany state is reset on search, success and failure.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.ble.BleOperationRecord;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.DoorOpenCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class PasswordDoorController extends BleDoorController {

    private String doorNumber;

    public PasswordDoorController(DoorOpenCallback listener, String macAddress) {
        super(listener, macAddress);
    }

    @Override
    public void startOpen(Context context, String macAddress) {
        // For any count other than 1, including 0, nothing is sent until submitNumber is called
        // with the chosen channel.
        if (type.getDoorCount() == 1) {
            submitNumber(context, macAddress, "1");
        } else {
            listener.onDoorSearched(macAddress);
        }
    }

    @Override
    public String getOpenCommand() {
        // Needs doorNumber from submitNumber. Builds AT+MJ, the channel padded to two digits, two
        // random digits and today's yyMMdd; for example, channel "3" gives AT+MJ03, two random
        // digits, then six date digits.
        return String.format(
                "AT+MJ%1$s" + String.valueOf(new Random().nextInt(10))
                        + String.valueOf(new Random().nextInt(10)) + "%2$s",
                doorNumber.length() == 1 ? "0" + doorNumber : doorNumber,
                new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date(System.currentTimeMillis()))
        );
    }

    private void sendOpen(Context context, final String macAddress) {
        BleUtil.clearStartTime();
        DoorManager.connectDevice(context, macAddress, true, type);
    }

    @Override
    public String getNoPermissionCommand() {
        return "";
    }

    @Override
    public String getWriteCharUuid() {
        return "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyCharUuid() {
        return "0000fff2-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getServiceUuid() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public void startSearch(Context context, String macAddress) {
        DoorManager.resetHasMany(macAddress);
    }

    public void submitNumber(Context context, final String macAddress, String num) {
        // A channel longer than two characters cannot fill the two-digit field. The device is
        // reset, the error is logged, and a failure is reported instead of sending anything.
        if (num.length() > 2) {
            BleUtil.resetDevice(macAddress);
            BleUtil.recordLog(macAddress, 4, false, "door data error(son num > 99)");
            onOpenFailed("门禁数据错误，请联系物业", macAddress, BleUtil.getOperationLog(macAddress));
            return;
        }
        this.doorNumber = num;
        sendOpen(context, macAddress);
    }

    @Override
    public void onOpenSucceeded(String macAddress, BleOperationRecord bleOperationRecord) {
        LogUtils.logInfo("much onSuccess");
        super.onOpenSucceeded(macAddress, bleOperationRecord);
        DoorManager.resetHasMany(macAddress);
    }

    @Override
    public void onOpenFailed(String des, String macAddress, BleOperationRecord bleOperationRecord) {
        DoorManager.resetHasMany(macAddress);
        super.onOpenFailed(des, macAddress, bleOperationRecord);
    }
}
