/*
 * Reports the app's version code to the server once per process, and only for a stored user.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.update.AppVersion;

/**
 * 上传用户版本信息
 */
public class UploadInfoUtil {

    public static boolean uploadedVersionCode = false;

    public static void uploadVersionCode(final Context context) {
        // The flag is set before the request and never reset. So a userId of 0 just postpones the
        // upload, but a failed request isn't sent again until the process restarts.
        if (!uploadedVersionCode && PreferenceUtils.getInt2("userId") != 0) {
            uploadedVersionCode = true;
            HttpClient.post(context).url("https://api.example/aapi/version/uploadUserVersion")
                    .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                    .addParams("type", "1")
                    .addParams("versionName", String.valueOf(AppVersion.getVersionCode(context)))
                    .addParams("phoneType", "2")
                    .build()
                    .execute(null);
        }
    }
}
