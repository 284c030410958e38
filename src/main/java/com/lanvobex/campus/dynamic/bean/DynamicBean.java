/*
 * Holds one dynamic feed record in public, mutable fields. One constructor fills all fourteen
 * values by position, so callers must pass the arguments in declaration order.
 */
package com.lanvobex.campus.dynamic.bean;

import org.json.JSONArray;

public class DynamicBean {
	public String nickname;
	public Long id;
	public Long creatDate;
	public String givenumber;
	public String content;
	public String isgive;
	public String giveIds;
	/**
	 * This is kept as a raw JSONArray rather than a list of Files, so each entry is parsed by
	 * whoever reads it.
	 */
	public JSONArray files;
	public String comment;
	public String schoolName;
	public String headImgUrl;
	public String transmitReason;
	public String dynamicId;
	public String oldUsername;
	
	public DynamicBean(String nickname, Long id, Long creatDate, String givenumber, String content, String isgive,
			String giveIds, JSONArray files, String comment, String schoolName, String headImgUrl, String transmitReason,
			String dynamicId, String oldUsername) {
		super();
		this.nickname = nickname;
		this.id = id;
		this.creatDate = creatDate;
		this.givenumber = givenumber;
		this.content = content;
		this.isgive = isgive;
		this.giveIds = giveIds;
		this.files = files;
		this.comment = comment;
		this.schoolName = schoolName;
		this.headImgUrl = headImgUrl;
		this.transmitReason = transmitReason;
		this.dynamicId = dynamicId;
		this.oldUsername = oldUsername;
	}
	
	
}
