// Stand-in for the Acp runtime-permission library (not served): the answer to a permission request.
package com.acp;

import java.util.List;

public interface PermissionCallback {
    /** Every requested permission is granted. */
    void onGranted();

    /** Some permissions were refused; the list holds them. */
    void onDenied(List<String> permissions);
}
