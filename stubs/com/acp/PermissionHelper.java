// Stand-in for the Acp runtime-permission library (not served): grants at once what the context holds, asks the rest through the activity.
package com.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private final Context context;

    PermissionHelper(Context context) {
        this.context = context;
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    /**
     * Calls onGranted at once when every permission is already held. Otherwise asks for the
     * missing ones through the activity and reports the user's answer; a context that is no
     * activity cannot ask, so the missing permissions are reported as denied.
     */
    public void request(PermissionRequest request, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else if (context instanceof FragmentActivity && !((FragmentActivity) context).isFinishing()) {
            PermissionFragment.ask((FragmentActivity) context, missing, callback);
        } else {
            callback.onDenied(missing);
        }
    }
}
