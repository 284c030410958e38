/*
 * Wraps Android's MediaPlayer behind the JZ player engine interface, so calls must follow
 * prepare-then-control order. prepare builds a new MediaPlayer from jzDataSource, registers this
 * object for every callback and starts asynchronous preparation. Once preparation finishes,
 * onPrepared starts playback itself. Every MediaPlayer callback, and any setup failure, is relayed
 * through postToPlayer to the main-thread handler held by the JZMediaManager singleton. Most
 * control methods call straight into mediaPlayer and so need prepare to have run first; only
 * release, getCurrentPosition and getDuration check for null.
 */
package com.lanvobex.campus.ui.common.CustomMediaPlayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/**
 * The video engine of the app's players, on Android's MediaPlayer. Player events are handed to
 * the current player on the main thread.
 */
public class JZMediaIjkplayer extends JZMediaInterface implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until the first prepare, then replaced by each later prepare. release does not set it
     * back to null.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void start() {
        // No null check, so calling this before prepare throws NullPointerException; the same
        // holds for pause, isPlaying, setSurface, setVolume and setSpeed.
        mediaPlayer.start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void prepare() {
        // A new instance per prepare call; assigning it replaces whatever instance the field held
        // before.
        mediaPlayer = new MediaPlayer();
        // Routes the audio through the music stream, so the device's media volume controls it.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(jzDataSource.looping);
        mediaPlayer.setScreenOnWhilePlaying(true);
        // All seven listeners are attached before prepareAsync, so the prepared callback and any
        // early error cannot fire before a listener is in place.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            String url = jzDataSource.getCurrentUrl().toString();
            // Request headers need the Context-and-Uri overload, which takes its context from
            // JZMediaManager.textureView, so that view must exist whenever headers are given. A
            // null or empty header map takes the plain String overload instead.
            if (jzDataSource.headerMap != null && !jzDataSource.headerMap.isEmpty()) {
                // The raw header map is cast unchecked to Map<String, String>, which is what the
                // method's @SuppressWarnings covers.
                mediaPlayer.setDataSource(JZMediaManager.textureView.getContext(),
                        android.net.Uri.parse(url), (Map<String, String>) jzDataSource.headerMap);
            } else {
                mediaPlayer.setDataSource(url);
            }
            // Returns at once; the player reports readiness later through onPrepared, or failure
            // through onError.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
            postToPlayer(jzvd -> jzvd.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
        }
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        try {
            // MediaPlayer takes int milliseconds, so the long is narrowed; a position above
            // Integer.MAX_VALUE ms (about 24.8 days) wraps.
            mediaPlayer.seekTo((int) time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public long getCurrentPosition() {
        // Reads 0 before any prepare; getDuration below does the same.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        // PlaybackParams exists only from API 23 (M); on older devices the requested speed is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Starting from the current parameters changes only the speed and keeps the others,
            // such as pitch, as they are.
            PlaybackParams pp = mediaPlayer.getPlaybackParams();
            pp.setSpeed(speed);
            mediaPlayer.setPlaybackParams(pp);
        }
    }

    /**
     * Runs the call on the main thread against the player that is current when the runnable runs,
     * not when it was posted. If no player is current then, the event is dropped.
     */
    private static void postToPlayer(PlayerCall call) {
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                call.run(jzvd);
            }
        });
    }

    /**
     * Callback shape for postToPlayer, so each listener can pass a method reference or a lambda
     * that captures its arguments.
     */
    private interface PlayerCall {
        void run(Jzvd jzvd);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts before the player is told, so onPrepared on the player runs with the
        // media already playing.
        mp.start();
        postToPlayer(Jzvd::onPrepared);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        postToPlayer(Jzvd::onAutoCompletion);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        postToPlayer(jzvd -> jzvd.setBufferProgress(percent));
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        postToPlayer(Jzvd::onSeekComplete);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        postToPlayer(jzvd -> jzvd.onError(what, extra));
        // Returning true marks the error as handled, so MediaPlayer does not follow it with an
        // onCompletion call.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        postToPlayer(jzvd -> jzvd.onInfo(what, extra));
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // These are written on the callback thread before posting, so they are already set when
        // the posted call runs on the main thread.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        postToPlayer(Jzvd::onVideoSizeChanged);
    }
}
