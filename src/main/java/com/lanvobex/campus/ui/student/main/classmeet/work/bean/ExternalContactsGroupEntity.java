/*
 * Groups external contacts under one union: Gson maps unionid, munber and unionname, while the
 * contact list and isExpand flag carry no annotation.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExternalContactsGroupEntity {
    @SerializedName("unionid")
    public int unionid;
    @SerializedName("munber")
    public int munber;
    @SerializedName("unionname")
    public String unionname;

    public List<ExternalContactsResult> externalContactsResults;

    public boolean isExpand;
}
