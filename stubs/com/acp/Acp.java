// Stand-in for the Acp runtime-permission library (not served): Acp's entry point, working through PermissionHelper.
package com.acp;

import android.content.Context;

public class Acp {
    private final PermissionHelper helper;

    private Acp(Context context) {
        helper = new PermissionHelper(context);
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        helper.request(options, listener);
    }
}
