/*
 * Plain serializable record of one teaching-evaluation entry: teacher, course, status, two request
 * URLs, a set of que-prefixed parameters and summary figures. Every field is a String that starts
 * as an empty string, so getters never return null unless a setter stored null. Nothing in the
 * class parses, checks or links fields; each accessor only reads or writes its own field.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

public class EvaluationListData implements Serializable {
	
	private static final long serialVersionUID = 6748310651422868081L;
	
	/**
	 * iconUrl and teaIcon are separate fields with separate accessors; setting one never fills in
	 * the other.
	 */
	private String iconUrl = "";
	private String teaIcon = "";
	private String teaName = "";
	private String courseNo = "";
	private String courseName = "";
	private String status = "";
	private String evaUrl = "";//用于查询评教内容的URL
	/**
	 * The que-prefixed fields from here to queTerm are independent strings; this class never
	 * combines them with evaUrl or evaResultUrl.
	 */
	private String queWay = "";
	private String queNo = "";
	private String queType = "";
	private String evaResultUrl = "";//用于查询评教结果的URL
	private String queMode = "";
	private String queCourseNo = "";
	private String queYear = "";
	private String queTerm = "";
	/**
	 * usId and teaNo are declared apart from the other identifiers, but they are stored and
	 * returned the same way.
	 */
	private String usId = "";
	private String teaNo = "";
	/**
	 * joinCount, average, degree, highest and lowest are kept as text. Code that sorts or does
	 * arithmetic on them must parse them first, and must handle the empty default.
	 */
	private String joinCount = "";
	private String average = "";
	private String degree = "";
	private String highest = "";
	private String lowest = "";
	
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getTeaIcon() {
		return teaIcon;
	}
	public void setTeaIcon(String teaIcon) {
		this.teaIcon = teaIcon;
	}
	public String getTeaNo() {
		return teaNo;
	}
	public void setTeaNo(String teaNo) {
		this.teaNo = teaNo;
	}
	public String getTeaName() {
		return teaName;
	}
	public void setTeaName(String teaName) {
		this.teaName = teaName;
	}
	public String getJoinCount() {
		return joinCount;
	}
	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}
	public String getAverage() {
		return average;
	}
	public void setAverage(String average) {
		this.average = average;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getHighest() {
		return highest;
	}
	public void setHighest(String highest) {
		this.highest = highest;
	}
	public String getLowest() {
		return lowest;
	}
	public void setLowest(String lowest) {
		this.lowest = lowest;
	}
	/**
	 * Static accessor for the serialization id; it reads only the constant and needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getCourseNo() {
		return courseNo;
	}
	public void setCourseNo(String courseNo) {
		this.courseNo = courseNo;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getEvaUrl() {
		return evaUrl;
	}
	public void setEvaUrl(String evaUrl) {
		this.evaUrl = evaUrl;
	}
	public String getQueWay() {
		return queWay;
	}
	public void setQueWay(String queWay) {
		this.queWay = queWay;
	}
	public String getQueNo() {
		return queNo;
	}
	public void setQueNo(String queNo) {
		this.queNo = queNo;
	}
	public String getQueType() {
		return queType;
	}
	public void setQueType(String queType) {
		this.queType = queType;
	}
	public String getEvaResultUrl() {
		return evaResultUrl;
	}
	public void setEvaResultUrl(String evaResultUrl) {
		this.evaResultUrl = evaResultUrl;
	}
	public String getQueMode() {
		return queMode;
	}
	public void setQueMode(String queMode) {
		this.queMode = queMode;
	}
	public String getQueCourseNo() {
		return queCourseNo;
	}
	public void setQueCourseNo(String queCourseNo) {
		this.queCourseNo = queCourseNo;
	}
	public String getQueYear() {
		return queYear;
	}
	public void setQueYear(String queYear) {
		this.queYear = queYear;
	}
	public String getQueTerm() {
		return queTerm;
	}
	public void setQueTerm(String queTerm) {
		this.queTerm = queTerm;
	}
	/**
	 * The setter stores the value as given, so passing null replaces the empty default with null.
	 */
	public String getUsId() {
		return usId;
	}
	public void setUsId(String usId) {
		this.usId = usId;
	}

}
