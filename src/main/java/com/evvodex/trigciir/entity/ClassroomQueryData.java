/*
 * Carries one search hit as seven display strings defaulting to ""; the class does no conversion,
 * so any numeric use of desk or capcity parses first.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One classroom search hit.
 */
public class ClassroomQueryData implements Serializable {

	private static final long serialVersionUID = 8941522276725922151L;

	private String campus = "";
	private String building = "";
	private String name = "";
	private String type = "";
	private String desk = "";
	/**
	 * Sorting these as strings goes by characters, not size: "120".compareTo("80") is negative, so
	 * parse to int before ordering rooms.
	 */
	private String capcity = "";
	private String status = "";

	public String getCampus() {
		return campus;
	}
	public void setCampus(String campus) {
		this.campus = campus;
	}
	public String getBuilding() {
		return building;
	}
	public void setBuilding(String building) {
		this.building = building;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDesk() {
		return desk;
	}
	public void setDesk(String desk) {
		this.desk = desk;
	}
	public String getCapcity() {
		return capcity;
	}
	public void setCapcity(String capcity) {
		this.capcity = capcity;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
