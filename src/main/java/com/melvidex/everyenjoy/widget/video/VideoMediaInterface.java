/*
 * Plays media for the Jzvd player library on the platform MediaPlayer. The library calls prepare,
 * which releases any earlier player, builds a new one with this object as every listener, sets the
 * data source and starts an asynchronous prepare. onPrepared starts playback itself. Control
 * methods do nothing while no player exists. Every MediaPlayer callback goes through notifyPlayer
 * onto the main looper and reaches whichever Jzvd is current when the posted task runs.
 */
package com.melvidex.everyenjoy.widget.video;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import java.util.Map;

/**
 * Plays the player's current data source (a local recording path or a web URL) with the
 * platform MediaPlayer and reports its events to the current Jzvd on the main thread.
 */
public class VideoMediaInterface extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;

    @Override
    public void prepare() {
        // Releasing first means at most one MediaPlayer is held; calling prepare again drops the
        // previous playback.
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(jzDataSource.looping);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The current url is turned into text with String.valueOf before use.
            String url = String.valueOf(jzDataSource.getCurrentUrl());
            @SuppressWarnings("unchecked")
            Map<String, String> headers = jzDataSource.headerMap;
            // Headers need the Uri overload, which also takes a Context; here it comes from the
            // shared texture view.
            if (headers != null && !headers.isEmpty()) {
                mediaPlayer.setDataSource(JZMediaManager.textureView.getContext(), android.net.Uri.parse(url), headers);
            } else {
                // The plain string form accepts a file path or a web URL.
                mediaPlayer.setDataSource(url);
            }
            // The surface may not exist yet; setSurface attaches it later.
            if (JZMediaManager.surface != null) {
                mediaPlayer.setSurface(JZMediaManager.surface);
            }
            // Returns at once; onPrepared or onError follows on a callback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure is reported to the player as an unknown playback error.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            // The millisecond position is cast to int, the type MediaPlayer.seekTo takes.
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared so later control calls become no-ops until the next prepare.
            mediaPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exist only from API 23 (M); on older devices the speed is left unchanged.
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            params.setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the player is ready, before the Jzvd is told.
        mp.start();
        notifyPlayer(jzvd -> jzvd.onPrepared());
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyPlayer(jzvd -> jzvd.onAutoCompletion());
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        notifyPlayer(jzvd -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        notifyPlayer(jzvd -> jzvd.onSeekComplete());
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        notifyPlayer(jzvd -> jzvd.onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        notifyPlayer(jzvd -> jzvd.onInfo(what, extra));
        // False reports the info event as not handled.
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored in the shared manager before notifying, so the Jzvd reads the new
        // values when it handles the event.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        notifyPlayer(jzvd -> jzvd.onVideoSizeChanged());
    }

    private interface PlayerEvent {
        void deliver(Jzvd jzvd);
    }

    /**
     * MediaPlayer calls back on its own thread; the player's views are touched on the main one.
     */
    private void notifyPlayer(final PlayerEvent event) {
        mainHandler.post(() -> {
            // The current Jzvd is looked up when the task runs, not when the event is posted. If
            // none exists then, the event is dropped.
            Jzvd current = JzvdMgr.getCurrentJzvd();
            if (current != null) {
                event.deliver(current);
            }
        });
    }
}
