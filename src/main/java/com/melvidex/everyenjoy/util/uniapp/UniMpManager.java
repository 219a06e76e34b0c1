/*
 * Opens uni-app mini programs through the DCloud uni MP SDK, and first asks a server whether a
 * newer wgt package exists. The public entry points pass a completion action to
 * checkWgtUpdateThen, which reads the local version and posts it to the upgrade endpoint;
 * WgtVersionCallback then compares the versions. When there is no update, the completion action
 * runs openWithArgsAndPath and then openUniMPPage. A newer version is either run from an existing
 * cached file or downloaded to a path keyed by appid and version. Every open and cache release
 * goes through initUniMP, which initializes the SDK once. The singleton keeps the last opened
 * IUniMP so that the menu's back item can close it.
 */
package com.melvidex.everyenjoy.util.uniapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.model.xl.XLKey;
import com.melvidex.everyenjoy.util.xl.XlAuthUtil;
import com.google.gson.reflect.TypeToken;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.MenuActionSheetItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UniMpManager {

    /**
     * Used when the SDK's version info can't be read; because it is 0, any server version above 0
     * counts as newer.
     */
    private static final int FAILED_VERSION = 0;
    /**
     * Set by openUniMPPage and set back to null when opening throws; onMenuClick closes whatever
     * this holds, so it always refers to the most recent open.
     */
    private IUniMP uniMP;

    /**
     * Created lazily by getInstance and shared by every caller, so uniMP is shared too.
     */
    private static UniMpManager instance;

    private UniMpManager() {
    }

    /**
     * Outcome of a version check: either a URL plus the newer version number to download, or no
     * update.
     */
    public interface UpdateCheckListener {
        void onNewVersion(String url, int version);
        void onNoUpdate();
    }

    /**
     * Reports whether the SDK is ready; when the SDK is already initialized, initUniMP calls
     * onSuccess at once without reinitializing.
     */
    private interface UniInitListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Action to run after the update step, usually opening the mini program.
     */
    public interface UniCompleteListener {
        void onComplete();
    }

    /**
     * WgtUpdateListener carries context, baseView and appid, so the download callbacks further
     * down the chain can reach them without this method.
     */
    private void checkWgtUpdateThen(Context context, @Nullable StateCallbacks baseView, String appid, UniCompleteListener listener) {
        UpdateCheckListener updateListener = new WgtUpdateListener(this, listener, baseView, context, appid);
        checkWgtUpdate(context, baseView, updateListener, appid);
    }

    private void checkWgtUpdate(Context context, StateCallbacks baseView, UpdateCheckListener listener, String appid) {
        // The local version is captured before the request, so the response is compared with what
        // was installed when the check started.
        int localVersion = getLocalVersionCode(appid);
        // baseView goes to WgtVersionCallback twice, once as the base callback's state view and
        // once as its own field for runWgtFromCache.
        HttpClient.request(baseView)
                .url("https://api.example/aapi/upgradeByUniapp")
                .addParam("appId", appid)
                .build()
                .execute(new WgtVersionCallback(this, context, baseView, localVersion, appid, listener, baseView));
    }

    /**
     * Downloads to the same path that isWgtDownloaded and runWgtFromCache compute, so a finished
     * download is found again by appid and version.
     */
    void downloadWgt(Context context, String url, String appid, int nextVersion, FileDownloader.DownloadListener listener) {
        String path = getWgtPath(context, appid, nextVersion);
        FileDownloader downloader = new FileDownloader(context, url, path, listener);
        downloader.start();
    }

    public static UniMpManager getInstance() {
        if (null == instance) {
            instance = new UniMpManager();
        }
        return instance;
    }

    private int getLocalVersionCode(String appid) {
        // Any exception here, such as a missing "code" key, leaves code at FAILED_VERSION, which
        // makes the server's version look newer.
        JSONObject jsonObject = DCUniMPSDK.getInstance().getAppVersionInfo(appid);
        int code = FAILED_VERSION;
        try {
            code = jsonObject.getInt("code");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    private String getWgtPath(Context context, String appid, int version) {
        String filePath = StorageFileUtils.getFileDirectory(context);
        // No separator is added between the base directory and "vendor". Example: appid "app1",
        // version 3 gives <dir>vendor/uni/app1_3.wgt.
        filePath += "vendor" + File.separator + "uni" + File.separator + appid + "_" + version + ".wgt";
        return filePath;
    }

    /**
     * True when a file exists at the version-specific path; WgtVersionCallback uses this to run
     * from cache instead of downloading again.
     */
    boolean isWgtDownloaded(Context context, String appid, int version) {
        String wgtPath = getWgtPath(context, appid, version);
        File wgtFile = new File(wgtPath);
        return wgtFile.exists();
    }

    /**
     * The SDK is set up once per process; later calls skip configuration and the event callback
     * registration and report success directly.
     */
    private void initUniMP(Context context, UniInitListener listener, StateCallbacks baseView) {
        if (DCUniMPSDK.getInstance().isInitialize()) {
            listener.onSuccess();
            return;
        }

        // The only menu entry; its id "onBack" is what onMenuClick looks for.
        MenuActionSheetItem item1 = new MenuActionSheetItem("返回", "onBack");

        List<MenuActionSheetItem> menuActionSheetItemList = new ArrayList<>();
        menuActionSheetItemList.add(item1);

        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuActionSheetItems(menuActionSheetItemList)
                .setMenuDefFontSize("16px")
                .setMenuDefFontWeight("normal")
                .setEnableBackground(false)
                .build();
        // The menu callback is set before initialize, so it is in place for the first mini program
        // that opens.
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack((appid, id) -> onMenuClick(appid, id));
        // Initializes with the application instance rather than the passed context; on success it
        // registers the event callback with this call's context and baseView, and because later
        // calls return early, the first successful caller's objects are the ones kept.
        DCUniMPSDK.getInstance().initialize(EveryEnjoyApplication.getInstance(), config, success -> {
            if (success) {
                XlAuthUtil.registerEventCallback(context, baseView);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        });
    }

    /**
     * Ignores every id except "onBack", which closes the most recently opened mini program if
     * there is one.
     */
    private void onMenuClick(String appid, String id) {
        if ("onBack".equals(id)) {
            if(uniMP != null){
                uniMP.closeUniMP();
            }
        }
    }

    /**
     * Passed to openUniMP as a class; the SDK asks it for the splash view and later tells it to
     * remove that view.
     */
    public class SplashView implements IDCUniMPAppSplashView {

        FrameLayout splashLayout;

        @Override
        public View getSplashView(Context context, String appid, String s1, String s2) {
            // The layout is kept in a field so onCloseSplash removes the exact view that was
            // handed out.
            splashLayout = new FrameLayout(context);
            View viewSplash = LayoutInflater.from(context).inflate(R.layout.view_uni_splash, null);
            splashLayout.addView(viewSplash);
            splashLayout.setBackgroundColor(Color.WHITE);
            return splashLayout;
        }

        @Override
        public void onCloseSplash(ViewGroup parent) {
            if (null != parent) {
                parent.removeView(splashLayout);
            }
        }
    }

    /**
     * Starts with an empty map; openWithArgsAndPath adds userId and token.
     */
    private void openWithPath(final Context context, final StateCallbacks baseView, final String appid, final String path) {
        Map<String, Object> args = new HashMap<>();
        openWithArgsAndPath(args, context, baseView, appid, path);
    }

    /**
     * models and keys are round-tripped through JSON so the argument map holds plain lists of maps
     * instead of model objects; the user's stored mobile and isAll=false go along with them.
     */
    private void openWithAuth(int count, List models, List keys, final Context context, final StateCallbacks baseView) {
        final Map<String, Object> args = new HashMap<>();
        LogUtils.logInfo("useCount 0 : " + count);
        args.put("useCount", count);
        args.put("phone", PreferenceUtils.getString2("userMobile"));
        args.put("devices", JsonUtil.fromJson(JsonUtil.toJson(models), new TypeToken<List<Map<String, Object>>>(){}));
        args.put("keys", JsonUtil.fromJson(JsonUtil.toJson(keys), new TypeToken<List<Map<String, Object>>>(){}));
        args.put("isAll", false);
        openWithArgs(args, context, baseView, "YOUR_UNI_APP_ID");
    }

    /**
     * After init, unpacks the cached wgt for this version into the SDK's run path; if init fails,
     * the callback gets -1 and null.
     */
    void runWgtFromCache(final Context context, final String appid, final int version, final ICallBack callback,
            StateCallbacks baseView) {
        initUniMP(context, new UniInitListener() {
            @Override
            public void onSuccess() {
                DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appid, getWgtPath(context, appid, version), callback);
            }

            @Override
            public void onFailure() {
                callback.onCallBack(-1, null);
            }
        }, baseView);
    }

    /**
     * If init fails, nothing is opened and nothing is shown. If openUniMP throws, uniMP is cleared
     * and a short toast appears.
     */
    private void openUniMPPage(final Context context, final String appid, final String path, final JSONObject jsonObject, StateCallbacks baseView) {
        LogUtils.logInfo("uni path : " + path);
        initUniMP(context, new UniInitListener() {
            @Override
            public void onSuccess() {
                try {
                    uniMP = DCUniMPSDK.getInstance().openUniMP(context, appid, SplashView.class, path, jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    uniMP = null;
                    Toast.makeText(context, "打开失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {

            }
        }, baseView);
    }

    /**
     * Null until a mini program opens successfully, and again after an open throws.
     */
    public IUniMP getUniMP() {
        return uniMP;
    }

    /**
     * Runs the update check first; the page opens when the check finds no update.
     */
    public void updateAndOpen(final Context context, StateCallbacks baseView, final String appid, final String path) {
        checkWgtUpdateThen(context, baseView, appid, () -> openWithPath(context, baseView, appid, path));
    }
    
    /**
     * Same flow with a fixed app id; models and keys are handed on as the device and key lists.
     */
    public void openAuthUniMP(final Context context, final StateCallbacks baseView, final int count, final List<XLKey> keyList, final List<XLAuthModel> models) {
        checkWgtUpdateThen(context, baseView, "YOUR_UNI_APP_ID", () -> openWithAuth(count, models, keyList, context, baseView));
    }

    /**
     * A null path lets the SDK open the mini program's default page.
     */
    public void openWithArgs(Map<String, Object> args, Context context, StateCallbacks baseView, String appid) {
        openWithArgsAndPath(args, context, baseView, appid, null);
    }

    /**
     * Adds userId and token to the caller's map itself, then turns the whole map into the JSON
     * arguments passed to the mini program.
     */
    public void openWithArgsAndPath(Map<String, Object> args, Context context, StateCallbacks baseView, String appid, String path) {
        args.put("userId", PreferenceUtils.getInt2("userId"));
        args.put("token", HttpClient.getToken());
        JSONObject jsonObject = new JSONObject(args);
        // only the argument names are logged, the token stays out of the log
        LogUtils.logInfo("123 : " + jsonObject.names());

        openUniMPPage(context, appid, path, jsonObject, baseView);
    }
}
