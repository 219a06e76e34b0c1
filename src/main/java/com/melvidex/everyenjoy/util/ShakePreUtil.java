/*
 * Opens the door screen after a shake, or after an explicit bind check. The ShakeUtil made in init
 * sends each shake to toNext. verifyBindStatus first reads the default plot from the local
 * database and asks the server whether it is bound. toNext then calls the registered
 * OnShakeListener or starts ThirdOpenDoorActivity, chosen by isOpenDoor and isSuper. These fields
 * are read only when toNext runs, so the setters may be called at any time before a shake.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.ThirdOpenDoorActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.BindingCarInfo;
import com.melvidex.everyenjoy.model.PlotsResult;

import java.util.List;

public class ShakePreUtil {

    private ShakeUtil shakeUtil;
    private boolean checkBind = true;
    private boolean isOpenDoor;
    private OnShakeListener listener;

    /**
     * Passes true, so shake detection stays on after construction.
     */
    public ShakePreUtil(final NewBaseActivity activity){
        this(activity, true);
    }

    public ShakePreUtil(final NewBaseActivity activity, final boolean isOpen){
        init(activity, isOpen);
    }

    public void verifyBindStatus(final Context context, final boolean isSuper){

        // With checking off, the lookup and server call are skipped and isSuper is dropped: toNext
        // gets false, so the listener branch is taken whenever isOpenDoor is set.
        if (!checkBind){
            toNext(context, false);
            return;
        }

        List<PlotsResult> results = DbHelper.openNamedDatabase(context, AppConstants.PlotsTable)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        // With no default plot stored, the method returns without a request or any message.
        if (results.isEmpty()) {
            return;
        }
        int pid = results.get(0).getId();
        HttpClient.get(context).url("https://api.example/aapi/garden/check/?gardenid=" + pid + "&type=2").tag(context)
                .build().execute(new BaseCallback<BindingCarInfo>(context, true) {
            @Override
            public void onSuccess(BindingCarInfo info, int id) {
                // Only a bindflag of exactly "0" continues; any other value, null included, shows
                // the notice toast.
                if ("0".equals(info.getBindflag())) {
                    toNext(this.context, isSuper);
                } else {
                    ToastProxy.showToast("温馨提示！芝麻开门敬请期待！");
                }
            }
        });
    }

    private void toNext(final Context context, final boolean isSuper) {
        Intent intent = new Intent();
        // Shakes always reach this method with isSuper false. Example: isOpenDoor true and isSuper
        // false goes to the listener, and nothing happens if none is set. isSuper true, or
        // isOpenDoor false, starts ThirdOpenDoorActivity with an empty bundle.
        if (!isSuper && isOpenDoor){
            if (listener != null) {
                listener.onShakeSuccess();
            }
        } else {
            Bundle bundle = new Bundle();
            intent.setClass(context, ThirdOpenDoorActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void setCheckBind(boolean mCheck) {
        checkBind = mCheck;
    }

    private void init(final NewBaseActivity activity, boolean isOpen) {
        shakeUtil = new ShakeUtil(activity, new ShakeUtil.OnShakeListener() {
            @Override
            public void onShake() {
                toNext(activity, false);
            }
        });
        // ShakeUtil's constructor already starts detection, so false here stops it again at once.
        setShakeAble(isOpen);
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置摇一摇后是否交由监听器处理开门
     * @param isOpen 是否开门
     */
    public void setOpenDoor(boolean isOpen) {
        this.isOpenDoor = isOpen;
    }

    /**
     * 设置摇一摇
     */
    public void setShakeAble(boolean isShakeAble) {
        if (isShakeAble) {
            shakeUtil.startShake();
        } else {
            shakeUtil.stopShake();
        }
    }

    public interface OnShakeListener {
        void onShakeSuccess();
    }

}
