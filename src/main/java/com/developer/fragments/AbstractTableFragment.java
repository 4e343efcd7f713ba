/*
 * Shows a locally paged list with pull-to-refresh turned off. Each time the last item becomes
 * visible, the page number in mPage goes up by one, getPageDatas is asked for that page, and the
 * result is appended to the adapter. An empty page sets mIsHasNoMoreData and switches the footer
 * to the end-of-list message. onAttach must run first to create mPage, and onCreateView must run
 * before onActivityCreated, which binds the adapter and listeners to the list view.
 */
package com.developer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.developer.R;
import com.developer.constants.Constants;
import com.developer.adapter.AbstractRefreshAdapter;
import com.developer.entity.Page;
import com.developer.util.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public abstract class AbstractTableFragment<T> extends AbstractFragment
		implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener {

	protected PullToRefreshListView mRefreshListView;

	protected View mLoadingMoreLayout;

	/**
	 * Paging state that getPageDatas implementations can read; it starts at FIRST_PAGE_INDEX with
	 * Constants.PAGE_NUM items per page.
	 */
	protected Page mPage;

	/**
	 * Set to true once a page comes back empty; this class never clears it.
	 */
	protected boolean mIsHasNoMoreData;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mPage = new Page();
		mPage.setCurrentPage(Constants.FIRST_PAGE_INDEX);
		mPage.setPageNum(Constants.PAGE_NUM);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_pull_to_refresh, container, false);
		mRefreshListView = (PullToRefreshListView) layout.findViewById(R.id.list);

		// Pull gestures are disabled, so only the last-item listener loads data.
		mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		mLoadingMoreLayout = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more, null);

		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mRefreshListView.setAdapter(getAdapter());

		mRefreshListView.setOnItemClickListener(this);
		mRefreshListView.setOnLastItemVisibleListener(this);
	}

	protected void setLoadingMoreLayoutStart() {
		// A footer count of 1 is treated as the loading-more layout not yet being attached, which
		// keeps it from being added twice.
		if (mRefreshListView.getRefreshableView().getFooterViewsCount() == 1) {
			mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.VISIBLE);
			((TextView) mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.pull_to_refresh_refreshing_label);
			mRefreshListView.getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
		}
	}

	protected void setLoadingMoreLayoutHasNoMoreData() {
		
		if (mRefreshListView.getRefreshableView().getFooterViewsCount() == 1) {
			mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.GONE);
			((TextView) mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.has_no_more_data);
			mRefreshListView.getRefreshableView().addFooterView(mLoadingMoreLayout, null, false);
			
		} else if (mRefreshListView.getRefreshableView().getFooterViewsCount() > 1) {
			
			mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.GONE);
			((TextView) mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.has_no_more_data);
		}
	}

	/**
	 * Removes the footer only when it is attached.
	 */
	protected void setLoadingMoreLayoutComplete() {

		if (mRefreshListView.getRefreshableView().getFooterViewsCount() > 1) {
			mRefreshListView.getRefreshableView().removeFooterView(mLoadingMoreLayout);
		}
	}

	public abstract List<T> getPageDatas();

	@Override
	public void onLastItemVisible() {
		// The page number goes up before getPageDatas runs, so the first load-more asks for
		// FIRST_PAGE_INDEX + 1.
		mPage.setCurrentPage(mPage.getCurrentPage() + 1);
		setLoadingMoreLayoutStart();
		// Loading is synchronous: the start footer is shown, then removed or switched to the end
		// message within this same call.
		final List<T> loadMoreDatas = getPageDatas();
		if (StringUtil.isCollectionsNotEmpty(loadMoreDatas)) {
			getAdapter().addToLast(loadMoreDatas);
			setLoadingMoreLayoutComplete();
		} else {
			mIsHasNoMoreData = true;
			setLoadingMoreLayoutHasNoMoreData();
		}
	}

	public abstract AbstractRefreshAdapter<T> getAdapter();

}
