// Stand-in for the short-video recorder library (not served): records through the system camera app, copies the
// video into the app's cache and answers with its path ("result_data_type" 1, "intent_path"), as the caller reads it.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RecordedActivity extends Activity {
    private static final int REQUEST_RECORD = 1;
    private static final int MAX_SECONDS = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Unlike the library, which films in its own recording screen, this hands recording to the
        // system capture intent with a ten-second limit. Without a camera app it finishes at once
        // as cancelled.
        Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        try {
            startActivityForResult(record, REQUEST_RECORD);
        } catch (ActivityNotFoundException noCamera) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        String path = resultCode == RESULT_OK && data != null && data.getData() != null ? copyVideo(data) : null;
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("result_data_type", 1).putExtra("intent_path", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The recorded video's copy in the cache, or null when it cannot be read. */
    private String copyVideo(Intent data) {
        File video = new File(getCacheDir(), "recorded_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(video)) {
            if (in == null) {
                video.delete();
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            video.delete();
            return null;
        }
        return video.length() > 0 ? video.getAbsolutePath() : null;
    }
}
