/*
 * Paged version of IRequest: parsing is told whether the page will be appended, and the state
 * comes as RefreshPageData, which AbstractRefreshPageFragment uses for paging.
 */
package com.developer.fragments;

import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.entity.RefreshPageData;

import java.util.List;

import org.json.JSONObject;

public interface IRequestWithPage<T> {

    public List<T> parseListFromJSON(JSONObject jsonObject, boolean isLoadingMore);

    public RefreshPageData getRefreshData();

    public AbstractRefreshAdapter<T> getAdapter();

}
