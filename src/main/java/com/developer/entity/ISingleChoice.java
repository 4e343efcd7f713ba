/*
 * Item that gives its text for a single-choice list, given a Context.
 */
package com.developer.entity;

import android.content.Context;

public interface ISingleChoice {
	public String getSingleText(Context context);
}
