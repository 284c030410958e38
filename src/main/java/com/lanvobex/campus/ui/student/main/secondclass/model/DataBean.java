/*
 * Plain mutable holder pairing a numeric detail id with a file URL and an image URL, plus a noMore
 * flag that a list can set on its final entry.
 */
package com.lanvobex.campus.ui.student.main.secondclass.model;

public class DataBean {

    private int detailId;
    private String fileUrl;

    /**
     * The empty constructor leaves detailId at 0, fileUrl and imgurl null, and noMore false until
     * the setters run.
     */
    public DataBean() {

    }
    private String imgurl;
    /**
     * 标记最后一个
     */
    private boolean noMore = false;


    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }
}
