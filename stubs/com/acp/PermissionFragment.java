// Stand-in for the Acp runtime-permission library (not served): a view-less fragment that asks for permissions and receives the answer.
package com.acp;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
    static final int REQUEST_CODE = 0x4143;
    private static final String TAG = "com.acp.PermissionFragment";

    private PermissionCallback callback;
    private List<String> requested;

    static void ask(FragmentActivity activity, List<String> permissions, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.requested = new ArrayList<>(permissions);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Re-created by the system after the request's owner was gone: nobody waits for an answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        // Routed by the activity through ActivityCompat.requestPermissions; the answer comes back below.
        requestPermissions(requested.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        PermissionCallback answer = callback;
        callback = null;
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (answer == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            // An interrupted request comes back empty: everything asked for counts as denied.
            denied.addAll(requested);
        }
        if (denied.isEmpty()) {
            answer.onGranted();
        } else {
            answer.onDenied(denied);
        }
    }
}
