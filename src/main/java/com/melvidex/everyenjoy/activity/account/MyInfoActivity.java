/*
 * Shows and edits the signed-in user's profile. It loads the user row for the stored userId from
 * the local database, shows nickname, avatar and delivery-address status, and opens the nickname,
 * password and address screens. Changing the avatar runs a chain: storage permission, photo picker
 * and ClipImageActivity. Then onActivityResult decodes and compresses the clipped image,
 * saveAndUpload writes it as a PNG at photoPath, uploadBitmap posts it to the file server, and
 * updateAvatar stores the returned URL on the account. currentUser is the shared in-memory copy,
 * and refreshLocalUser writes it back to the database after an avatar or nickname change. Nickname
 * and saved-address updates arrive as events in handleEvent.
 */
package com.melvidex.everyenjoy.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.acp.AcpOptions;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ClipImageActivity;
import com.melvidex.everyenjoy.activity.MyDeliverAddressActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityMyinfoBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.viewutil.ClipUtil;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends NewBaseActivity<ActivityMyinfoBinding> implements RefreshSessionUtil.RefreshSessionCallback {

    /**
     * Event code whose data carries the new nickname string, matched in handleEvent.
     */
    public static final int NICKNAME_EVENT_CODE = 3073;
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_CLIP_IMAGE = 4;
    /**
     * Boolean extra. When true, the delivery-address row is hidden.
     */
    public static final String NO_ADDRESS_KEY = "key.no_address";
    /**
     * The default database, assigned in initViews. refreshLocalUser writes through it.
     */
    private DbManager userDao;
    TextView nicknameView;
    CircleImageView avatarView;
    TextView addressView;
    /**
     * The file being uploaded. It is set in uploadBitmap, and the failure paths delete and clear
     * it.
     */
    private File photoFile;
    /**
     * A fixed PNG location under the photo directory, assigned in initViews. saveAndUpload and
     * onPhotoSaved both depend on it, so initViews must run before any avatar change.
     */
    private String photoPath;
    private boolean noAddress;
    /**
     * Created on first use, after storage permission is granted.
     */
    private PhotoPicker photoPicker;
    /**
     * Stays null when no row matches. In that case initViews leaves the screen, so the handlers
     * below assume it is set.
     */
    private UserBean currentUser;

    private void bindViews() {
        nicknameView = getBinding().tvUserName;
        avatarView = getBinding().civUserPhoto;
        addressView = getBinding().tvIsHaveDeliverAddress;
        // All three rows share onClick, which tells them apart by view id.
        getBinding().layoutUserPhoto.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutUserName.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutUpdatePwd.setOnClickListener(new SafeClickListener(this::onClick));
    }

    private void initPhotoPicker() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsReady(List<String> paths) {
                    Bundle bundle = new Bundle();
                    // Only the first path is used, since showPicker asks for one image.
                    bundle.putString("ui.clip.photo.key", paths.get(0));
                    openActivityForResult(ClipImageActivity.class, REQUEST_CLIP_IMAGE, bundle);
                }
            }, null);
        }
    }

    private void openDeliverAddress(View v) {
        openActivity(MyDeliverAddressActivity.class);
    }

    /**
     * An empty url uploads the saved PNG at photoPath. Otherwise the PNG at photoPath is deleted
     * and the file at url is uploaded instead. successed is the result of the PNG save and passes
     * through unchanged, so a failed save still ends in the write-failure toast even when url is
     * set.
     */
    private void onPhotoSaved(final boolean successed, String url) {
        if (StringUtil.isEmpty(url)) {
            uploadBitmap(successed, photoPath);
        } else {
            File file = new File(photoPath);
            if (file.exists()) {
                file.delete();
            }
            uploadBitmap(successed, url);
        }
    }

    /**
     * Deletes the pending upload file if it exists, then clears the loading state and shows an
     * error toast.
     */
    private void onUploadFailed() {
        if (photoFile.exists()) {
            photoFile.delete();
            photoFile = null;
        }
        hideLoading();
        showCustomToast("上传图片失败！");
    }

    private void saveAndUpload(final Bitmap bitmap) {
        // The loading indicator started here is hidden on every outcome of uploadBitmap: a failed
        // save, a missing file, a network error or a response.
        showLoading();
        // The save result is captured here and handed, together with the url that the callback
        // supplies, to onPhotoSaved.
        final boolean saveState = StorageFileUtils.saveBitmapAsPng(bitmap, photoPath);
        new com.van.fanyu.library.b_2(30, photoPath).a(url -> onPhotoSaved(saveState, url));
    }

    private void updateAvatar(final List<String> urls) {
        // Only the first uploaded URL becomes the avatar.
        final FormBody formBody = new FormBody.Builder().add("avatar", urls.get(0)).build();
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://store.example/aapi/users/self")
                .requestBody(formBody)
                .build()
                .execute(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        showCustomToast("修改头像成功！");
                        ImageLoader2.getInstance().displayCroppedWithError(MyInfoActivity.this, urls.get(0), avatarView, R.drawable.icon_default_avatar);
                        // Updates the in-memory user before writing it back, so the database row
                        // carries the new avatar URI.
                        currentUser.setAvatarUri(urls.get(0));
                        refreshLocalUser();
                    }
                });
    }

    /**
     * Replaces the stored row by deleting it and then saving the in-memory copy. The avatar URI is
     * logged before and after the delete.
     */
    private void refreshLocalUser() {
        LogUtils.logDebug("del before " + currentUser.getAvatarUri());
        userDao.delete(currentUser);
        LogUtils.logDebug("del last  " + currentUser.getAvatarUri());
        userDao.save(currentUser);
    }

    private void uploadBitmap(boolean successed, String url) {
        LogUtils.logDebug("uploadBitmap");
        if (successed) {
            // Kept in a field so the error path and onUploadFailed can delete it later.
            photoFile = new File(url);
            if (photoFile.exists()) {
                PostRequest mRequest = HttpClient.postFile(this);
                mRequest.url("https://203.0.113.10:8090/fileServer/file/upload");
                // Sent as multipart field files, with the part's file name taken from
                // BitmapUtil.getPhotoName.
                mRequest.addFile("files", BitmapUtil.getPhotoName(url), photoFile);
                mRequest.build().execute(new StringCallback<String>() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        if (photoFile.exists()) {
                            photoFile.delete();
                            photoFile = null;
                        }
                        hideLoading();
                        showCustomToast("上传图片失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Loading is hidden as soon as the upload answers, before the avatar
                        // update request starts.
                        hideLoading();
                        try {
                            LogUtils.logInfo("response : " + response);
                            JSONObject json = new JSONObject(response);
                            List<String> urls = new ArrayList<>();
                            JSONArray jsonArray = json.optJSONArray("data");

                            // URLs are collected only when errno is 0 and data is a non-empty
                            // array. For example, {"errno":0,"data":["a","b"]} yields [a, b], and
                            // updateAvatar then uses a. A missing errno makes getInt throw, which
                            // lands in the JSONException branch.
                            if (json.getInt("errno") == 0 && jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    urls.add(jsonArray.get(i).toString());
                                }
                            }

                            // A nonzero errno, or an empty or missing data array, leaves urls
                            // empty and shows a toast instead.
                            if (urls.size() > 0) {
                                MyInfoActivity.this.updateAvatar(urls);
                            } else {
                                showCustomToast("未解析到urls");
                            }

                        } catch (JSONException e1) {
                            showCustomToast("JSON解析异常");
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Hands the raw body text to onResponse as a string.
                        return response.body().string();
                    }

                });
            } else {
                // No file exists at url, so nothing is sent.
                hideLoading();
                photoFile = null;
                showCustomToast("图片写入失败！");
            }
        } else {
            // Reached when the PNG save reported failure.
            hideLoading();
            showCustomToast("图片写入失败！");
        }
    }


    @Override
    public void hideKeyboardAndFinish() {
        super.hideKeyboardAndFinish();
        // After the base class finishes, event code 30090 is posted on the default EventBus for
        // other subscribers.
        EventBus.getDefault().post(new Event<>(30090));
    }

    @Override
    protected void handleExtras(Bundle extras) {
        noAddress = extras.getBoolean(NO_ADDRESS_KEY, false);
    }

    @Override
    protected void initViews() {
        bindViews();
        setToolbarTitle("个人信息");
        // The same path is used for every avatar change.
        photoPath = StorageFileUtils.getPhotoDirectory(this) + "everyenjoy/user/userphoto.png";
        userDao = DbHelper.getDefaultDatabase();
        int userId = PreferenceUtils.getInt("userId");
        // Queries users whose id equals the userId preference, and only the first match is used.
        List<UserBean> list = userDao.query(UserBean.class, "id=" + userId);
        if (list.size() > 0) {
            currentUser = list.get(0);
            nicknameView.setText(currentUser.getNickName());
            LogUtils.logWarning("userInfo : " + currentUser.getAvatarUri());
            ImageLoader2.getInstance().displayCroppedWithError(this, currentUser.getAvatarUri(),
                    avatarView, R.drawable.icon_default_avatar);
            // Address status comes from the application-wide delivery address. errCode 101 shows
            // the not-set label, and 0 hides the label. Any other code, or no address at all,
            // shows the failure label in grey.
            if (EveryEnjoyApplication.getDeliverAddress() != null) {
                if (EveryEnjoyApplication.getDeliverAddress().getErrCode() == 101) {
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText("未设定");
                } else if (EveryEnjoyApplication.getDeliverAddress().getErrCode() == 0) {
                    addressView.setVisibility(View.GONE);
                } else {
                    addressView.setText("获取收货地址失败");
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setTextColor(Color.parseColor("#848d99"));
                }
            } else {
                addressView.setText("获取收货地址失败");
                addressView.setVisibility(View.VISIBLE);
                addressView.setTextColor(Color.parseColor("#848d99"));
            }
            // The address row stays visible unless NO_ADDRESS_KEY was passed as true.
            findViewById(R.id.layoutDeliverAddress).setVisibility(noAddress ? View.GONE : View.VISIBLE);
            findViewById(R.id.layoutDeliverAddress).setOnClickListener((v) -> openDeliverAddress(v));
        } else {
            // With no stored user, the screen shows a toast, opens the login screen and finishes
            // all activities tracked by AppManager.
            showCustomToast("读取用户信息失败！");
            openActivityAndFinish(NewLoginActivity.class);
            AppManager.getInstance().finishAllActivity();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Opts this screen in to events, which handleEvent relies on for the nickname and address
        // updates.
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event event) {
        // The event data is the new nickname. It updates the label, the in-memory user and the
        // database row.
        if (event.getCode() == NICKNAME_EVENT_CODE) {
            nicknameView.setText(event.getData().toString());
            currentUser.setNickName(event.getData().toString());
            refreshLocalUser();
        } else if (event.getCode() == MyDeliverAddressActivity.ADDRESS_SAVED_KEY) {
            addressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result first, so its own requests are handled there. The clip
        // result is handled after that.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CLIP_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The clipped image is read back from ClipUtil, not from the result intent. It is
                // then decoded and compressed with BitmapUtil.comp before saving.
                byte[] bytes = ClipUtil.getClipPhotoByte();
                Bitmap bitmap = BitmapUtil.comp(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                saveAndUpload(bitmap);
            }
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutUserPhoto) {
            // The picker opens only after storage read and write permissions are granted. A denial
            // shows the denied list in a toast and closes this screen.
            com.acp.Acp.getInstance(this).request(new AcpOptions.Builder()
                            .o(true)
                            .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .n("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .i("关闭")
                            .l("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .h(),
                    new com.acp.AcpListener() {
                        @Override
                        public void onDenied(List<String> permissions) {
                            MyInfoActivity.this.showCustomToast(permissions.toString() + "权限拒绝");
                            MyInfoActivity.this.finish();
                        }

                        @Override
                        public void onGranted() {
                            initPhotoPicker();
                            photoPicker.showPicker(1);
                        }
                    });
        } else if (id == R.id.layoutUserName) {
            Bundle bundle = new Bundle();
            // Prefills the nickname screen with the label's current text.
            bundle.putString("key.nickname", nicknameView.getText().toString());
            openActivity(UpdateUserNameActivity.class, bundle);
        } else if (id == R.id.layoutUpdatePwd) {
            openActivity(UpdateUserPwdActivity.class);
        }
    }

    @Override
    public void onSuccess() {

    }

    /**
     * A failed session refresh is handled the same way as a failed upload.
     */
    @Override
    public void onFailed() {
        onUploadFailed();
    }

}
