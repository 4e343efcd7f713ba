/*
 * Holds one questionnaire's header strings plus its item list. Only the list can be changed in
 * place, since getTitleDatas returns the stored list itself and not a copy.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One teaching-evaluation questionnaire and its items.
 */
public class EvaluationContentData implements Serializable {

	private static final long serialVersionUID = -2572024171614735723L;

	private String title = "";
	private String stuNo = "";
	private String usId = "";
	private String teaId = "";
	private String courseId = "";
	private String year = "";
	private String term = "";
	private String queType = "";
	private String queNo = "";
	/**
	 * Serializing this object succeeds only if every EvaluationTitleData in the list is itself
	 * Serializable, since the list is written out with it.
	 */
	private List<EvaluationTitleData> titleDatas = new ArrayList<EvaluationTitleData>();//Starts as an empty list.

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getStuNo() {
		return stuNo;
	}
	public void setStuNo(String stuNo) {
		this.stuNo = stuNo;
	}
	public String getUsId() {
		return usId;
	}
	public void setUsId(String usId) {
		this.usId = usId;
	}
	public String getTeaId() {
		return teaId;
	}
	public void setTeaId(String teaId) {
		this.teaId = teaId;
	}
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getQueType() {
		return queType;
	}
	public void setQueType(String queType) {
		this.queType = queType;
	}
	public String getQueNo() {
		return queNo;
	}
	public void setQueNo(String queNo) {
		this.queNo = queNo;
	}
	public List<EvaluationTitleData> getTitleDatas() {
		return titleDatas;
	}
	/**
	 * Stores the given list as it is: later changes to the caller's list show up here, and a null
	 * argument makes getTitleDatas return null.
	 */
	public void setTitleDatas(List<EvaluationTitleData> titleDatas) {
		this.titleDatas = titleDatas;
	}
}
