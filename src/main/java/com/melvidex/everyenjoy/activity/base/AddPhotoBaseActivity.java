/*
 * Base activity that shows chosen photo paths in a three-column grid, lets the user pick more
 * photos or preview them, and uploads them. dataList holds the paths, with FIRST_IMAGE_PATH kept
 * as a trailing placeholder tile when hasFirstImage() is true. startUpload copies the real paths
 * into selectedPaths, then a background thread starts compressNext, which compresses files one at
 * a time with each success starting the next. When every file is compressed, uploadImages posts
 * them on the UI thread. The uploading flag blocks a second startUpload until a failure path or
 * the subclass clears it.
 */
package com.melvidex.everyenjoy.activity.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.holder.photo.AddPhotoAdapter;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AddPhotoBaseActivity extends RecyclerBaseActivity<String> implements ItemClickListener<String> {

    /**
     * Index into selectedPaths of the next file to compress; reset to 0 when the batch finishes or
     * fails so the next run starts from the first file.
     */
    private int compressIndex;
    protected int padding;

    /**
     * Sentinel string stored in dataList for the placeholder tile; it is removed before preview
     * and upload, and counted back in when computing the picker limit.
     */
    public static final String FIRST_IMAGE_PATH = "com.melvidex.everyenjoy.firstImage";
    public static final int NO_PERMISSION_POSITION = -1;

    private PhotoPicker picker;

    /**
     * Cleared on every error path and when canCompress() is false, but not after a successful
     * upload, so a subclass must call clearUploading to allow another upload.
     */
    boolean uploading;

    /**
     * Sends every compressed file under the multipart field "files". It is only reached from
     * compressNext after the whole batch is done, so compressedPaths is complete.
     */
    private void uploadImages() {

        PostRequest httpRequest = HttpClient.with(this)
                .url("https://203.0.113.10:8090/fileServer/file/upload");

        for (int i = 0; i < compressedPaths.size(); i++) {
            String compressedPath = compressedPaths.get(i);
            httpRequest.addFile("files", BitmapUtil.getPhotoName(compressedPath), new File(compressedPath));
        }

        // Temp files are deleted on both error and response because the request no longer needs
        // them.
        httpRequest.build().execute(new StringCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {

                clearUploading();
                deleteCompressedFiles();

                onDismiss();
                showCustomToast("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

                deleteCompressedFiles();

                try {
                    LogUtils.logInfo("response : " + response);
                    // Expects an integer "errno" and a "data" array; for example
                    // {"errno":0,"data":["a","b"]} yields two urls. A missing errno throws
                    // JSONException, handled below.
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray data = jsonObject.optJSONArray("data");
                    int errno = jsonObject.getInt("errno");
                    if (errno == 0 && data != null && data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                           urls.add(data.get(i).toString());
                        }
                    }
    
                    // Only a non-empty url list reaches onUploadSuccess; otherwise the flag and
                    // loading are cleared so the user can retry.
                    if (urls.size() > 0) {
                        onUploadSuccess(urls);
                    }else {
                        clearUploading();
                        onDismiss();
                        showCustomToast("未解析到urls");
                    }
                } catch (JSONException e) {
                    clearUploading();
                    onDismiss();
                    showCustomToast("JSON解析异常");
                    e.printStackTrace();
                }
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {

                // Runs before onResponse; the body text becomes the response string parsed there.
                return response.body().string();
            }
        });
    }

    private final int typeSingle = 1;
    private final int typeMulti = 2;
    /**
     * Limit on grid items, placeholder included; the adapter caps its count to it and the picker
     * limit is derived from it.
     */
    private final int maxPhotos = 9;
    /**
     * Compression outputs, in the same order as selectedPaths; cleared at the start of each batch.
     */
    private List<String> compressedPaths;
    /**
     * Snapshot of dataList without the placeholder, taken in startUpload, so edits to the grid
     * during compression do not change the batch.
     */
    private ArrayList<String> selectedPaths;
    
    public AddPhotoBaseActivity() {

        compressedPaths = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        compressIndex = 0;
    }
    
    /**
     * Recursion through onSuccess keeps compression sequential and in order. With three selected
     * files, indices 0, 1 and 2 are compressed, then index 3 equals the size and the upload starts
     * on the UI thread.
     */
    private void compressNext() {

        if (compressIndex == selectedPaths.size()) {
            compressIndex = 0;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    uploadImages();
                }
            });
        }else {
            MyCompressUtil.compressByCallback2(selectedPaths.get(compressIndex), 50, this,
                    new CompressListener() {
                        @Override
                        public void onFailed(String errorMessage) {

                            // One failure aborts the whole batch: already compressed files are
                            // deleted and the index is reset.
                            LogUtils.logInfo(errorMessage);
                            compressIndex = 0;
                            clearUploading();
                            deleteCompressedFiles();

                            onDismiss();
                            showCustomToast("上传图片失败！");
                            
                        }

                        @Override
                        public void onSuccess(String compressedPath) {

                            LogUtils.logInfo("compressPath ->" + compressedPath);
                            compressedPaths.add(compressedPath);

                            compressIndex++;
                            compressNext();
                        }
                    });
        }
    }
    
    /**
     * Deletes each compressed file that still exists; the list itself is only cleared when the
     * next batch starts.
     */
    private void deleteCompressedFiles() {

        /* 删除临时文件 */
        for (int i = 0; i < compressedPaths.size(); i++) {
            File file = new File(compressedPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }
    
    /**
     * The picker is created once and reused, so onActivityResult always forwards results to the
     * same instance.
     */
    private void showPicker() {
        if (picker == null) {
            picker = new PhotoPicker(AddPhotoBaseActivity.this, new ImagePathsCallback() {
                @Override
                public void onPathsChanged(ArrayList<String> paths) {

                    // Replaces the whole grid with the given paths, then re-adds the placeholder
                    // so it stays last.
                    dataList.clear();
    
                    if (paths != null && paths.size() > 0) {
                        dataList.addAll(paths);
                    }
                    if (hasFirstImage()) {
                        dataList.add(FIRST_IMAGE_PATH);
                    }

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onPathsReady(List<String> paths) {

                    // A null or empty result leaves the grid unchanged.
                    if (paths == null || paths.size() <= 0) {
                        return;
                    }

                    // 移除占位图片
                    dataList.remove(FIRST_IMAGE_PATH);
                    // 添加裁剪的或原够的图图片
                    dataList.addAll(paths);
                    // 重新补回占位图片
                    dataList.add(FIRST_IMAGE_PATH);

                    adapter.notifyDataSetChanged();
                }
            }, null);
        }
    }

    /**
     * Controls whether the placeholder tile is shown; startUpload also does nothing when it
     * returns false.
     */
    abstract protected boolean hasFirstImage();
    /**
     * When false, startUpload clears the flag and neither compresses nor uploads.
     */
    abstract protected boolean canCompress();
    /**
     * Receives the server urls, or null when no real photos were selected.
     */
    abstract protected void onUploadSuccess(List<String> paths);
    
    @Override
    protected DefaultAdapter<String> createAdapter() {

        return new DefaultAdapter<String>(this, dataList, getItemLayoutId(), createItemDelegate()) {
            @Override
            public int getDataCount() {

                // Caps the displayed count, so ten entries show only nine items.
                return super.getDataCount() <= maxPhotos ? super.getDataCount() : maxPhotos;
            }
        };
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        return new GridLayoutManager(this, 3);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_add_photo;
    }

    @Override
    public BodyListener<String> createItemDelegate() {
        return new AddPhotoAdapter(this);
    }
    
    @Override
    protected void initRecyclerView() {

        super.initRecyclerView();

        // Data items take one of the three columns; positions outside the data range, such as
        // headers and footers, take the full row. With one header and four photos, positions 1 to
        // 4 get span 1.
        recyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (position >= adapter.getHeaderHolders().size() && position < adapter.getHeaderHolders().size() + adapter.getDataCount()) {
                    return 1;
                }else {
                    return 3;
                }
            }
        });

        // Adds the placeholder at the end of the initial list, after the base setup has run.
        if (hasFirstImage()) {
            dataList.add(FIRST_IMAGE_PATH);
        }

        padding = getResources().getDimensionPixelSize(R.dimen.qb_px_60);
        recyclerView.getRecyclerView().setPadding(padding,
                0, padding, 0);
        recyclerView.getRecyclerView().setBackgroundColor(Color.WHITE);

    }

    @Override
    public void onLoadMore() {}

    @Override
    public void onRefresh() {}
    @Override
    protected void handleExtras(Bundle extras) {}

    @Override
    protected void handleEvent(Event event) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker is null until the first showPicker call, so there is nothing to forward
        // before then.
        if (picker != null) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void markUploading() {
        uploading = true;
    }

    public void clearUploading() {
        uploading = false;
    }
    
    public boolean isUploading() {

        return uploading;
    }


    @Override
    public void onItemClick(int position, String path) {

        // Position -1 requests storage permissions and then opens the picker; any other position
        // opens a preview.
        if (position == -1) {
            PermissionHelper.with(AddPhotoBaseActivity.this)
                    .request(new PermissionRequest.Builder()
                            .setCancelable(true)
                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                            .setDeniedCloseButton("关闭")
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(), new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions) {

                            // Denial closes the activity instead of leaving a grid that cannot add
                            // photos.
                            showCustomToast(permissions.toString() + "权限拒绝");
                            finish();
                        }

                        @Override
                        public void onGranted() {

                            showPicker();
                            // Remaining slots exclude the placeholder: with four photos plus the
                            // placeholder, size is 5, so 9 - 5 + 1 = 5 more can be picked.
                            picker.showPicker(maxPhotos - dataList.size() + (dataList.contains(FIRST_IMAGE_PATH) ? 1 : 0));
                        }
                    });
        }else{
            // Copy without the placeholder so the preview only pages through real photos, using
            // position as an index into it.
            ArrayList<String> paths = new ArrayList<>(dataList);
            paths.remove(FIRST_IMAGE_PATH);
            
            showPicker();
            if (hasFirstImage()) {
                picker.previewPhotos(position, paths);
            }else{
                ImagePagerLauncher.launch(this, position, paths);
            }
        }
    }

    public void startUpload() {

        if (!hasFirstImage()) {
            return;
        }

        if (isUploading()) {
            return;
        }
        // The flag is set before any work so repeated taps during compression return early above.
        markUploading();

        if (canCompress()) {
            showLoading();
            selectedPaths.clear();
            selectedPaths.addAll(dataList);
            selectedPaths.remove(FIRST_IMAGE_PATH);

            // With no real photos, onUploadSuccess(null) is called directly; loading and the
            // uploading flag stay set for the subclass to handle.
            if (selectedPaths.size() < 1) {
                onUploadSuccess(null);
            }else{
                // Compression starts off the main thread; compressNext switches back to the UI
                // thread only for the upload itself.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        compressedPaths.clear();
                        compressNext();
                    }
                }.start();
            }
        }else{
            // Cleared at once so a later startUpload is not blocked.
            clearUploading();
        }


    }
}
