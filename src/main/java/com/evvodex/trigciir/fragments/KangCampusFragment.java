/*
 * Shows a table of bus arrangements under the bus_kang title. onAttach builds a BusArrangeAdapter
 * from getPageDatas, and getAdapter hands that adapter to the base class; taps do nothing.
 */
package com.evvodex.trigciir.fragments;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.fragments.AbstractFragment;
import com.developer.fragments.AbstractTableFragment;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.adapter.BusArrangeAdapter;
import com.evvodex.trigciir.entity.BusArrangeData;

import java.util.List;

public class KangCampusFragment extends AbstractTableFragment<BusArrangeData>{

	/**
	 * Kept as its concrete type and returned through getAdapter as an AbstractRefreshAdapter.
	 */
	private BusArrangeAdapter mAdapter;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// getPageDatas returns null here, so the adapter is created without rows.
		mAdapter = new BusArrangeAdapter(getActivity(), getPageDatas());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	public List<BusArrangeData> getPageDatas() {
		return null;
	}

	@Override
	public AbstractRefreshAdapter<BusArrangeData> getAdapter() {
		return mAdapter;
	}

	@Override
	public int getPageTitle() {
		return R.string.bus_kang;
	}

	@Override
	public AbstractFragment.HeaderViewType getHeaderViewType() {
		return AbstractFragment.HeaderViewType.HeaderViewTypeNone;
	}

}
