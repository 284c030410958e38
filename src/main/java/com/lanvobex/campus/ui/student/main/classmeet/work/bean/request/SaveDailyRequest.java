/*
 * Carries the fields of a daily entry (title, content, push string, push member id, flag, member
 * id and optional id) and returns the fixed endpoint address for saving it. Each setter stores one
 * value and returns the same object, so a caller can build the whole request in one chain.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveDailyRequest extends PostRequest {
    private String pushstring;
    private String title;
    private String content;
    private String pushunionmemberid;
    private int flag;
    private String unionmemberid ;
    /**
     * A boxed Integer, so an id that is never set stays null, unlike the int flag above, which
     * defaults to 0.
     */
    private Integer id ;

    public SaveDailyRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public SaveDailyRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public SaveDailyRequest setPushstring(String pushstring) {
        this.pushstring = pushstring;
        return this;
    }

    public SaveDailyRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public SaveDailyRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SaveDailyRequest setPushunionmemberid(String pushunionmemberid) {
        this.pushunionmemberid = pushunionmemberid;
        return this;
    }

    public SaveDailyRequest setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/uniondaily/saveDaily");
    }
}
