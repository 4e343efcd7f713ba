/*
 * Pairs a day with its name as two strings; matching it against a calendar cell means parsing
 * dayId, e.g. Integer.parseInt("9") == 9.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One festival of the shown month; dayId is the day of the month as text.
 */
public class SchoolCalendar implements Serializable {

	private static final long serialVersionUID = 7893788405184598860L;

	private String dayId = "";
	private String dayName = "";

	public String getDayId() {
		return dayId;
	}
	public void setDayId(String dayId) {
		this.dayId = dayId;
	}
	public String getDayName() {
		return dayName;
	}
	public void setDayName(String dayName) {
		this.dayName = dayName;
	}
}
