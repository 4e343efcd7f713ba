/*
 * Serializable contract for objects that can report a single picture URL.
 */
package com.evvodex.trigciir.entity;

import java.io.Serializable;

public interface IPictureData extends Serializable {

	public String getPictureUrl();
}
