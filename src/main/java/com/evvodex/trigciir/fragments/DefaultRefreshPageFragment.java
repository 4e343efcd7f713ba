/*
 * Base for paged pull-to-refresh list screens. onAttach builds a RefreshPageData that starts at
 * the first page with the default page size, and subclasses then give it a packet number and a
 * request path. The base class reads the state through getRefreshData and the adapter through
 * getAdapter. It asks addRequestParamsToData to fill each request and parseListFromJSON to turn
 * each reply into rows. Here parsing yields null and the request hook adds nothing.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.adapter.ResultFragmentAdaptor;
import com.developer.entity.RefreshPageData;
import com.developer.fragments.AbstractFragment;
import com.developer.fragments.AbstractRefreshPageFragment;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.constants.Constants;
import com.evvodex.trigciir.activity.LoginActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRefreshPageFragment<T> extends AbstractRefreshPageFragment<T>{

	protected FragmentActivity mContext;
	
	/**
	 * Holds the paging cursor; subclasses read its current page and page size when they build
	 * requests.
	 */
	protected RefreshPageData mRefreshData;
	
	protected AbstractRefreshAdapter<T> mAdapter;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (FragmentActivity) activity;
		

		// Rebuilt on each attach, so paging restarts at Constants.FIRST_PAGE_INDEX with the
		// no-more-data flag cleared.
		mRefreshData = new RefreshPageData();
		mRefreshData.setCurrentPage(Constants.FIRST_PAGE_INDEX);
		mRefreshData.setLastUpdateTime("");
		mRefreshData.setLoading(false);
		mRefreshData.setNoMoreData(false);
		mRefreshData.setPageNum(Constants.PAGE_NUM);
	}
	
	@Override
	public RefreshPageData getRefreshData() {
		return mRefreshData;
	}

	@Override
	public AbstractRefreshAdapter<T> getAdapter() {
		return mAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public List<T> parseListFromJSON(JSONObject dataObject, boolean isLoadingMore) {
		// Subclasses override this; the default gives no rows.
		return null;
	}

	@Override
	public void onSessionFail() {
		PreferencesUtil.clearLoginUserInfo(mContext);
		
		Intent intent = new Intent(mContext, LoginActivity.class);
		// Whatever LoginActivity returns, the callback puts the list back into refreshing once it
		// closes.
		startActivityWithCallback(intent, new ResultFragmentAdaptor.ResultFragmentListener() {
			
			@Override
			public void onResult(int requestCode, int resultCode, Intent data) {
				System.out.println("onSessionFail onResult mRefreshListView.setRefreshing");
				mRefreshListView.setRefreshing();
			}
			
		});
	}
	
	@Override
	public void addRequestParamsToData(JSONObject data) throws JSONException {
	}
	
	@Override
	public int getPageTitle() {
		return R.string.app_name;
	}

	@Override
	public AbstractFragment.HeaderViewType getHeaderViewType() {
		return AbstractFragment.HeaderViewType.HeaderViewTypeNone;
	}

}
