/*
 * Holds one term as a year and a term text; both start as 0 and the empty string and change only
 * through the setters.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One of the student's terms: its calendar year and "春" or "秋" (or, from ChooseYearTermBackActivity,
 * the server's term text).
 */
public class TermData implements Serializable {

	private static final long serialVersionUID = -158092847045414605L;

	private int year = 0;
	/**
	 * Stays non-null unless a caller passes null to setTerm, since the setter does no checks.
	 */
	private String term = "";

	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
}
