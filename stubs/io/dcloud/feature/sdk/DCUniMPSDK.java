// Stand-in for the DCloud uni-app SDK (not served). There is no mini-program runtime: the SDK keeps the released
// .wgt packages in the app's files, reads their version from the package's manifest.json, and "opens" a mini
// program as a running IUniMP that records the events the app sends it. A test plays the mini program's side
// through sendEventToApp, the user's menu presses through clickMenuItem.
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IDCUNIMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;
import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private Context context;
    private DCSDKInitConfig config;
    private IMenuButtonClickCallBack menuButtonClickCallBack;
    private IOnUniMPEventCallBack eventCallBack;

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return context != null;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        this.config = config;
        callback.onInitFinished(true);
    }

    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
        menuButtonClickCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** {"name", "code"} of the released package's manifest.json, or null when none is released. */
    public JSONObject getAppVersionInfo(String appid) {
        File wgt = runFile(appid);
        if (wgt == null || !wgt.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(wgt)) {
            ZipEntry entry = zip.getEntry("manifest.json");
            if (entry == null) {
                return null;
            }
            JSONObject version = new JSONObject(readText(zip.getInputStream(entry))).optJSONObject("version");
            if (version == null) {
                return null;
            }
            JSONObject info = new JSONObject();
            info.put("name", version.optString("name"));
            info.put("code", version.opt("code"));
            return info;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Copies the package at wgtPath to the mini program's run path; calls back 1 on success, -1 with the reason otherwise. */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        File target = runFile(appid);
        if (target == null) {
            callBack.onCallBack(-1, "SDK not initialized");
            return;
        }
        File source = new File(wgtPath);
        if (!source.isFile()) {
            callBack.onCallBack(-1, "file not found: " + wgtPath);
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            target.delete();
            callBack.onCallBack(-1, e.getMessage());
            return;
        }
        callBack.onCallBack(1, null);
    }

    /** Opens a released mini program at redirectPath (null for its home page) with the arguments. */
    public IUniMP openUniMP(Context context, String appid, Class<? extends IDCUniMPAppSplashView> splashClass,
            String redirectPath, JSONObject arguments) throws Exception {
        if (!isInitialize()) {
            throw new Exception("uni-app SDK not initialized");
        }
        File wgt = runFile(appid);
        if (wgt == null || !wgt.isFile()) {
            throw new Exception("uni-app " + appid + " is not released");
        }
        return new UniMP(appid, redirectPath, arguments);
    }

    /** Test hook: the SDK as a newly started app process has it, not initialised and with no callbacks. */
    public void reset() {
        context = null;
        config = null;
        menuButtonClickCallBack = null;
        eventCallBack = null;
    }

    /** Test hook, the mini program's side: it sends an event to the app. */
    public void sendEventToApp(String appid, String event, Object data) {
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appid, event, data, new DCUniMPJSCallback());
        }
    }

    /** Test hook, the user's side: an entry of the capsule menu set in the config is pressed. */
    public void clickMenuItem(String appid, String id) {
        if (config == null || menuButtonClickCallBack == null) {
            return;
        }
        for (MenuActionSheetItem item : config.menuActionSheetItems) {
            if (item.id.equals(id)) {
                menuButtonClickCallBack.onClick(appid, id);
                return;
            }
        }
    }

    private File runFile(String appid) {
        return context == null ? null : new File(context.getFilesDir(), "apps" + File.separator + appid + File.separator + "app.wgt");
    }

    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
