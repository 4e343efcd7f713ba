/*
 * Holds one schedule slot: class name, class serial, time and course info. The only constructor
 * takes all four values, so every object is built fully populated.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

public class StuScheduleDetailData implements Serializable {
	
	private static final long serialVersionUID = 5607761329611721756L;
	
	private String className = "";
	private String classSerial = "";
	private String time = "";
	private String courseInfo = "";
	
	/**
	 * The arguments overwrite the empty-string field initializers. A null argument is stored as
	 * null, so the empty default holds only if callers pass non-null values.
	 */
	public StuScheduleDetailData(String className, String classSerial,
			String time, String courseInfo) {
		super();
		this.className = className;
		this.classSerial = classSerial;
		this.time = time;
		this.courseInfo = courseInfo;
	}
	
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getClassSerial() {
		return classSerial;
	}
	public void setClassSerial(String classSerial) {
		this.classSerial = classSerial;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCourseInfo() {
		return courseInfo;
	}
	public void setCourseInfo(String courseInfo) {
		this.courseInfo = courseInfo;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
