/*
 * Hands its department to the expandable-list base type as the section key, so setDept also
 * changes the group header; the child phone strings live in the base class.
 */
package com.evvodex.trigciir.entity;

import com.developer.entity.AbstractExpandableListData;

import java.io.Serializable;

/**
 * One office of the phone book: the department is the group, its phone numbers are the children.
 */
public class ContactData extends AbstractExpandableListData<String> implements Serializable {

	private static final long serialVersionUID = 6605293321488219530L;

	private String dept = "";

	@Override
	public String getSection() {
		return dept;
	}

	public String getDept() {
		return dept;
	}
	public void setDept(String dept) {
		this.dept = dept;
	}
}
