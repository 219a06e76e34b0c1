/*
 * Downloads one URL with GET on its own thread and writes the bytes to a fresh file at path.
 * Before writing, it compares free storage with the content length plus ten percent. Every outcome
 * and each chunk's size is posted to the listener on the main thread, so listener code may touch
 * the UI. A Thread starts only once, and the downloaded count is never reset.
 */
package com.melvidex.everyenjoy.util.uniapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownloader extends Thread {
    private final Context context;
    private String url; //下载连接地址
    private String path; //文件路径
    private DownloadListener listener; //下载事件接口
    /**
     * Running total of bytes written, compared against the content length to detect completion.
     */
    private int downloaded;
    /**
     * Bound to the main looper, so it can be created on any thread.
     */
    private Handler handler;

    /**
     * Has empty default methods, so a listener overrides only the events it needs.
     */
    public static abstract class DownloadListener {
        public void onDownloaded() {}
        public void onFailure() {}
        public void onInsufficientSpace() {}
        public void onProgress(int length) {}
    }

    /**
     * 实例化该对象 下载响应监听事件
     */
    public FileDownloader(Context context, String url, String path,
                          DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.path = path;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        HttpURLConnection con = null;
        RandomAccessFile raf = null;
        InputStream in = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(5 * 1000);
            con.setRequestMethod("GET");
            // Gives -1 when the server sends no length.
            long contentLen = con.getContentLength();
            // Both sides are whole megabytes, with the length truncated before scaling. A 50 MB
            // body needs 55 MB free, and a 1.9 MB body needs only 1 MB. A length of -1 becomes 0,
            // so the check passes.
            if ((int) StorageFileUtils.getAvailableSpaceMb(context) < (int) (contentLen / 1024 / 1024 * 1.1)) { //空间不足
                notifyInsufficientSpace();
                return;
            }
            // Any old file at path is deleted first, so every run starts from an empty file.
            File file = prepareFile();
            // Mode "rwd" writes each update of the content to storage synchronously.
            raf = new RandomAccessFile(file, "rwd");
            LogUtils.logInfo("status : " + (con.getResponseCode()));
            in = con.getInputStream();
            // 4096-byte chunks.
            byte[] buffer = new byte[1024 << 2];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
                downloaded += len;
                // Passes the size of this chunk, not the total, so a listener must add chunks up
                // itself.
                notifyProgress(len);
                // Stops once contentLen bytes have arrived. With a length of -1, the loop runs
                // until the stream ends.
                if (contentLen >= 0 && downloaded >= contentLen) { //当文件长度大于已下载长度时 循环下载
                    notifyDownloaded();
                    break;
                }
            }
            // Runs after the loop. A known length that was reached has already been reported
            // inside the loop and matches neither branch here. A stream that ends short of the
            // length is reported as a failure.
            if (contentLen < 0) {
                notifyDownloaded();
            } else if (downloaded < contentLen) {
                notifyFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a bad URL or a connect timeout after five seconds, is
            // reported as failure.
            notifyFailure();
        } finally {
            // Also runs after the early return for low space. Close errors are only printed and
            // never reach the listener.
            try {
                if (in != null) {
                    in.close();
                }
                if (raf != null) {
                    raf.close();
                }
                if (con != null) {
                    con.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 准备下载存储文件
     */
    private File prepareFile() {
        File file = new File(path);
        if (file.exists()) {
            file.delete(); //存在则删除
        }
        File dir = file.getParentFile(); //父目录
        if (!dir.exists()) {
            dir.mkdirs(); //重建目录
        }
        try {
            // A failure here is only printed. The file is still returned, and RandomAccessFile
            // then tries to create it.
            file.createNewFile(); //创建新文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    private void notifyDownloaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, possibly after run has already returned.
                listener.onDownloaded();
            }
        });
    }

    private void notifyFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
    }

    /**
     * Insufficient space is reported through onInsufficientSpace, and no bytes are written.
     */
    private void notifyInsufficientSpace() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInsufficientSpace();
            }
        });
    }

    private void notifyProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }


}
