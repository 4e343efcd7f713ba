/*
 * Holds one row of the daily timetable that never changes: the constructor sets all four strings
 * and only getters follow, so a row built once is never modified.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One fixed row of the daily timetable: period (上午/下午/晚上), lesson name and its times.
 */
public class TimeTableData implements Serializable {

	private static final long serialVersionUID = -6230946159914827361L;

	private String period;
	private String smallCourse;
	private String startTime;
	private String endTime;

	/**
	 * Takes the values as given with no checks, so null or unformatted times reach the getters
	 * unchanged.
	 */
	public TimeTableData(String period, String smallCourse, String startTime, String endTime) {
		this.period = period;
		this.smallCourse = smallCourse;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getPeriod() {
		return period;
	}
	public String getSmallCourse() {
		return smallCourse;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getEndTime() {
		return endTime;
	}
}
