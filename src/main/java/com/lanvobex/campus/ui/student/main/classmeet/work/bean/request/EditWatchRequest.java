/*
 * Post request for the editWatch endpoint, built by chaining setters that each return this. Every
 * field is optional: unset strings stay null and unset ints stay 0. Only setWatchdatestr changes
 * its input, passing the date through DateUtil.getYYYY_MM_DD before storing it. All other setters
 * store the value exactly as given.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import android.text.TextUtils;

import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.utils.date.DateUtil;

public class EditWatchRequest extends PostRequest {
    private String id;
    private String watchids;
    private String begintimestr;
    private String endtimestr;
    private int unionid;
    private String watchdatestr;
    private String place;
    private int modulation;
    private int removed;

    public EditWatchRequest setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Stored as given, with no formatting, unlike the watch date below.
     */
    public EditWatchRequest setBegintimestr(String begintimestr) {
        this.begintimestr = begintimestr;
        return this;
    }

    public EditWatchRequest setEndtimestr(String endtimestr) {
        this.endtimestr = endtimestr;
        return this;
    }

    public EditWatchRequest setUnionid(int unionid) {
        this.unionid = unionid;
        return this;
    }

    public EditWatchRequest setWatchdatestr(String date) {
        // A null or empty date is skipped, so the field keeps its earlier value rather than being
        // cleared. For example, calling setWatchdatestr("") after a valid date leaves the earlier
        // formatted date in place.
        if (!TextUtils.isEmpty(date)) {
            this.watchdatestr = DateUtil.getYYYY_MM_DD(date);
        }
        return this;
    }

    public EditWatchRequest setPlace(String place) {
        this.place = place;
        return this;
    }

    public EditWatchRequest setModulation(int modulation) {
        this.modulation = modulation;
        return this;
    }

    public EditWatchRequest setRemoved(int removed) {
        this.removed = removed;
        return this;
    }

    public EditWatchRequest setWatchids(String watchids) {
        this.watchids = watchids;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionwatch/editWatch";
    }
}
