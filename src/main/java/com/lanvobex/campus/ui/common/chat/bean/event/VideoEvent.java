package com.lanvobex.campus.ui.common.chat.bean.event;

/**
 * Posted by CameraVideoActivity with the path of the short video just recorded.
 */
public class VideoEvent {

    private String videoUrl;

    public VideoEvent(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
