/*
 * Holds one exam-plan row as eighteen strings defaulting to "": the course, its classes and
 * teacher, when and where the exam is held, and two levels of department and invigilator. Nothing
 * is parsed or cross-checked, so each field is exactly the text stored through its setter.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One row of the school exam plan.
 */
public class ExamArrangeData implements Serializable {

	private static final long serialVersionUID = -776448854689784673L;

	private String dept = "";
	private String courseNo = "";
	private String courseSerial = "";
	private String classes = "";
	private String courseName = "";
	private String teacher = "";
	/**
	 * week, day and bigSerial are separate strings; placing an exam in the week needs all three
	 * parsed together, and sorting them as text puts "10" before "9".
	 */
	private String week = "";
	private String day = "";
	private String bigSerial = "";
	private String examTime = "";
	/**
	 * examCount is text too, so totals need Integer.parseInt on each row.
	 */
	private String examCount = "";
	/**
	 * The main and second department fields are set independently, so a row may carry either one
	 * without the other.
	 */
	private String mainDept = "";
	private String secondDept = "";
	/**
	 * examDate and examTime are kept apart and never combined here, so any ordering by when the
	 * exam starts reads both.
	 */
	private String examDate = "";
	private String address = "";
	private String note = "";
	/**
	 * Paired like the departments: mainInvigilate and secondInvigilate are independent, and an
	 * unset one stays "".
	 */
	private String mainInvigilate = "";
	private String secondInvigilate = "";

	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
	public String getCourseNo() {
		return courseNo;
	}
	public void setCourseNo(String courseNo) {
		this.courseNo = courseNo;
	}
	public String getCourseSerial() {
		return courseSerial;
	}
	public void setCourseSerial(String courseSerial) {
		this.courseSerial = courseSerial;
	}
	public String getClasses() {
		return classes;
	}
	public void setClasses(String classes) {
		this.classes = classes;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getTeacher() {
		return teacher;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getBigSerial() {
		return bigSerial;
	}
	public void setBigSerial(String bigSerial) {
		this.bigSerial = bigSerial;
	}
	public String getExamTime() {
		return examTime;
	}
	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}
	public String getExamCount() {
		return examCount;
	}
	public void setExamCount(String examCount) {
		this.examCount = examCount;
	}
	public String getMainDept() {
		return mainDept;
	}
	public void setMainDept(String mainDept) {
		this.mainDept = mainDept;
	}
	public String getSecondDept() {
		return secondDept;
	}
	public void setSecondDept(String secondDept) {
		this.secondDept = secondDept;
	}
	public String getExamDate() {
		return examDate;
	}
	public void setExamDate(String examDate) {
		this.examDate = examDate;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getMainInvigilate() {
		return mainInvigilate;
	}
	public void setMainInvigilate(String mainInvigilate) {
		this.mainInvigilate = mainInvigilate;
	}
	public String getSecondInvigilate() {
		return secondInvigilate;
	}
	public void setSecondInvigilate(String secondInvigilate) {
		this.secondInvigilate = secondInvigilate;
	}
}
