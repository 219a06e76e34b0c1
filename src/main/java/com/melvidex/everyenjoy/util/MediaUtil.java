/*
 * Plays one raw audio resource and tells a caller when it has finished. The constructor creates
 * the MediaPlayer and registers this object for completion; playerMusic stores the callback and
 * starts playback. onCompletion releases the player, clears the field and calls the callback,
 * whose onComplete forwards the message given at its construction to onCompletion(String). Since
 * the player is released and nulled afterwards, a second playerMusic call fails on start and only
 * triggers the callback.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

import com.melvidex.everyenjoy.library.base.file.LogUtils;

public class MediaUtil implements MediaPlayer.OnCompletionListener {
    private Context context;
    private OnMusicCompletionListener listener;
    private MediaPlayer player;

    public MediaUtil(Context context, @RawRes int media) {
        this.context = context;
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // without a separate prepare step.
        player = MediaPlayer.create(context, media);
        player.setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            LogUtils.logInfo("MediaUtil onCompletion");
            if (mp != null) {
                if (mp.isPlaying()) {
                    LogUtils.logInfo("MediaUtil isPlaying");
                    mp.stop();
                    LogUtils.logInfo("MediaUtil after stop");
                }
                mp.release();
                LogUtils.logInfo("MediaUtil release");
            }
        } catch (Exception e) {
            LogUtils.logInfo("MediaUtil onCompletion Exception");
            e.printStackTrace();
        } finally {
            // Runs even if stop or release throws, so the field is cleared and the caller is
            // always notified.
            LogUtils.logInfo("MediaUtil onCompletion finally");
            player = null;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Carries a message chosen when the callback is created and hands it back through onCompletion
     * when playback ends or fails.
     */
    public abstract static class OnMusicCompletionListener {

        private String message;

        public OnMusicCompletionListener(String message) {
            this.message = message;
        }

        public void onComplete() {
            onCompletion(message);
        }

        public abstract void onCompletion(String message);
    }

    public void playerMusic(OnMusicCompletionListener listener) {
        this.listener = listener;
        try {
            LogUtils.logInfo("MediaUtil playerMusic");
            player.start();
            LogUtils.logInfo("MediaUtil after player.start");
        } catch (Exception e) {
            LogUtils.logInfo("MediaUtil playerMusic Exception");
            e.printStackTrace();
            // On a start failure the player is released and the callback still fires, so the
            // caller is not left waiting for a completion that never comes.
            if (player != null) {
                player.release();
            }
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
