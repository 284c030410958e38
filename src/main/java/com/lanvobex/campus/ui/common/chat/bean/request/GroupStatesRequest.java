/*
 * Request that sends a list of GroupBean objects. It extends ARequest rather than PostRequest and
 * overrides getBody(), so the body is the list serialized by Gson as JSON. url() returns the
 * group-update endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvobex.campus.bean.request.ARequest;
import com.lanvobex.campus.ui.common.chat.bean.GroupBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 群聊改变的状态
 */
public class GroupStatesRequest extends ARequest {

    /**
     * The list is public and stored by reference, so the body reflects its contents at the moment
     * getBody() runs.
     */
    public List<GroupBean> list;

    /**
     * setName assigns the list field and returns this.
     */
    public GroupStatesRequest setName(List<GroupBean> list) {
        this.list = list;
        return this;
    }

    @Override
    public RequestBody getBody() {
        // 通过Gson来做json的解析存储
        Gson mGson = new GsonBuilder().serializeNulls().create();
        // serializeNulls() makes Gson write fields whose value is null as explicit nulls instead
        // of leaving them out, and a null list serializes to the text null. A new Gson is built on
        // each call, and the body is labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mGson.toJson(list));
        return body;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/group/updateGroup";
    }
}
