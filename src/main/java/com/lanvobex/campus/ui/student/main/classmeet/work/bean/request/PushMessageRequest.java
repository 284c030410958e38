/*
 * Post request for the pushMessage endpoint, holding a type, a content string and a member id,
 * each set through a chainable setter.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class PushMessageRequest extends PostRequest {
    /**
     * Boxed types are used here and for the member id, so both stay null rather than 0 when their
     * setters are skipped.
     */
    private Integer type;
    private String content;
    private Integer unionmemberid;//	消息推送人ID
    /**
     * Despite its name, setString writes the content field.
     */
    public PushMessageRequest setString(String last) {
        this.content = last;
        return this;
    }

    public PushMessageRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    public PushMessageRequest setUnionmemberid(Integer unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnewpushmessage/pushMessage";
    }
}
