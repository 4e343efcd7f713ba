/*
 * Stores a plan course as nine independent strings defaulting to "", so any field can be shown
 * without a null check; nothing here parses or links them.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One course of a term's teaching plan.
 */
public class ClassGroupDetailData implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized copies readable after compatible changes;
	 * changing it makes earlier serialized instances fail to load.
	 */
	private static final long serialVersionUID = -1872082665712176084L;

	private String term = "";
	private String courseNo = "";
	private String courseName = "";
	private String examType = "";
	/**
	 * credit and hours are text, so totals need parsing first, e.g. Double.parseDouble("2.5") for
	 * a course of 2.5 credits.
	 */
	private String credit = "";
	private String hours = "";
	private String type = "";
	private String direction = "";
	private String dept = "";

	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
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
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		this.hours = hours;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
}
