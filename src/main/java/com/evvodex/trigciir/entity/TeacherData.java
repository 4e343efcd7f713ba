/*
 * Holds the logged-in teacher's profile and session as plain strings, stored as given with no
 * parsing or checks. Identity, office, personal and contact details sit side by side, and every
 * field, the cookie included, is serialized with the object.
 */
package com.evvodex.trigciir.entity;

import com.developer.entity.AbstractTableData;

/**
 * The logged-in teacher's profile, one row of p_teacher. Text fields start as ""; id and
 * updateTime come from AbstractTableData.
 */
public class TeacherData extends AbstractTableData {

	private static final long serialVersionUID = -7459671235719589202L;

	/**
	 * userId and teaid are independent strings; nothing links them, so setting one leaves the
	 * other at "".
	 */
	private String userId = "";//Teacher_userName
	private String userRole = "";
	private String userCookie = "";
	/**
	 * userIconUrl and pic are two separate image fields; setting one leaves the other unchanged.
	 */
	private String userIconUrl = "";
	private String realName = "";//姓名
	private String teaid = "";//Teacher_id
	private String department = "";//院系
	/**
	 * teachGroup, nation and political are free text, not codes checked against a list.
	 */
	private String teachGroup = "";//教研室
	private String nation = "";//民族
	private String political = "";//政治面貌
	/**
	 * postName and post are kept separately and never derived from each other.
	 */
	private String postName = "";//职称名
	private String post = "";//职称
	/**
	 * email, phone, address and zipCode are free text with no format checks here.
	 */
	private String email = "";
	private String phone = "";
	private String address = "";
	/**
	 * StudentData keeps its postcode in a field named code, so logic that handles both profiles
	 * reads different getters.
	 */
	private String zipCode = "";
	private String pic = "";//头像地址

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
	public String getUserIconUrl() {
		return userIconUrl;
	}
	public void setUserIconUrl(String userIconUrl) {
		this.userIconUrl = userIconUrl;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getTeaid() {
		return teaid;
	}
	public void setTeaid(String teaid) {
		this.teaid = teaid;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getTeachGroup() {
		return teachGroup;
	}
	public void setTeachGroup(String teachGroup) {
		this.teachGroup = teachGroup;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getPolitical() {
		return political;
	}
	public void setPolitical(String political) {
		this.political = political;
	}
	public String getPostName() {
		return postName;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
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
	public String getZipCode() {
		return zipCode;
	}
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
}
