/*
 * Carries one notice as string fields plus a numeric fee; strings start as "" and money as 0, so
 * an unfilled notice shows no text and a zero fee.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One skills-exam notice open for application.
 */
public class ExamApplyListData implements Serializable {

	private static final long serialVersionUID = -6120373630236679771L;

	private String noticeId = "";
	private String name = "";
	/**
	 * time is stored as sent, with no parsing, so formatting or comparing times is left to
	 * callers.
	 */
	private String time = "";
	private String conditions = "";
	private String desc = "";
	private String gradeName = "";
	/**
	 * money is the only numeric field; its 0 default cannot be told apart from a notice that
	 * really costs nothing.
	 */
	private double money = 0;
	private String operation = "";

	public String getNoticeId() {
		return noticeId;
	}
	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getConditions() {
		return conditions;
	}
	public void setConditions(String conditions) {
		this.conditions = conditions;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getGradeName() {
		return gradeName;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
}
