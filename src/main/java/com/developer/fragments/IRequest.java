/*
 * Contract for a screen that fills a refresh adapter from a JSON reply and keeps its request state
 * in RefreshData.
 */
package com.developer.fragments;

import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.entity.RefreshData;

import java.util.List;

import org.json.JSONObject;

public interface IRequest<T> {
	
	public List<T> parseListFromJSON(JSONObject jsonObject) ;
	
	public RefreshData getRefreshData();
	
	public AbstractRefreshAdapter<T> getAdapter();
	
}
