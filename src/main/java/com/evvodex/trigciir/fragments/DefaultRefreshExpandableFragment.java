/*
 * Supplies default behaviour for a pull-to-refresh expandable list screen. onAttach keeps the
 * hosting activity and builds a fresh refresh state, and the base class reads that state and a
 * subclass-set adapter through the getters. A session failure clears the stored login and swaps
 * the personal-center area to an unlogged view. Clicks, results and request parameters are empty
 * hooks, so subclasses override only what they need.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;

import com.developer.adapter.AbstractBaseExpandableListAdapter;
import com.developer.entity.RefreshData;
import com.developer.fragments.AbstractFragment;
import com.developer.fragments.AbstractRefreshExpandableFragment;
import com.developer.util.PreferencesUtil;
import com.evvodex.trigciir.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultRefreshExpandableFragment<T extends Comparable<? super T>> extends AbstractRefreshExpandableFragment<T> {

	/**
	 * Set in onAttach by casting the activity, so the host must be a FragmentActivity or the cast
	 * throws.
	 */
	protected FragmentActivity mContext;
	
	protected RefreshData mRefreshData;
	
	/**
	 * Never assigned here; subclasses set it, and getAdapter returns whatever it holds, null
	 * included.
	 */
	protected AbstractBaseExpandableListAdapter<T> mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (FragmentActivity) activity;
		
		// Rebuilt on every attach, so reattaching resets the last update time to empty and loading
		// to false.
		mRefreshData = new RefreshData();
		mRefreshData.setLastUpdateTime("");
		mRefreshData.setLoading(false);
	}

	@Override
	public RefreshData getRefreshData() {
		return mRefreshData;
	}

	@Override
	public ExpandableListAdapter getAdapter() {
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
	public void onResult(JSONObject dataObject) {
	}

	@Override
	public void onSessionFail() {
		// Cleared before the swap so the replacement screen finds no logged-in user.
		PreferencesUtil.clearLoginUserInfo(mContext);
		
		// Replaces whatever fills layout_personal_center with UnLoginFragment;
		// commitAllowingStateLoss lets the swap run even after the activity has saved its state.
		FragmentManager manager = mContext.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        UnLoginFragment unLoginFragment = new UnLoginFragment();
        transaction.replace(R.id.layout_personal_center, unLoginFragment);
        transaction.commitAllowingStateLoss();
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
