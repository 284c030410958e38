/*
 * Carries a class summary: department and class name, fee and sponsor amounts, ranking,
 * attendance, the issign and isAdmin flags, and a head image URL. It is Serializable, so it can be
 * written out with Java serialization.
 */
package com.lanvobex.campus.ui.student.user.bean;

import java.io.Serializable;

public class ClassInfo implements Serializable{
    /**
     * departmentName : 计算机科学与技术
     * name : 13计科一班
     * classFee : 75879
     * ranking : 1
     * attendance : 0
     * issign : 0
     * isAdmin : 0
     * allSponsor : 75767.0
     * sponsor : 0
     */

    public String departmentName;
    public String name;
    public double classFee;
    public int ranking;
    public double attendance;
    public int issign;

    public String headImgUrl;
    public int isAdmin;

    public double allSponsor;
    public double sponsor;

}
