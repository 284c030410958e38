/*
 * Carries the list position and up to two keys of a deleted dynamic item, in the same shape as
 * DelDetailsDynamicEvent.
 */
package com.lanvobex.campus.bean.event;

/**
 * 删除动态事件
 */
public class DelDynamicEvent {

    public DelDynamicEvent(int position,String key){
        this.position = position;
        this.key = key;
    }


    /**
     * key2 stays null unless this constructor is used.
     */
    public DelDynamicEvent(int position,String key,String key2){
        this.position = position;
        this.key = key;
        this.key2 = key2;
    }

    /**
     * 删除成功状态码
     */
    public static final int REFRESH_CODE = 200;

    //所在的位置
    public int position;

    public String key;

    public String key2;

}
