/*
 * Serializable id and name pair that meets ISingleChoice by returning its name as the display
 * text, without using the context.
 */
package com.developer.entity;

import android.content.Context;

import java.io.Serializable;

/**
 * 单选列表的一项：id 与显示的名称
 */
public class DefaultSingleChoiceData implements ISingleChoice, Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getSingleText(Context context) {
		// Null if setName was never called.
		return name;
	}
}
