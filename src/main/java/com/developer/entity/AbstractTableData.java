/*
 * Serializable base for database-row objects, holding the integer row id and the update time
 * string that every subclass shares.
 */
package com.developer.entity;

import java.io.Serializable;

/**
 * 数据库表的一行：_id 与 update_time
 */
public abstract class AbstractTableData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String updateTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
