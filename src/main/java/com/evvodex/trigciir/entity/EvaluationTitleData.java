/*
 * Holds one evaluation question: its number, type and name strings plus the options that belong to
 * it. The option list starts as an empty ArrayList, so a new object can be iterated at once.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluationTitleData implements Serializable {
	
	private static final long serialVersionUID = 1618704427477496579L;
	
	private String titleNo = "";
	private String titleType = "";
	private String titleName = "";
	/**
	 * The getter returns this live list, so adding options through getOptionDatas() changes this
	 * object. setOptionDatas replaces the list outright, null included.
	 */
	private List<EvaluationOptionData> optionDatas = new ArrayList<EvaluationOptionData>();
	
	public String getTitleType() {
		return titleType;
	}
	public void setTitleType(String titleType) {
		this.titleType = titleType;
	}
	public String getTitleNo() {
		return titleNo;
	}
	public void setTitleNo(String titleNo) {
		this.titleNo = titleNo;
	}
	public String getTitleName() {
		return titleName;
	}
	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}
	public List<EvaluationOptionData> getOptionDatas() {
		return optionDatas;
	}
	public void setOptionDatas(List<EvaluationOptionData> optionDatas) {
		this.optionDatas = optionDatas;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
