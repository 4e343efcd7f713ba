/*
 * Keeps one exam of the student as nine strings that start as "", so a list row can show any of
 * them directly; the class neither parses the time nor checks the seat or ticket.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One of the student's exams.
 */
public class ExamQueryData implements Serializable {

	private static final long serialVersionUID = -6907145164057095462L;

	private String courseNo = "";
	private String courseName = "";
	private String time = "";
	private String address = "";
	private String session = "";
	/**
	 * seatNo and ticketNo stay text, so a value like "007" keeps its leading zeros, which storing
	 * it as an int would drop.
	 */
	private String seatNo = "";
	private String ticketNo = "";
	/**
	 * operation and examType are raw strings that callers compare with equals; a value outside the
	 * expected set is stored unchanged.
	 */
	private String operation = "";
	private String examType = "";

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
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getSession() {
		return session;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public String getSeatNo() {
		return seatNo;
	}
	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
}
