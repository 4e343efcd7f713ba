/*
 * Holds one campus news item as strings plus an integer hit count, and serves it through
 * INewsPictureData. The title comes straight from pubTitle. The picture URL is cut out of the
 * first double-quoted src attribute inside pubContent; imegeUrl plays no part in it. Every string
 * field starts as an empty string rather than null, so a fresh object can have getPictureUrl
 * called on it without failing, and that call returns null.
 */
package com.evvodex.trigciir.entity;

import com.developer.entity.INewsPictureData;

public class CampusNewsData implements INewsPictureData {

	private static final long serialVersionUID = -2692019996927563495L;
	
	private String newsType = "";//新闻类型 
	private String pubTitle = "";//新闻标题
	private String imegeUrl = "";//图片路径
	private String pubIntroduce = "";//新闻简介
	private String pubContentUrl = "";//内容请求路径
	private String pubTime = "";//发布时间
	private String pubPerson = "";//发布人
	private String pubContent = "";//发布内容
	private String isTop = "";//是否置顶
	private String isHot = "";//是否热点
	private int hitCount = 0;//点击量
	public String getNewsType() {
		return newsType;
	}
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	public String getPubTitle() {
		return pubTitle;
	}
	public void setPubTitle(String pubTitle) {
		this.pubTitle = pubTitle;
	}
	public String getImegeUrl() {
		return imegeUrl;
	}
	public void setImegeUrl(String imegeUrl) {
		this.imegeUrl = imegeUrl;
	}
	public String getPubIntroduce() {
		return pubIntroduce;
	}
	public void setPubIntroduce(String pubIntroduce) {
		this.pubIntroduce = pubIntroduce;
	}
	public String getPubContentUrl() {
		return pubContentUrl;
	}
	public void setPubContentUrl(String pubContentUrl) {
		this.pubContentUrl = pubContentUrl;
	}
	public String getPubTime() {
		return pubTime;
	}
	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
	public String getPubPerson() {
		return pubPerson;
	}
	public void setPubPerson(String pubPerson) {
		this.pubPerson = pubPerson;
	}
	public String getPubContent() {
		return pubContent;
	}
	public void setPubContent(String pubContent) {
		this.pubContent = pubContent;
	}
	public String getIsTop() {
		return isTop;
	}
	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}
	public String getIsHot() {
		return isHot;
	}
	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}
	public int getHitCount() {
		return hitCount;
	}
	public void setHitCount(int hitCount) {
		this.hitCount = hitCount;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * pubContent must not be null here, because both helpers call indexOf on it; the empty-string
	 * default meets this.
	 */
	@Override
	public String getPictureUrl() {
		// haveImage runs first so that getImageString is only reached when the src=" marker exists
		// and its index is never -1.
		return haveImage(pubContent) ? getImageString(pubContent) : null;
	}
	
	// Extracts the value of the first src="..." attribute in the content, or null when it is not closed
	private String getImageString(String content) {
		int imageTagLocation = content.indexOf("src=\"");
		// The 5 skips the five characters of the src=" marker. For <img src="a.jpg"> the marker is
		// at 5, the value starts at 10, the closing quote is at 15, and the result is a.jpg.
		int startLocation = imageTagLocation + 5;
		int endLocation = content.indexOf("\"", startLocation);
		return endLocation == -1 ? null : content.substring(startLocation, endLocation);
	}
	
	private boolean haveImage(String content) {
		// Only a double-quoted src="..." counts, the same test getImageString relies on.
		return -1 == content.indexOf("src=\"") ? false : true;
	}

	/**
	 * The news title shown through the interface is exactly the stored pubTitle, with no trimming
	 * or fallback.
	 */
	@Override
	public String getNewsTitle() {
		return pubTitle;
	}
}
