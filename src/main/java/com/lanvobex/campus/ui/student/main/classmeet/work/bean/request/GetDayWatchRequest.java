/*
 * Post request for the getDayWatch endpoint, holding a union id and a date that setWatchdatestr
 * reformats through DateUtil.getYYYY_MM_DD. Both setters return this for chaining.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import android.text.TextUtils;

import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.utils.date.DateUtil;

public class GetDayWatchRequest extends PostRequest {
    private String watchdatestr;
    private int unionid;
    public GetDayWatchRequest setWatchdatestr(String date) {
        // Null or empty input is skipped, so watchdatestr stays null if no usable date was ever
        // given.
        if (!TextUtils.isEmpty(date)){
            watchdatestr= DateUtil.getYYYY_MM_DD(date);
        }
        return this;
    }

    public GetDayWatchRequest setUnionid(int unionid) {
        this.unionid = unionid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionwatch/getDayWatch";
    }
}
