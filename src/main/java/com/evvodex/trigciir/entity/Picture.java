/*
 * Pairs a title with a drawable resource id, both fixed at construction since there are no
 * setters.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

/**
 * One tile of the campus-life grid: a title and its drawable.
 */
public class Picture implements Serializable {

	private static final long serialVersionUID = 2904716638120574483L;

	private String title;
	/**
	 * Holds only the int id, not the image, so the object stays small when serialized.
	 */
	private int imageResId;

	public Picture(String title, int imageResId) {
		this.title = title;
		this.imageResId = imageResId;
	}

	public String getTitle() {
		return title;
	}
	public int getImageResId() {
		return imageResId;
	}
}
