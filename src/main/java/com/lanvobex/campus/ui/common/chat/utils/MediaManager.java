/*
 * Plays voice clips through one shared MediaPlayer: each playSound resets and reuses it,
 * preparation runs asynchronously and playback starts once it is prepared, and release frees the
 * player until the next call creates a new one.
 */
package com.lanvobex.campus.ui.common.chat.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * Stops what is playing and plays the clip at url (file path or http address); listener runs
     * when it has finished.
     */
    public static void playSound(String url, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // Resetting returns the player to idle; returning false makes MediaPlayer also call
            // the completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mp.reset();
                return false;
            });
        } else {
            // Reset stops any clip in progress and allows a new data source to be set.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            if (listener != null) {
                // A clip that cannot be set up is reported as finished, so callers still get their
                // completion callback.
                listener.onCompletion(mMediaPlayer);
            }
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
