/*
 * A group in an expandable list: a section label from getSection, plus that section's child items,
 * held as given.
 */
package com.developer.entity;

import java.util.List;

public abstract class AbstractExpandableListData<T> {
	protected List<T> mSectionDatas;

	public abstract String getSection();

	public void setSectionDatas(List<T> sectionDatas) {
		this.mSectionDatas = sectionDatas;
	}

	public List<T> getSectionDatas() {
		return mSectionDatas;
	}
}
