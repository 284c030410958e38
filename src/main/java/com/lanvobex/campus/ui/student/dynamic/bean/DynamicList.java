/*
 * Gson maps one record of a dynamic list onto this class, and Dynamic carries a page of them.
 * GambitEntity lists, ImageEntity entries and TopicKey entries hang off each record, and the
 * original-prefixed fields sit beside the record's own ones. Most numeric fields are int, so an
 * absent JSON key leaves 0.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicList {


    @SerializedName("id")
    public int id;
    @SerializedName("dynamicId")
    public int dynamicId;
    @SerializedName("userType")
    public int userType;
    @SerializedName("name")
    public String name;
    @SerializedName("sex")
    public String sex;
    @SerializedName("headImgUrl")
    public String headImgUrl;
    @SerializedName("userId")
    public int userId;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("hotTitle")
    public int hotTitle; // 1 显示精华
    /**
     * Boxed Long, so a null or absent key stays null instead of becoming 0, and unboxing it
     * without a null check throws NullPointerException.
     */
    @SerializedName("bannerActivityId")
    public Long banneractivityid;   //空或者值
    @SerializedName("transpondNumber")
    public int transpondNumber;
    @SerializedName("originalUserId")
    public int originalUserId;
    @SerializedName("originalUserType")
    public int originalUserType;
    @SerializedName("originalUserName")
    public String originalUserName;
    @SerializedName("transmitReason")
    public String transmitReason;
    @SerializedName("originalFlag")
    public int originalFlag;
    @SerializedName("originalGambitList")
    public List<GambitEntity> originalGambitList;
    @SerializedName("content")
    public String content;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("level")
    public String level;
    @SerializedName("flag")
    public int flag;
    @SerializedName("title")
    public String title;  //hotTitle=1才显示
    @SerializedName("gambitList")
    public List<GambitEntity> gambitList;
    @SerializedName("commentNumber")
    public int commentNumber;
    @SerializedName("like")
    public int like;  // 0 未点赞  1已点赞
    @SerializedName("likeNumber")
    public int likeNumber;
    @SerializedName("collect")
    public int collect; //0 收藏 1已收藏
    @SerializedName("site")
    public String site;
    @SerializedName("videoImg")
    public String videoImg;
    @SerializedName("video")
    public String video;
    /**
     * Gson matches keys case-sensitively, so urlText/urlTitle and the lower-case urltext/urltitle
     * below are filled from separate keys, and a response carrying only one spelling leaves the
     * other pair null.
     */
    @SerializedName("urlText")
    public String urlText;
    @SerializedName("urlTitle")
    public String urlTitle;
    @SerializedName("articleTitle")
    public String articleTitle;
    @SerializedName("articleAbstract")
    public String articleAbstract;
    @SerializedName("articleContent")
    public String articleContent;
    @SerializedName("articleImg")
    public String articleImg;
    @SerializedName("articleAuthor")
    public String articleAuthor;
    @SerializedName("urltext")
    public String urltext;
    @SerializedName("urltitle")
    public String urltitle;
    @SerializedName("browseNumber")
    public int browseNumber;  //浏览量
    @SerializedName("clockUrl")
    public String clockUrl;
    @SerializedName("imgList")
    public List<ImageEntity> imgList;
    @SerializedName("attentionButton")
    public int attentionButton;  //0 不显示 1 显示关注按钮
    @SerializedName("imgUrlNumber")
    public String imgUrlNumber;

    //这个字段是关注独有
    @SerializedName("type")
    public int type;  //4 文章动态 6音频 7用户 9话题

    /**
     * No SerializedName here, so Gson binds it by field name under whatever naming policy is in
     * use.
     */
    public List<TopicKey> topicKeys;

    /**
     * Gson does not run this constructor by default when parsing, since it takes an argument; it
     * serves records built in code with only type set and every other field left at its default.
     */
    public DynamicList(int type) {
        this.type = type;
    }

    public static class GambitEntity {
        @SerializedName("dynamicGambitId")
        public int dynamicGambitId;
        @SerializedName("dynamicGambitName")
        public String dynamicGambitName;
    }

}
