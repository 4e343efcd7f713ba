/*
 * Holds the current week, day and section as text for other queries to start from; nothing parses
 * or bounds them.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * The current teaching time: datetime as sent, week and section as digits, day as "1"-"7".
 */
public class InitSearchData implements Serializable {

	private static final long serialVersionUID = -7973436077787560320L;

	private String datetime = "";
	private String week = "";
	/**
	 * Turning day into a zero-based array index takes Integer.parseInt(day) - 1, so "3" maps to
	 * index 2 and "7" to 6.
	 */
	private String day = "";
	private String section = "";

	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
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
	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
}
