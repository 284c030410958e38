/*
 * POST request describing one apply record through an id, an image string dataimg, a name
 * dataname, a user id and an int datatype, each set by a setter that returns this so the calls
 * chain.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveSecondclassapplyrecordRequest extends PostRequest {


    public String dataimg;
    public String dataname;
    /**
     * Here id is a String, while userid is a boxed Long that stays null until set, and datatype
     * defaults to 0.
     */
    public String id;


    public Long userid;
    public int datatype;

    public SaveSecondclassapplyrecordRequest setid(String id) {
        this.id = id;
        return this;
    }

    public SaveSecondclassapplyrecordRequest setdataimg(String dataimg) {
        this.dataimg = dataimg;
        return this;
    }

    public SaveSecondclassapplyrecordRequest setuserid(Long userid) {
        this.userid = userid;
        return this;
    }

    public SaveSecondclassapplyrecordRequest setdataname(String dataname) {
        this.dataname = dataname;
        return this;
    }

    public SaveSecondclassapplyrecordRequest setdatatype(int datatype) {
        this.datatype = datatype;
        return this;
    }


    /**
     * The endpoint is fixed and ignores the field values.
     */
    @Override
    public String url() {

        return "http://app.example/Campus/secondclassapplyrecord/saveSecondclassapplyrecord";
    }
}
