/*
 * Downloads an update APK into the app's external downloads folder as three byte-range segments on
 * parallel threads. Each segment's progress is kept in DownloadDao under the URL, so a later run
 * can resume. startDownload is the entry point. With no stored records, a DAO observer deletes the
 * old file, fetches the size, checks free space, preallocates the file and saves three segment
 * records. With stored records, their sizes and progress are summed instead. On the main thread a
 * DownloadNotifier is then shown, its handler is installed and the threads start. onComplete waits
 * for a DAO notification before installing.
 */
package com.melvidex.everyenjoy.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.db.DbManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtil {
    private int totalSize;
    private final String downloadUrl;
    private final String filePath;
    private static final String cacheDirName = "everyEnjoy" + File.separator + "cache";
    private static final String apkFileName = "everyEnjoy_update_.apk";
    private final DownloadDao dao;
    private List<DownloadInfo> downloadInfos;
    private Handler handler;
    private DownloadNotifier notifier;

    private final Activity activity;

    /**
     * Threads keep writing only while state is stateDownloading. pause and cancel both just move
     * it away from that value, so each thread stops after its current chunk.
     */
    private final int stateIdle = 1;
    private final int stateDownloading = 2;
    private final int statePaused = 3;
    private final int stateCancelled = 4;

    private int state = stateIdle;

    public DownloadUtil(String downloadUrl, Activity activity) {
        this.downloadUrl = downloadUrl;
        LogUtils.logDebug("DownloadUtil", "downloadUrl : " + downloadUrl);
        String cacheDirPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + cacheDirName;
        filePath = cacheDirPath + File.separator + apkFileName;
        dao = new DownloadDao(activity);
        this.activity = activity;
    }

    /**
     * Chooses between a fresh start and a resume from the DAO records. The fresh-start work runs
     * in a DbObserver's onChanged, so it happens only once the DAO notifies. The resume branch
     * reads the records on a worker thread and reports to the listener on the UI thread.
     */
    private void prepareDownload(final DownloadListener downloadListener) {
        if (hasNoDownloadRecord(downloadUrl)) {
            runDaoTask(new DbManager.DbObserver() {
                @Override
                public void onChanged() {
                    deleteTempFile();
                    fetchFileInfo(downloadListener);
                }
            });
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    downloadInfos = dao.findByUrl(downloadUrl);
                    int fileSize = 0;
                    int complete = 0;
                    for (DownloadInfo info : downloadInfos) {
                        complete += info.getCompleteSize();
                        // Each segment spans endPos - startPos + 1 bytes, so the sum rebuilds the
                        // full size; e.g. segments 0–99, 100–199 and 200–299 give 300.
                        fileSize += info.getEndPos() - info.getStartPos() + 1;
                    }
                    final int finalSize = fileSize;
                    final int finalComplete = complete;
                    activity.runOnUiThread(() -> {
                        downloadListener.onLoadInfo(new LoadInfo(finalSize, finalComplete, downloadUrl));
                    });
                }
            }.start();
        }
    }

    /**
     * Cleared while fetchFileInfo sizes and preallocates the file, and set again only when that
     * succeeds. DownloadThread polls it every 500 ms before opening the file. It starts true, so a
     * resumed download does not wait.
     */
    private boolean fileReady = true;

    private void fetchFileInfo(final DownloadListener downloadListener) {
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    fileReady = false;

                    totalSize = conn.getContentLength();

                    int freeSpace = (int) StorageFileUtils.getAvailableSpaceMb(activity);
                    // Requires 10% headroom over the size in whole MiB. Integer division runs
                    // first, so a 52,428,800-byte file gives 50 and then 55, and a file under 1
                    // MiB gives 0 and always passes.
                    int total = (int) (totalSize / 1024 / 1024 * 1.1);
                    // On a shortage, a dialog asks the user to free space and restart the app. The
                    // method then returns without calling the listener, so no download starts.
                    if (freeSpace < total) {
                        // 对话框只能在主线程创建
                        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                                .setTitle("空间不足")
                                .setMessage("请先清理空间，然后重启App更新")
                                .setCancelable(false)
                                .setPositiveButton("朕知道了", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show());

                        conn.disconnect();
                        return;
                    }

                    File file = new File(filePath);
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // 本地访问文件
                    RandomAccessFile accessFile = null;
                    try {
                        // Mode "rwd" writes content changes straight to the device. setLength then
                        // reserves the full size, so each segment thread can seek to its own
                        // offset.
                        accessFile = new RandomAccessFile(file, "rwd");
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (accessFile != null) {
                        try {
                            accessFile.setLength(totalSize);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (accessFile != null) {
                        try {
                            accessFile.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    conn.disconnect();

                    fileReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (conn != null) {
                        conn.disconnect();
                    }
                    activity.runOnUiThread(() -> ToastProxy.showCenterToast("下载失败"));
                    return;
                }

                activity.runOnUiThread(() -> {
                    downloadListener.onLoadInfo(createLoadInfo());
                });

                super.run();
            }
        }.start();
    }

    public interface DownloadListener {
        void onLoadInfo(LoadInfo loadInfo);
        void onComplete();
    }

    private boolean hasNoDownloadRecord(String downloadUrl) {
        return dao.notExistsByUrl(downloadUrl);
    }

    /**
     * From Android N a file URI cannot be handed to another app. The file is therefore offered
     * through FileProvider under the "com.melvidex.everyenjoy.provider" authority with read
     * permission granted, while older versions use a plain file URI. After the installer is
     * started, the app exits through AppManager's exitApp.
     */
    private void installApk() {
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.melvidex.everyenjoy.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
        AppManager.getInstance().exitApp();
    }

    /**
     * From Android O, installing requires the user to allow this app to install unknown apps.
     * Without that permission, the matching settings page opens, a toast asks the user to allow it
     * and restart, and nothing is installed in this call.
     */
    private void checkInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                installApk();
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                activity.runOnUiThread(() -> ToastProxy.showCenterToast("请允许安装未知应用后重启App更新"));
            }
        } else {
            installApk();
        }
    }

    /**
     * Splits the file into segments of totalSize / 3 bytes, with the last one taking the
     * remainder, saves them with zero progress and reports nothing complete. E.g. 10,000,000 bytes
     * gives range 3,333,333 and segments 0–3,333,332, 3,333,333–6,666,665 and 6,666,666–9,999,999.
     * If free space is short it only shows a toast, so downloadInfos keeps its earlier value and
     * nothing is saved.
     */
    private LoadInfo createLoadInfo() {
        LogUtils.logInfo("DownloadUtil", "createLoadInfo");

        int freeSpace = (int) StorageFileUtils.getAvailableSpaceMb(activity);
        int tempFileSize = totalSize / 1024 / 1024;
        LogUtils.logInfo("DownloadUtil", "tempFileSize " + tempFileSize);
        if (freeSpace >= (int) (tempFileSize * 1.1)) {
            int range = totalSize / 3;
            downloadInfos = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                int startPos = i * range;
                int endPos = (i + 1) * range - 1;
                DownloadInfo downloadInfo = new DownloadInfo(i, startPos, endPos, 0, downloadUrl);
                downloadInfos.add(downloadInfo);
            }
            int startPos = (3 - 1) * range;
            int endPos = totalSize - 1;
            DownloadInfo downloadInfo = new DownloadInfo(2, startPos, endPos, 0, downloadUrl);
            downloadInfos.add(downloadInfo);

            dao.saveAll(downloadInfos);
        } else {
            ToastProxy.showCenterToast("空间不足");
        }

        return new LoadInfo(totalSize, 0, downloadUrl);
    }

    /**
     * This only registers the observer. Its onChanged work runs when the DAO notifies its
     * observers, not at this call.
     */
    private void runDaoTask(DbManager.DbObserver listener) {
        dao.registerObserver(listener);
    }

    private void deleteTempFile() {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Does nothing before segment info exists or while a download is already running. Each thread
     * gets the range and completeSize held in downloadInfos, so each segment resumes from startPos
     * + completeSize.
     */
    private void startThreads() {
        if (downloadInfos == null) return;
        if (state == stateDownloading) return;

        state = stateDownloading;
        for (DownloadInfo downloadInfo : downloadInfos) {
            new DownloadThread(downloadInfo.getThreadId(), downloadInfo.getStartPos(), downloadInfo.getEndPos(), downloadInfo.getCompleteSize(), downloadInfo.getUrl()).start();
        }
    }

    String getFilePath() {
        return filePath;
    }

    boolean isDownloading() {
        return state == stateDownloading;
    }

    void cancel() {
        state = stateCancelled;
    }

    void pause() {
        state = statePaused;
    }

    /**
     * Downloads one segment into its own part of the shared file, saving progress to the DAO and
     * reporting each chunk to the handler.
     */
    public class DownloadThread extends Thread {
        private final int threadId;
        private final int startPos;
        private final int endPos;
        private int completeSize;
        private final String url;

        DownloadThread(int threadId, int startPos, int endPos, int completeSize, String url) {
            this.threadId = threadId;
            this.startPos = startPos;
            this.endPos = endPos;
            this.completeSize = completeSize;
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile randomAccessFile = null;
            InputStream is = null;
            try {
                URL downloadUrl = new URL(url);
                conn = (HttpURLConnection) downloadUrl.openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // Requests only the unfinished part. A segment 3,333,333–6,666,665 with 1,000
                // bytes done sends "bytes=3334333-6666665". The last segment, whose end is
                // totalSize - 1, leaves the end open, e.g. "bytes=6666666-".
                conn.setRequestProperty("Range", "bytes=" + (startPos + completeSize) + "-" + (endPos == totalSize - 1 ? "" : endPos));

                // Waits for fetchFileInfo to finish preallocating, so the thread does not write
                // into a file that is still being sized.
                while (!fileReady) {
                    Thread.sleep(500);
                }
                randomAccessFile = new RandomAccessFile(filePath, "rwd");
                randomAccessFile.seek(startPos + completeSize);
                LogUtils.logInfo("status : " + conn.getResponseCode());
                is = conn.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    randomAccessFile.write(buffer, 0, len);
                    completeSize += len;
                    // Progress is saved after every chunk of up to 4 KiB, so a later resume starts
                    // after the last recorded chunk.
                    dao.updateComplete(threadId, completeSize, url);

                    // The message carries what = 1, the URL in obj and the chunk length in arg1.
                    // It needs handler to be set, which startDownload does before it starts the
                    // threads.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = url;
                    message.arg1 = len;
                    handler.sendMessage(message);

                    // Checked after the chunk has been written and recorded, so a pause or cancel
                    // loses no counted bytes.
                    if (state != stateDownloading) {
                        break;
                    }
                }
            } catch (Exception e) {
                // On a FileNotFoundException, which HttpURLConnection also throws for an HTTP 404
                // response, the temp file is deleted at the next DAO notification.
                if (e instanceof FileNotFoundException) {
                    runDaoTask(new DbManager.DbObserver() {
                        @Override
                        public void onChanged() {
                            deleteTempFile();
                        }
                    });
                }
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Public entry point. The first onLoadInfo builds the notifier, passing this listener to it,
     * and installs the notifier's handler before startThreads runs. Later calls reuse the notifier
     * and only reset its maximum and current progress.
     */
    public void startDownload() {
        prepareDownload(new DownloadListener() {
            @Override
            public void onLoadInfo(LoadInfo loadInfo) {
                if (notifier == null) {
                    notifier = new DownloadNotifier(activity, loadInfo.getFileSize(), loadInfo.getComplete(), DownloadUtil.this, this);
                    setHandler(notifier.getHandler());
                } else {
                    notifier.setMaxProgress(loadInfo.getFileSize());
                    notifier.setProgress(loadInfo.getComplete());
                }

                notifier.show();
                startThreads();
            }

            @Override
            public void onComplete() {
                LogUtils.logInfo("DownloadUtil", "onComplete");
                // The install check is deferred until the DAO next notifies this observer.
                runDaoTask(new DbManager.DbObserver() {
                    @Override
                    public void onChanged() {
                        checkInstallPermission();
                    }
                });
            }
        });
    }
}
