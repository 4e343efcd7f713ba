/*
 * Adds paging state to RefreshData: page number, page size, and a flag marking that no more data
 * is left. All three are plain fields, starting at zero and false.
 */
package com.developer.entity;

/**
 * 分页列表请求：当前页、每页条数，以及是否已无更多数据
 */
public class RefreshPageData extends RefreshData {
	private int currentPage;
	private int pageNum;
	private boolean noMoreData;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	public void setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
	}
}
