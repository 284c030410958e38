/*
 * One group of external contacts parsed with Gson. ExternalContactsAdapter shows unionname and
 * munber in the header and the contacts as child rows. isExpand is view state kept on the entity.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExternalContactsGroupEntity {

    @SerializedName("unionid")
    public int unionid;

    @SerializedName("unionname")
    public String unionname;

    @SerializedName("munber")
    public int munber;

    @SerializedName("unionnewrecordId")
    public int unionnewrecordId;

    @SerializedName("button")
    public int button;

    public ArrayList<ExternalContactsResult> externalContactsResults;

    public boolean isExpand;

}
