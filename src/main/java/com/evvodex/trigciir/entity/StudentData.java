/*
 * Holds the logged-in student's profile and session as plain string fields. Every value is stored
 * as given, with no parsing or checks, so numeric fields such as credits and entrance year are
 * converted by whoever reads them. Identity, contact, study and credit data sit together, and all
 * of them are serialized with the object.
 */
package com.evvodex.trigciir.entity;

import com.developer.entity.AbstractTableData;

/**
 * The logged-in student's profile, one row of p_student. Text fields start as ""; id and
 * updateTime come from AbstractTableData.
 */
public class StudentData extends AbstractTableData {

	private static final long serialVersionUID = 7553507098585928485L;

	private String userId = "";//学号 (Student_no)
	private String userRole = "";//student
	/**
	 * The cookie is an ordinary non-transient field, so it is serialized together with the
	 * profile.
	 */
	private String userCookie = "";
	private String realName = "";//姓名
	/**
	 * userId and stuid are separate identifiers; nothing here derives one from the other, so
	 * setting one leaves the other at "".
	 */
	private String stuid = "";//Student_id
	private String department = "";//院系
	private String major = "";//专业
	private String direction = "";//方向
	private String stuType = "";//学生类别
	/**
	 * 年级 (entrance year, parsed as int by InitYearTermActivity)
	 */
	private String entranceName = "";
	private String className = "";//班级
	private String cardNo = "";//证件号
	/**
	 * phone, address and code are free text; none is validated here.
	 */
	private String phone = "";
	private String address = "";
	private String code = "";//邮编
	/**
	 * pic is an address string, not image data, and nothing checks its form.
	 */
	private String pic = "";//头像地址
	/**
	 * The four credit fields are text, so a value like "12.5" needs Double.parseDouble before any
	 * sum or comparison.
	 */
	private String teachPlan = "";//要求学分
	private String hasCompulsory = "";//已获必修学分
	private String hasLimit = "";//已获限选学分
	private String hasOptional = "";//已获任选学分

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserRole() {
		return userRole;
	}
	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}
	public String getUserCookie() {
		return userCookie;
	}
	public void setUserCookie(String userCookie) {
		this.userCookie = userCookie;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getStuid() {
		return stuid;
	}
	public void setStuid(String stuid) {
		this.stuid = stuid;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getMajor() {
		return major;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public String getStuType() {
		return stuType;
	}
	public void setStuType(String stuType) {
		this.stuType = stuType;
	}
	/**
	 * Returns the raw text; the "" default is not a valid int, so parsing it before the profile is
	 * filled throws NumberFormatException.
	 */
	public String getEntranceName() {
		return entranceName;
	}
	public void setEntranceName(String entranceName) {
		this.entranceName = entranceName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getTeachPlan() {
		return teachPlan;
	}
	public void setTeachPlan(String teachPlan) {
		this.teachPlan = teachPlan;
	}
	public String getHasCompulsory() {
		return hasCompulsory;
	}
	public void setHasCompulsory(String hasCompulsory) {
		this.hasCompulsory = hasCompulsory;
	}
	public String getHasLimit() {
		return hasLimit;
	}
	public void setHasLimit(String hasLimit) {
		this.hasLimit = hasLimit;
	}
	public String getHasOptional() {
		return hasOptional;
	}
	public void setHasOptional(String hasOptional) {
		this.hasOptional = hasOptional;
	}
}
