/*
 * Serializable item that exposes a picture URL and a news title.
 */
package com.developer.entity;

import java.io.Serializable;

public interface INewsPictureData extends Serializable {
	String getPictureUrl();

	String getNewsTitle();
}
