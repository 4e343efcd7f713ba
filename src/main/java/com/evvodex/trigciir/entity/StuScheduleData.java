/*
 * Fixes the day key and title resource in the constructor, with no setters, while the row list
 * grows in place.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One weekday column of the timetable: the JSON key that holds the day's courses, the column
 * title and the rows of that day.
 */
public class StuScheduleData implements Serializable {

	private static final long serialVersionUID = 4417508120036394712L;

	private String dayKey;//如 Curriculum_courseInfo1
	/**
	 * An Android resource id; turning it into text takes Context.getString(titleResId).
	 */
	private int titleResId;
	/**
	 * Starts as an empty list; the getter returns the live list, so callers add rows directly.
	 */
	private List<StuScheduleDetailData> list = new ArrayList<StuScheduleDetailData>();

	public StuScheduleData(String dayKey, int titleResId) {
		this.dayKey = dayKey;
		this.titleResId = titleResId;
	}

	public String getDayKey() {
		return dayKey;
	}
	public int getTitleResId() {
		return titleResId;
	}
	public List<StuScheduleDetailData> getList() {
		return list;
	}
}
