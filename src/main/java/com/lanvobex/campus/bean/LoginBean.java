/*
 * Holds a user's profile and account fields as plain public fields that a JSON library fills by
 * field name. There are no constructors or methods.
 */
package com.lanvobex.campus.bean;

public class LoginBean {


    /**
     * userType : admin
     * year : 0
     * isDefaultPassword : 0
     * nativePlace :
     * schoolId : 1
     * createdDate : 1516675205000
     * classNo : 0
     * signature :
     * lastLoginDate : 1542535055000
     * headImgUrl : /tpi/group1/M00/00/2C/CgoQ8FuIb54AOl0qAABMA9IJXOA880.jpg
     * codeurl : /tpi/group1/M00/00/21/Cgoql1tDI3CANuvdABdnfEpH7es237.png
     * counselor : false
     * id : 238
     * sex : 1
     */

    public String userType;
    public String schoolName;
    public String wxUsername;
    /**
     * Held as a String even though the sample value is 0, so any comparison must be done on text.
     */
    public String year;
    public String className;
    public String departmentName;
    public String mobile;
    /**
     * An int flag; the sample shows 0.
     */
    public int isDefaultPassword;
    public String nativePlace;
    public String lastLoginIp;
    public int schoolId;
    public long createdDate;
    public int classNo;
    public String signature;
    public long lastLoginDate;
    public String name;
    public String headImgUrl;
    public String codeurl;
    /**
     * An extra string field that the sample does not include.
     */
    public String mimctoken;
    public boolean counselor;
    public int id;
    /**
     * A String here, while UserBean declares sex as an Integer.
     */
    public String sex;
    public String username;
}
