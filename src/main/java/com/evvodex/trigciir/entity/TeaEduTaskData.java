/*
 * Holds one teaching task as seven strings defaulting to "" and two int counts defaulting to 0; it
 * derives nothing, so stuCount and record are only what was last set.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One teaching task of a teacher.
 */
public class TeaEduTaskData implements Serializable {

	private static final long serialVersionUID = -2765670983550582840L;

	private String courseNo = "";
	private String courseName = "";
	/**
	 * anotherName is separate from courseName and stays "" when unset.
	 */
	private String anotherName = "";
	/**
	 * isMaster is a string, not a boolean, and nothing limits it to two values.
	 */
	private String isMaster = "";
	private String classType = "";
	private String examType = "";
	private String className = "";
	/**
	 * Both counts are ints starting at 0, so an unset task reads as zero students rather than
	 * unknown.
	 */
	private int stuCount = 0;
	private int record = 0;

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
	public String getAnotherName() {
		return anotherName;
	}
	public void setAnotherName(String anotherName) {
		this.anotherName = anotherName;
	}
	public String getIsMaster() {
		return isMaster;
	}
	public void setIsMaster(String isMaster) {
		this.isMaster = isMaster;
	}
	public String getClassType() {
		return classType;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public int getStuCount() {
		return stuCount;
	}
	public void setStuCount(int stuCount) {
		this.stuCount = stuCount;
	}
	public int getRecord() {
		return record;
	}
	public void setRecord(int record) {
		this.record = record;
	}
}
