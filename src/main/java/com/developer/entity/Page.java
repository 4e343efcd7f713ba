/*
 * Plain holder for a current page number and a page-size value, with no checks on either value.
 */
package com.developer.entity;

/**
 * 本地分页：当前页（从1开始）与每页条数
 */
public class Page {
	private int currentPage;
	private int pageNum;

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
}
