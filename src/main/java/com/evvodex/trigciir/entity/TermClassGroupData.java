/*
 * Groups the courses of one term under that term's name string. The course list starts as an empty
 * ArrayList, and the getter returns that live list, so additions made through it change this
 * object.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TermClassGroupData implements Serializable {
	
	private static final long serialVersionUID = -1395201253561197219L;
	
	private String term = "";
	private List<ClassGroupDetailData> courses = new ArrayList<ClassGroupDetailData>();
	
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public List<ClassGroupDetailData> getCourses() {
		return courses;
	}
	public void setCourses(List<ClassGroupDetailData> courses) {
		this.courses = courses;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
