/*
 * Pairs a where clause with its argument array, in the form SQLite queries use: the '?'
 * placeholders are filled in order from the array.
 */
package com.developer.entity;

/**
 * 查询条件：where子句及其参数
 */
public class SelectionData {
	private String selection;
	private String[] selectionArgs;

	public String getSelection() {
		return selection;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}

	public String[] getSelectionArgs() {
		return selectionArgs;
	}

	public void setSelectionArgs(String[] selectionArgs) {
		this.selectionArgs = selectionArgs;
	}
}
