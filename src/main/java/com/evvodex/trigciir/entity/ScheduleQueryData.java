/*
 * Carries one timetable hit as fourteen strings that start as "": the course, its teacher, the
 * class grouping, and when and where it meets. Nothing is parsed, so weeks, day and section reach
 * the caller exactly as stored.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One timetable search hit.
 */
public class ScheduleQueryData implements Serializable {

	private static final long serialVersionUID = 2806351219169253942L;

	private String courseNo = "";
	private String courseName = "";
	private String courseSerial = "";
	private String credit = "";
	private String dept = "";
	/**
	 * teaNo and teaName are stored separately and never checked against each other.
	 */
	private String teaNo = "";
	private String teaName = "";
	private String mergeClass = "";
	/**
	 * count is text, so summing counts over hits needs Integer.parseInt on each.
	 */
	private String count = "";
	/**
	 * weeks is one string for the whole range and is not split here, so checking whether week 5
	 * falls in it means parsing it first.
	 */
	private String weeks = "";
	private String day = "";
	private String section = "";
	private String roomName = "";
	/**
	 * roomName and campus are separate fields that nothing here joins, so a location check
	 * compares both.
	 */
	private String campus = "";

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
	public String getCourseSerial() {
		return courseSerial;
	}
	public void setCourseSerial(String courseSerial) {
		this.courseSerial = courseSerial;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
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
	public String getMergeClass() {
		return mergeClass;
	}
	public void setMergeClass(String mergeClass) {
		this.mergeClass = mergeClass;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getWeeks() {
		return weeks;
	}
	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public String getCampus() {
		return campus;
	}
	public void setCampus(String campus) {
		this.campus = campus;
	}
}
