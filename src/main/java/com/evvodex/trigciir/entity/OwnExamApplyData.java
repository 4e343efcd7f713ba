/*
 * Carries one application as text fields plus a numeric fee, all with non-null defaults. The class
 * only holds them and derives nothing, so payment state lives in the two string fields and the fee
 * in money.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One of the student's skills-exam applications.
 */
public class OwnExamApplyData implements Serializable {

	private static final long serialVersionUID = 4263862597268821456L;

	private String name = "";
	private String time = "";
	private String gradeName = "";
	/**
	 * As with the notice fee, money defaults to 0 rather than being absent.
	 */
	private double money = 0;
	private String examCard = "";
	/**
	 * examCard and oldCard are separate strings, and setting one leaves the other unchanged.
	 */
	private String oldCard = "";
	/**
	 * isPay and payStatus are stored separately and neither is derived from the other.
	 */
	private String isPay = "";
	private String payStatus = "";
	private String operation = "";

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
	public String getExamCard() {
		return examCard;
	}
	public void setExamCard(String examCard) {
		this.examCard = examCard;
	}
	public String getOldCard() {
		return oldCard;
	}
	public void setOldCard(String oldCard) {
		this.oldCard = oldCard;
	}
	public String getIsPay() {
		return isPay;
	}
	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
}
