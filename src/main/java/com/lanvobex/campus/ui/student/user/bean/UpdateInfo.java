package com.lanvobex.campus.ui.student.user.bean;

/**
 * Describes an app version: an update time as a long, explanation text, version string, file path
 * and flag. filePath is a plain String, so any JSON inside it stays unparsed.
 */
public class UpdateInfo {

    /**
     * updateDate : 1546331432000
     * updateExplain : dwh
     * versionNumber : 0.1.1
     * filePath : {"access_token":"<ACCESS_TOKEN>","path":"<FILE_URL>"}
     * flag : 0
     */

    public long updateDate;
    public String updateExplain;
    public String versionNumber;
    public String filePath;
    public int flag;

}
