// Stand-in for the Acp runtime-permission library (not served): obfuscated spelling of Acp (b = getInstance, c = request), kept as called.
package com.acp;

import android.content.Context;

public class a_2 {
    private final PermissionHelper helper;

    private a_2(Context context) {
        helper = new PermissionHelper(context);
    }

    public static a_2 b(Context context) {
        return new a_2(context);
    }

    public void c(d_2 options, b_2 listener) {
        helper.request(options, listener);
    }
}
