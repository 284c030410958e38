/*
 * Pairs a file URL with its type string, both set by the constructor.
 */
package com.lanvobex.campus.dynamic.bean;

public class Files {
	
	public String fileUrl;
	public String fileType;
	
	public Files(String fileUrl, String fileType) {
		super();
		this.fileUrl = fileUrl;
		this.fileType = fileType;
	}
	
}
