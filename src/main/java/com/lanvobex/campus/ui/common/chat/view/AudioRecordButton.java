/*
 * Records a voice clip while the button is held. Touch down starts a MediaRecorder writing AMR
 * into the cache, moves track whether the finger has slid above the button, and lifting or
 * cancelling stops it. isRecording links these steps, so after a failed start the later stop only
 * resets the label.
 */
package com.lanvobex.campus.ui.common.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Hold to talk: recording (AMR) runs while the button is held. Releasing sends it through the
 * listener; sliding up off the button and releasing cancels it; under one second is dropped.
 */
public class AudioRecordButton extends AppCompatButton {

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private static final String TEXT_CANCEL = "松开手指，取消发送";
    /**
     * How many pixels above the button's top edge the finger must pass before a release cancels.
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    public interface AudioFinishRecorderListener {
        void onStart();

        void onFinished(float seconds, String filePath);
    }

    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean isRecording;
    private boolean wantToCancel;

    public AudioRecordButton(Context context) {
        super(context);
        setText(TEXT_NORMAL);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(TEXT_NORMAL);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Relative to the view, so y is negative once the finger is above it.
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // E.g. y = -60 cancels and y = -40 does not; sliding back down undoes the
                    // cancel.
                    wantToCancel = y < -DISTANCE_Y_CANCEL;
                    setText(wantToCancel ? TEXT_CANCEL : TEXT_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord(event.getAction() == MotionEvent.ACTION_CANCEL || wantToCancel);
                break;
        }
        // Consuming every event, the down event included, keeps the move and up events coming to
        // this view.
        return true;
    }

    private void startRecord() {
        File dir = new File(getContext().getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the start time in ms, so each recording gets a new file.
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(getContext(), "无法录音，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set only after start succeeded, so stopRecord never stops a recorder that was not
        // started.
        isRecording = true;
        wantToCancel = false;
        mStartTime = System.currentTimeMillis();
        setText(TEXT_RECORDING);
        if (mListener != null) {
            mListener.onStart();
        }
    }

    private void stopRecord(boolean cancel) {
        // Reset first, so the label returns to normal even when nothing was recording.
        setText(TEXT_NORMAL);
        if (!isRecording) {
            return;
        }
        isRecording = false;
        // E.g. an 850 ms hold gives 0.85 s, which is under the one-second minimum.
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid audio was captured, e.g. after a very short
            // hold; that clip is discarded below.
            mRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        mRecorder.release();
        mRecorder = null;
        if (cancel || !stopped || seconds < 1f) {
            new File(mFilePath).delete();
            if (!cancel) {
                // The too-short notice shows for a failed stop or a brief hold, never for a
                // deliberate cancel.
                Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (mListener != null) {
            // The file is kept and its path handed over; this class no longer tracks it.
            mListener.onFinished(seconds, mFilePath);
        }
    }
}
