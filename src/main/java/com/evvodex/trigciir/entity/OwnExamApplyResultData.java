/*
 * Holds one result record as seventeen strings defaulting to "": notice and card identifiers, the
 * student and class, and scores and grades split into written and machine parts plus a total.
 * Every value is stored as text with no parsing, so any arithmetic on scores is done by the
 * caller.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One skills-exam result of the student.
 */
public class OwnExamApplyResultData implements Serializable {

	private static final long serialVersionUID = -3694891758723939577L;

	private String serialNo = "";
	private String noticeId = "";
	private String name = "";
	private String time = "";
	private String examCard = "";
	private String cardNo = "";
	private String score = "";
	private String status = "";
	private String stuNo = "";
	private String stuName = "";
	private String className = "";
	private String gradeName = "";
	/**
	 * Score text such as "85.5" needs Double.parseDouble; Integer.parseInt would throw
	 * NumberFormatException on it.
	 */
	private String scoreWritten = "";
	private String scoreMachine = "";
	/**
	 * totalScore is stored, not computed: setting scoreWritten to "60" and scoreMachine to "30"
	 * leaves it at whatever was last set, not "90".
	 */
	private String totalScore = "";
	/**
	 * gradeWrittem pairs with gradeMachine and its accessors share the spelling; renaming the
	 * field changes the serialized form, so earlier serialized copies would load with the renamed
	 * field null, since deserialization skips the "" initializer.
	 */
	private String gradeWrittem = "";
	private String gradeMachine = "";

	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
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
	public String getExamCard() {
		return examCard;
	}
	public void setExamCard(String examCard) {
		this.examCard = examCard;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStuNo() {
		return stuNo;
	}
	public void setStuNo(String stuNo) {
		this.stuNo = stuNo;
	}
	public String getStuName() {
		return stuName;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getGradeName() {
		return gradeName;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	public String getScoreWritten() {
		return scoreWritten;
	}
	public void setScoreWritten(String scoreWritten) {
		this.scoreWritten = scoreWritten;
	}
	public String getScoreMachine() {
		return scoreMachine;
	}
	public void setScoreMachine(String scoreMachine) {
		this.scoreMachine = scoreMachine;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public String getGradeWrittem() {
		return gradeWrittem;
	}
	public void setGradeWrittem(String gradeWrittem) {
		this.gradeWrittem = gradeWrittem;
	}
	public String getGradeMachine() {
		return gradeMachine;
	}
	public void setGradeMachine(String gradeMachine) {
		this.gradeMachine = gradeMachine;
	}
}
