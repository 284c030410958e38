/*
 * Carries the new image path, with a named refresh code of 200 declared alongside.
 */
package com.lanvobex.campus.bean.event;

public class UpdataIconEvent {

    /**
     * 刷新状态码
     */
    public static final int REFRESH_CODE = 200;

    /**
     * 图片的路径
     */
    public String imageUrl;

    public UpdataIconEvent(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
