package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;

/**
 * One pushed message. businesstype 6 is a union notice, which carries a sender name and up to
 * three pictures; dates are millisecond stamps as text.
 */
public class GetMessageInfoModel implements Serializable {

    private String title;
    private String content;
    private int businesstype;
    private String businessId;
    private String name;
    private String img1;
    private String img2;
    private String img3;
    private String createdDate;
    private String lastModifiedDate;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getBusinesstype() {
        return businesstype;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getName() {
        return name;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }
}
