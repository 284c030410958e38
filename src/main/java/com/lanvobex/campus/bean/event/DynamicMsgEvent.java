/*
 * Holds a single flag for the red-dot indicator, with a string key constant declared next to it.
 */
package com.lanvobex.campus.bean.event;

public class DynamicMsgEvent {

    /**
     * 是否显示小红点
     */
    public boolean isShowRed;

    public static final String KEY_SHOW_RED = "key.show.key";

    public DynamicMsgEvent(boolean isShowRed){
        this.isShowRed = isShowRed;
    }
}
