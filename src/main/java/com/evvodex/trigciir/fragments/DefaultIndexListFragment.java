/*
 * Base single-page list fragment for lists that implement DatabaseObserver. Subclasses set the
 * adapter and parsing, and this class supplies the host context, a RefreshData and defaults for
 * the remaining hooks. A lost session clears the saved login and puts UnLoginFragment in place of
 * the personal-centre container.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.developer.adapter.AbstractIndexAdapter;
import com.developer.dbs.DatabaseObserver;
import com.developer.entity.RefreshData;
import com.developer.fragments.AbstractIndexListFragment;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 单页面刷新Fragment
 */
public class DefaultIndexListFragment<T> extends AbstractIndexListFragment<T>
		implements DatabaseObserver {

	/**
	 * A new instance is made on every attach, so paging state does not survive the fragment being
	 * detached and attached again.
	 */
	protected RefreshData mRefreshData;
	/**
	 * Subclasses must assign this; getAdapter returns it as it is, null included.
	 */
	protected AbstractIndexAdapter<T> mAdapter;
	protected FragmentActivity mContext;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext =(FragmentActivity) activity;
		mRefreshData = new RefreshData();
	}

	@Override
	public RefreshData getRefreshData() {
		return mRefreshData;
	}

	@Override
	public AbstractIndexAdapter<T> getAdapter() {
		return mAdapter;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list starts in its refreshing state as soon as the activity is created.
		mRefreshListView.setRefreshing();
	}

	/**
	 * The database-change callback does nothing here.
	 */
	@Override
	public void dataSetChanged() {

	}

	@Override
	public int getPageTitle() {
		return R.string.app_name;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public List<T> parseListFromJSON(JSONObject dataObject) {
		// The default parser yields no items; subclasses override it to read their rows.
		return null;
	}

	@Override
	public HeaderViewType getHeaderViewType() {
		return HeaderViewType.HeaderViewTypeNone;
	}

	@Override
	public void onSessionFail() {
		PreferencesUtil.clearLoginUserInfo(mContext);
		FragmentManager fm = mContext.getSupportFragmentManager();
		FragmentTransaction transaction =fm.beginTransaction();
		UnLoginFragment unLoginFragment = new UnLoginFragment();
		transaction.replace(R.id.layout_personal_center, unLoginFragment);
		// commitAllowingStateLoss lets the swap happen even after the activity has saved its
		// state.
		transaction.commitAllowingStateLoss();


	}
}
