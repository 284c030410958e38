package com.lanvobex.campus.ui.common.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video view of the chat's video page: the standard JZ player with its controls and cover image
 * (thumbImageView).
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the button that opens the video full screen. */
    public void showFull() {
        fullscreenButton.setVisibility(VISIBLE);
    }
}
