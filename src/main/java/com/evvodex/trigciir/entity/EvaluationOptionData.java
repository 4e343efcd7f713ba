/*
 * Keeps one option as four raw strings; optionType is never checked against the four listed kinds,
 * so callers branch on it with equals and must handle any other text.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One option or form field of a questionnaire item; optionType is radio, textarea, hidden or
 * checkbox.
 */
public class EvaluationOptionData implements Serializable {

	private static final long serialVersionUID = 6890707648131396650L;

	private String optionType = "";
	private String formValue = "";
	/**
	 * formShowName is separate from formValue, so the shown label can differ from the value the
	 * option carries.
	 */
	private String formName = "";
	private String formShowName = "";

	public String getOptionType() {
		return optionType;
	}
	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}
	public String getFormValue() {
		return formValue;
	}
	public void setFormValue(String formValue) {
		this.formValue = formValue;
	}
	public String getFormName() {
		return formName;
	}
	public void setFormName(String formName) {
		this.formName = formName;
	}
	public String getFormShowName() {
		return formShowName;
	}
	public void setFormShowName(String formShowName) {
		this.formShowName = formShowName;
	}
}
