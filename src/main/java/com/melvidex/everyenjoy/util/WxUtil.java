/*
 * Wraps the WeChat Open SDK behind a lazily created singleton that owns one registered IWXAPI,
 * used for sharing and payment. The share methods build a WXMediaMessage around an image, web page
 * or mini-program object and send it through that API. Thumbnails come from raw resources, base64
 * strings or bitmaps, and are shrunk toward maxImageByteSize by compressByQuality or Bitmap2Bytes.
 * openMiniByUri turns a URI into a mini-program user name and page, and either launches it at once
 * or after a confirmation from tipDialog. openMini does not use the shared API; it creates its own
 * IWXAPI for the app id it is given.
 */
package com.melvidex.everyenjoy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RawRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.MyAdTempActivity;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WxUtil {
    /**
     * Set once by getInstance, so the Context passed on the first call is the one the API and the
     * refresh receiver stay bound to.
     */
    private static WxUtil instance;
    /**
     * 108 * 1024 = 110592 bytes. This is the thumbnail byte cap applied by getBytesFromRaw and
     * base64ToByteArray.
     */
    private static final long maxImageByteSize = 108 * 1024;

    /**
     * Shared by every share method and by reqPay; openMini builds its own instance instead.
     */
    private IWXAPI api;

    private WxUtil(final Context context) {
        // The third argument true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registers the same app id again each time the refresh action is broadcast.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * The quality comes from the bitmap's in-memory size (getByteCount), not its encoded size, and
     * is chosen so that size in KB times quality is about 10000. For example, 300.3 KB rounds to
     * 300 and gives 10000/300 + 0.5 = 33.8, so quality 33. Anything under 100 KB keeps quality
     * 100. The result is not checked against any byte cap.
     */
    private byte[] Bitmap2Bytes(Bitmap bm) {
        int sizeByte = bm.getByteCount();

        float sizeKb = sizeByte / 1024.0f;
        int size = Float.valueOf(sizeKb + 0.5f).intValue();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        float percent = 100;
        if (size >= 100) {
            percent = 10000.0f / size;
            percent = Float.valueOf(percent + 0.5f).intValue();
        }
        bm.compress(Bitmap.CompressFormat.JPEG, (int) percent, baos);
        return baos.toByteArray();
    }

    /**
     * Appends the current millisecond time to the type, so "img" becomes "img" followed by the
     * timestamp. A null type yields only the timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Tries quality 100 first and returns it if it fits. Otherwise it probes quality 0 and, only
     * if that fits, binary-searches the best quality whose encoding stays within maxByteSize. When
     * recycle is true the bitmap is unusable afterward.
     */
    public static byte[] compressByQuality(Bitmap image, long maxByteSize, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes;
        if (baos.size() <= maxByteSize) {
            bytes = baos.toByteArray();
        } else {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            // If even quality 0 reaches the cap, those bytes are returned, so the result can be
            // larger than maxByteSize.
            if (baos.size() >= maxByteSize) {
                bytes = baos.toByteArray();
            } else {
                // 二分法寻找最有质量
                int start = 0;
                int end = 100;
                int middle = 0;
                // Qualities below start are known to fit and those above end to exceed. Example:
                // 50 over → end 49, 24 fits → start 25, 37 fits → 38, 43 over → 42, 40 fits → 41,
                // 41 over → end 40. The loop stops and the image is re-encoded at quality 40.
                while (start < end) {
                    middle = (start + end) / 2;
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, middle, baos);
                    long count = baos.size();
                    // An exact hit keeps baos as it is. end cannot equal middle - 1 here, so the
                    // re-encode below is skipped.
                    if (count == maxByteSize) {
                        break;
                    } else if (count > maxByteSize) {
                        end = middle - 1;
                    } else {
                        start = middle + 1;
                    }
                }
                // Only a last probe that moved end leaves an over-limit encoding in baos, so it is
                // re-encoded at the last quality that fit (quality 0 if none moved start).
                if (end == middle - 1) {
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, Math.max(start - 1, 0), baos);
                }
                bytes = baos.toByteArray();
            }
        }
        // Runs after all encoding, because compress needs a live bitmap.
        if (recycle && !image.isRecycled()) {
            image.recycle();
        }
        return bytes;
    }

    /**
     * Reads the whole raw resource. Bytes within the cap are returned unchanged in their original
     * format, while larger ones are decoded and re-encoded as JPEG. If inputStreamToByte fails it
     * returns null, and the length check then throws NullPointerException.
     */
    private byte[] getBytesFromRaw(final Context context, final long maxByteSize, @RawRes final int rawId) {
        InputStream is = context.getResources().openRawResource(rawId);
        byte[] input = inputStreamToByte(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (input.length > maxByteSize) {
            Bitmap image = BitmapFactory.decodeByteArray(input, 0, input.length);
            input = compressByQuality(image, maxByteSize, true);
        }
        return input;
    }

    /**
     * Double-checked locking. The context argument is ignored once the instance exists.
     */
    public static WxUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (WxUtil.class) {
                if (instance == null) {
                    instance = new WxUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * The positive button runs the caller's listener. Cancel dismisses the dialog and also
     * finishes the host when it is a MyAdTempActivity.
     */
    private void tipDialog(final Context context, String tip, String confirmText, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(tip)
                .setPositiveButton(confirmText, listener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (context instanceof MyAdTempActivity) {
                            ((MyAdTempActivity) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * BitmapFactory returns null when the bytes cannot be decoded.
     */
    public Bitmap base64ToBitmap(String base64, long maxByteSize) {
        byte[] decode = base64ToByteArray(base64, maxByteSize);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    public byte[] base64ToByteArray(String base64, long maxByteSize) {
        LogUtils.logInfo("base64 img : " + base64);
        // Keeps what follows the ";base64," marker, which is 8 characters long.
        // "data:image/png;base64,AAAA" gives index 14 + 8 = 22, leaving "AAAA". Without the
        // marker, indexOf returns -1 and the first 7 characters are dropped.
        byte[] decode = Base64.decode(base64.substring(base64.indexOf(";base64,") + 8), Base64.DEFAULT);
        if (decode.length > maxByteSize) {
            Bitmap image = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            decode = compressByQuality(image, maxByteSize, true);
        }
        return decode;
    }

    /**
     * Returns null for a missing file. Otherwise it returns a FileProvider content URI under the
     * app's authority, with read permission granted to the com.tencent.mm package so WeChat can
     * open it.
     */
    public String getFileUri(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        Uri fileUri = FileProvider.getUriForFile(context, "com.melvidex.everyenjoy.provider", file);
        context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return fileUri.toString();
    }

    /**
     * Reads one byte at a time until end of stream and returns null on any exception. The stream
     * is left open for the caller to close.
     */
    public byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns silently when either id is empty. An empty page leaves req.path unset, and the
     * release build of the mini program is always requested.
     */
    public void openMini(final Context context, final String appId, final String miniId, final String page) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(miniId)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // 构造Req
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniId; // 小程序原始id
        LogUtils.logInfo("mini page : " + page);
        if (!TextUtils.isEmpty(page)) {
            req.path = page;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Launches without a confirmation dialog.
     */
    public void openMiniByUri(final Context context, final Uri uri) {
        openMiniByUri(context, uri, false);
    }

    /**
     * Asks first; confirming launches the shop mini program with no page.
     */
    public void openShop(final Context context) {
        tipDialog(context, "是否打开美邻生活家？",
                "打开", (dialog, which) -> {
                    openMini(context, "YOUR_WECHAT_APP_ID", "YOUR_SHOP_MINI_PROGRAM_ID", null);
                    dialog.dismiss();
                });
    }

    /**
     * Each argument maps to the PayReq field of the same meaning under the fixed app id.
     */
    public void reqPay(String mch_id, String prepay_id, String nonce_str, String sign, String timestamp, String package_value) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = mch_id;
        req.prepayId = prepay_id;
        req.packageValue = package_value;
        req.nonceStr = nonce_str;
        req.timeStamp = timestamp;
        req.sign = sign;

        // A failed checkArgs only shows a toast; the request is still sent below.
        if (!req.checkArgs()) {
            // TODO error handler
            ToastProxy.showToast2("订单信息错误");
        }

        // A false result shows a toast, and every field plus the result is logged either way.
        boolean result = api.sendReq(req);
        if (!result) {
            ToastProxy.showToast2("微信拉起失败，请尝试重启微信");
        }
        LogUtils.logWarning("pay", "appId = YOUR_WECHAT_APP_ID");
        LogUtils.logWarning("pay", "partnerId = " + mch_id);
        LogUtils.logWarning("pay", "prepayId = " + prepay_id);
        LogUtils.logWarning("pay", "packageValue = " + package_value);
        LogUtils.logWarning("pay", "nonceStr = " + nonce_str);
        LogUtils.logWarning("pay", "timeStamp = " + timestamp);
        LogUtils.logWarning("pay", "sign = " + sign);
        LogUtils.logWarning("pay", "result = " + result);
    }

    /**
     * Passes butlerId as a query parameter of the weather page, with a thumbnail from a raw icon
     * capped at maxImageByteSize.
     */
    public void shareGood2Mini(Context context, String butlerId) {
        shareMini(context, "以心相伴一生", "众乐家", "YOUR_MINI_PROGRAM_ID",
                "pages/weather/weather?butlerId=" + butlerId, getBytesFromRaw(context, maxImageByteSize, R.raw.icon_mini_share), false);
    }

    /**
     * Returns false for an empty path or a missing file. The image is passed to WeChat as a
     * content URI rather than bytes, and flag selects the scene (timeline or session).
     */
    public boolean shareImage(Context context, String path, String description, int flag) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        WXImageObject imgObj = new WXImageObject();
        if ((imgObj.imagePath = getFileUri(context, path)) == null) {
            return false;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = description;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag;
        return api.sendReq(req);
    }

    public boolean shareImageToCircle(Context context, String path, String description) {
        return shareImage(context, path, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    public boolean shareImageToPerson(Context context, String path, String description) {
        return shareImage(context, path, description, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Builds the share-page path from the stored userId, shareId and garden, concatenated without
     * URL encoding.
     */
    public boolean shareLift(Context context, String garden, String shareId) {
        return shareMini(context, "访客邀请", "众乐家", "YOUR_MINI_PROGRAM_ID",
                "pages/sharePage/sharePage?userid=" + PreferenceUtils.getInt2("userId") + "&shared=shared&randomString=" + shareId + "&communityName=" + garden, getBytesFromRaw(context, maxImageByteSize, R.raw.icon_share_open), false);
    }

    /**
     * The base64 thumbnail is decoded and capped at maxImageByteSize before sharing.
     */
    public boolean shareMini(Context context, String title, String description, String appId, final String path, String base64Image, boolean needShareTicket) {
        return shareMini(context, title, description, appId, path, base64ToByteArray(base64Image, maxImageByteSize), needShareTicket);
    }

    /**
     * Same as shareLift except that it targets the bluetoothNew page.
     */
    public boolean shareOpenDoor(Context context, String garden, String shareId) {
        return shareMini(context, "访客邀请", "众乐家", "YOUR_MINI_PROGRAM_ID",
                "pages/bluetoothNew/bluetoothNew?userid=" + PreferenceUtils.getInt2("userId") + "&shared=shared&randomString=" + shareId + "&communityName=" + garden, getBytesFromRaw(context, maxImageByteSize, R.raw.icon_share_open), false);
    }

    /**
     * Uses code as the whole mini-program path and asks for a share ticket.
     */
    public boolean shareOpenDoorCode(Context context, String code) {
        return shareMini(context, "访客邀请", "众乐家", "YOUR_MINI_PROGRAM_ID",
                code, getBytesFromRaw(context, maxImageByteSize, R.raw.icon_share_open), true);
    }

    public boolean shareRepairImage(Context context, String path, String description) {
        return shareImageToPerson(context, path, description);
    }

    /**
     * Returns false for an empty URL. The thumbnail is the raw icon capped at maxImageByteSize.
     */
    public boolean shareUrl(final Context context, String url, String description, int flag) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = description;
        msg.description = description;
        msg.thumbData = getBytesFromRaw(context, maxImageByteSize, R.raw.icon);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        return api.sendReq(req);
    }

    public boolean shareUrlToCircle(Context context, String path, String description) {
        return shareUrl(context, path, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    public boolean shareUrlToPerson(Context context, String path, String description) {
        return shareUrl(context, path, description, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Assumes the URI starts with the mini_scheme_skl string followed by "://". Anything no longer
     * than that (scheme length + 3) opens the shop instead. Otherwise the host becomes the user
     * name after "gh_", and the text after scheme + host + 3 characters is the page. For example,
     * a 5-character scheme and host "1234" give leftLength 12, so the page is "/pages/a".
     */
    public void openMiniByUri(final Context context, final Uri uri, boolean needTip) {
        String uriStr = uri.toString();
        LogUtils.logInfo("uriStr : " + uriStr);
        if (uriStr.length() <= context.getString(R.string.mini_scheme_skl).length() + 3) {
            openShop(context);
        } else {
            String hostStr = uri.getHost();
            int leftLength = context.getString(R.string.mini_scheme_skl).length() + hostStr.length() + 3;
            // Without a tip it launches at once. With one, confirming launches the mini program,
            // dismisses the dialog and finishes a MyAdTempActivity host.
            if (!needTip) {
                openMini(context,
                        "YOUR_WECHAT_APP_ID",
                        "gh_" + hostStr,
                        uriStr.length() <= leftLength ? null : uriStr.substring(leftLength));
            } else {
                tipDialog(context, "是否前往微信打开小程序？",
                        "打开",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openMini(context,
                                        "YOUR_WECHAT_APP_ID",
                                        "gh_" + hostStr,
                                        uriStr.length() <= leftLength ? null : uriStr.substring(leftLength));
                                dialog.dismiss();
                                if (context instanceof MyAdTempActivity) {
                                    ((MyAdTempActivity) context).finish();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Thumbnail bytes come from Bitmap2Bytes, so no byte cap is applied and the bitmap is not
     * recycled.
     */
    public boolean shareMini(Context context, String title, String description, String appId, final String path, Bitmap scrThumb, boolean needShareTicket) {
        return shareMini(context, title, description, appId, path, Bitmap2Bytes(scrThumb), needShareTicket);
    }

    /**
     * Every mini-program share uses the session scene and the release type. appId is used as the
     * mini program's user name, and scrThumb must not be null because its length is logged.
     */
    public boolean shareMini(Context context, String title, String description, String appId, final String path, byte[] scrThumb, boolean needShareTicket) {
        LogUtils.logInfo("imageBytes count : " + scrThumb.length);
        WXMiniProgramObject miniObj = new WXMiniProgramObject();
        miniObj.webpageUrl = "https://sj.qq.com/myapp/detail.htm?apkName=com.melvidex.everyenjoy";
        miniObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniObj.userName = appId;
        miniObj.path = path;
        miniObj.withShareTicket = needShareTicket;
        WXMediaMessage msg = new WXMediaMessage(miniObj);
        msg.title = title;
        msg.description = description;
        msg.thumbData = scrThumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    public void openMiniByUri(Context context, String uri) {
        openMiniByUri(context, uri, false);
    }

    /**
     * An empty string returns without opening anything.
     */
    public void openMiniByUri(Context context, String uri, boolean needTip) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        openMiniByUri(context, Uri.parse(uri), needTip);
    }
}
