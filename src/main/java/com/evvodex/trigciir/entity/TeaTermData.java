/*
 * Offers a term as an ISingleChoice whose shown text is termName, with termId kept beside it as
 * the selected value.
 */
package com.evvodex.trigciir.entity;

import android.content.Context;

import com.developer.entity.ISingleChoice;

import java.io.Serializable;

/**
 * A teacher's term choice: termId "1" (spring) or "2" (autumn) and its display name.
 */
public class TeaTermData implements ISingleChoice, Serializable {

	private static final long serialVersionUID = -3709135581740925106L;

	private String termId = "";
	private String termName = "";

	@Override
	public String getSingleText(Context context) {
		return termName;
	}

	public String getTermId() {
		return termId;
	}
	public void setTermId(String termId) {
		this.termId = termId;
	}
	public String getTermName() {
		return termName;
	}
	public void setTermName(String termName) {
		this.termName = termName;
	}
}
