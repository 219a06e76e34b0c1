// Stand-in for FFmpegMediaMetadataRetriever (its native libraries cannot load on a desktop JVM): only the members this app calls.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * Reads video frames through the platform's MediaMetadataRetriever instead of FFmpeg. The option values
 * are the platform's (0 previous sync, 1 next sync, 2 closest sync, 3 closest).
 */
public class FFmpegMediaMetadataRetriever {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public FFmpegMediaMetadataRetriever() {
    }

    /**
     * A local path, or a URL such as http://… (read over the network).
     */
    public void setDataSource(String path) throws IllegalArgumentException {
        if (path == null) {
            throw new IllegalArgumentException("path is null");
        }
        if (path.contains("://")) {
            retriever.setDataSource(path, new HashMap<String, String>());
        } else {
            retriever.setDataSource(path);
        }
    }

    /**
     * The frame at timeUs microseconds, or null if none can be read.
     */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            // already released
        }
    }
}
