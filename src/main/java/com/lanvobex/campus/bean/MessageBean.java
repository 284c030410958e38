/*
 * A Serializable notice with an id, businessId, title, content, timestamp and read flag, all set
 * by the constructor. It also has a selection flag that only the caller sets.
 */
package com.lanvobex.campus.bean;

import java.io.Serializable;

public class MessageBean implements Serializable{

    /**
     * id : 1
     * title : 欢迎使用惠校
     * content : 惠校帮您汇聚校园各个方面的信息，只为服务好每一位师生，办事更加便捷高效，愿惠校在您身旁照亮
     * time : 123456
     * isReaded : false
     */

    public String id;

    public String businessId;

    public String title;

    public String content;

    /**
     * A primitive long; the sample value is 123456.
     */
    public long time;

    /**
     * The read state is taken from the constructor argument.
     */
    public boolean isReaded;

    /**
     * Not set by the constructor, so it starts false; toString includes it.
     */
    public boolean isSelect;

    public MessageBean(String id, String businessId, String title, String content, long time, boolean isReaded) {
        this.id = id;
        this.businessId = businessId;
        this.title = title;
        this.content = content;
        this.time = time;
        this.isReaded = isReaded;
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "id='" + id + '\'' +
                ", businessId='" + businessId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time=" + time +
                ", isReaded=" + isReaded +
                ", isSelect=" + isSelect +
                '}';
    }

}
