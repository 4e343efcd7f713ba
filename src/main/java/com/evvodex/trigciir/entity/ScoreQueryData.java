/*
 * Serializable record of one course result. All nine fields are strings that start empty, and each
 * accessor only reads or writes its own field.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

public class ScoreQueryData implements Serializable {
	
	private static final long serialVersionUID = 9155076423479142405L;
	
	private String courseName = "";
	/**
	 * credit is text, not a number, so totals or averages need explicit parsing by the caller, and
	 * an empty credit must be treated as missing.
	 */
	private String credit = "";
	private String comment = "";
	private String courseType = "";
	private String note = "";
	/**
	 * passFlag is stored as an opaque string; this class attaches no meaning to any particular
	 * value.
	 */
	private String passFlag = "";
	private String courseCategory = "";
	private String examType = "";
	/**
	 * fillTerm is stored like the other fields and is never checked against any other field.
	 */
	private String fillTerm = "";
	public String getCourseName() {
		return courseName;
	}
	public String getCourseCategory() {
		return courseCategory;
	}
	public void setCourseCategory(String courseCategory) {
		this.courseCategory = courseCategory;
	}
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getFillTerm() {
		return fillTerm;
	}
	public void setFillTerm(String fillTerm) {
		this.fillTerm = fillTerm;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getCourseType() {
		return courseType;
	}
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getPassFlag() {
		return passFlag;
	}
	public void setPassFlag(String passFlag) {
		this.passFlag = passFlag;
	}
	
	/**
	 * Static accessor for the serialization id; it needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
