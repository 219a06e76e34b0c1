// Stand-in for the CMB pay SDK's API factory (not served; obfuscated name kept).
package cmbapi;

import android.app.Activity;

public class b_2 {
    private static a_2 api;

    /** Creates the API object (the stand-in needs no app id). */
    public static a_2 a(Activity activity, String appId) {
        api = new a_2();
        return api;
    }

    /** Releases the API object. */
    public static void c() {
        api = null;
    }
}
