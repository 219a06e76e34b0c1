/*
 * Shows a non-cancelable progress dialog for a download and moves its bar from messages posted to
 * a main-thread Handler. Each message with what 1 adds arg1 to the bar and refreshes the percent
 * label. When the bar reaches its maximum, the download is cancelled, the listener's onComplete
 * runs and the dialog closes. The dialog is built on the first show, using the max and starting
 * progress held at that moment. Tapping the percent label pauses or resumes the download.
 */
package com.melvidex.everyenjoy.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

import java.util.Locale;

public class DownloadNotifier {
    private final Handler handler;
    private final Context context;
    private final DownloadUtil.DownloadListener listener;
    private final DownloadUtil downloadManager;
    private AlertDialog dialog;
    private int maxProgress;
    private int progress;
    private ProgressBar progressBar;
    private TextView percentText;

    public DownloadNotifier(Context context, int max, int progress, DownloadUtil downloadManager, DownloadUtil.DownloadListener listener) {
        this.context = context;
        this.maxProgress = max;
        this.progress = progress;
        this.listener = listener;
        this.handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                try {
                    if (msg.what == 1) {
                        int add = msg.arg1;
                        // Before the first show there is no bar, so increments sent earlier are
                        // dropped.
                        if (progressBar != null) {
                            // ProgressBar clamps progress to its max, so a final increment that
                            // overshoots still lands exactly on the max and the completion check
                            // below fires.
                            progressBar.incrementProgressBy(add);
                            // Example: 512 of 2048 gives 25%, and Math.min keeps the label from
                            // going above 100.
                            int pct = (int) (progressBar.getProgress() * 100.0f / progressBar.getMax());
                            percentText.setText(String.format(Locale.getDefault(), "%d%%", Math.min(pct, 100)));
                            if (progressBar.getProgress() == progressBar.getMax()) {
                                DownloadNotifier.this.downloadManager.cancel();
                                DownloadNotifier.this.listener.onComplete();
                                dialog.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.handleMessage(msg);
            }
        };
        this.downloadManager = downloadManager;
    }

    private void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        progressBar = view.findViewById(R.id.dialog_progress_bar);
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
        percentText = view.findViewById(R.id.dialog_progress_percent);
        int pct = (int) (progressBar.getProgress() * 100.0f / progressBar.getMax());
        percentText.setText(String.format(Locale.getDefault(), "%d%%", Math.min(pct, 100)));
        percentText.setOnClickListener(new SafeClickListener(v -> togglePause(v)));
        // Not cancelable, so a back press cannot close it; only the completion branch in the
        // handler dismisses it.
        dialog = new AlertDialog.Builder(context)
                .setMessage("正在下载")
                .setCancelable(false)
                .setView(view)
                .create();
    }

    private void togglePause(View v) {
        if (downloadManager.isDownloading()) {
            downloadManager.pause();
        } else {
            downloadManager.startDownload();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Read only by initDialog, so changing the max or progress after the first show does not
     * change the visible bar.
     */
    public void setMaxProgress(int max) {
        this.maxProgress = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void show() {
        if (dialog == null) {
            initDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
