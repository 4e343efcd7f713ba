/*
 * Holds one reminder as five String fields that start as "" rather than null. The class does no
 * parsing or checking, so callers turn alarmTime into a long and test isClock with "1".equals(...)
 * themselves.
 */
package com.evvodex.trigciir.entity;

import com.developer.entity.AbstractTableData;

/**
 * One reminder, a row of i_alarm_clock. alarmTime holds epoch millis as text, isClock is "1" (on) or
 * "0" (off), and alarmContent is the text key of the exam or course it belongs to.
 */
public class AlarmClockData extends AbstractTableData {

	private static final long serialVersionUID = 6983885102923041804L;

	private String userId = "";
	private String role = "";
	/**
	 * An unset reminder still holds "", which Long.parseLong rejects, so read this only after a
	 * time has been stored.
	 */
	private String alarmTime = "";
	private String alarmContent = "";
	private String isClock = "";

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	public String getAlarmTime() {
		return alarmTime;
	}
	public void setAlarmTime(String alarmTime) {
		this.alarmTime = alarmTime;
	}
	public String getAlarmContent() {
		return alarmContent;
	}
	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}
	public String getIsClock() {
		return isClock;
	}
	public void setIsClock(String isClock) {
		this.isClock = isClock;
	}
}
