/*
 * Post request for the getUnionwatchDate endpoint. It queries by member id and by a date that
 * setWatchdatestr reformats before storing.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import android.text.TextUtils;

import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.utils.date.DateUtil;

public class GetUnionwatchDateRequest extends PostRequest {
    private String watchdatestr;
    private int unionmemberid;

    public GetUnionwatchDateRequest setWatchdatestr(String date) {
        // Uses DateUtil.getYYYY_MM rather than the getYYYY_MM_DD call the other watch requests
        // use. A null or empty input leaves the field unchanged, which means null if it was never
        // set.
        if (!TextUtils.isEmpty(date))
            this.watchdatestr = DateUtil.getYYYY_MM(date);
        return this;
    }

    public GetUnionwatchDateRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionwatch/getUnionwatchDate";
    }
}
