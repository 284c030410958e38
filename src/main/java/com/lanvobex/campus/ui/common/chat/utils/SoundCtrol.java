package com.lanvobex.campus.ui.common.chat.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * New-message sound: played only while the ringer is in normal mode, the player is released after.
 */
public class SoundCtrol {

    public void playSound(Context context, MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            mediaPlayer.release();
            return;
        }
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }
}
