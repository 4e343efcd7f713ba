/*
 * Base fragment for a swipe list that loads further pages as the user reaches its end. onAttach
 * sets the Page to the first index and fixed size, the view is inflated with no header, and
 * onActivityCreated wires the subclass adapter, item clicks and the end-of-list listener. Each
 * time the last item shows, the page number advances and getPageDatas runs synchronously. The
 * footer then either goes away once the results are appended, or stays with a no-more-data
 * message.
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
import com.developer.custom.SwipeListView;
import com.developer.entity.Page;
import com.developer.util.StringUtil;

import java.util.List;

public abstract class AbstractCollectTableFragment<T> extends AbstractFragment implements AdapterView.OnItemClickListener, SwipeListView.OnLastItemVisibleListener,
		SwipeListView.onRightItemClickListener {
	protected SwipeListView mSwipeListView;
	protected View mLoadingMoreLayout;
	protected Page mPage;
	/**
	 * Set once a page comes back empty; it is not reset here.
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
		View view = inflater.inflate(R.layout.fragment_swipe_list, container, false);
		initHeaderView(view, null);
		mSwipeListView = (SwipeListView) view.findViewById(R.id.list);
		mLoadingMoreLayout = LayoutInflater.from(getActivity()).inflate(R.layout.loading_more, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getAdapter is called again when pages are appended, so it must return the same adapter
		// instance each time.
		mSwipeListView.setAdapter(getAdapter());
		mSwipeListView.setOnItemClickListener(this);
		mSwipeListView.setOnLastItemVisibleListener(this);
	}

	public abstract AbstractRefreshAdapter<T> getAdapter();

	protected void setLoadingMoreLayoutStart() {
		// A footer count of exactly 1 is taken to mean the loading layout is not attached yet;
		// above 1, that it is attached.
		if (mSwipeListView.getFooterViewsCount() == 1) {
			mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.VISIBLE);
			((TextView) mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.pull_to_refresh_refreshing_label);
			// The footer is added as not selectable, so taps on it are not treated as item clicks.
			mSwipeListView.addFooterView(mLoadingMoreLayout, null, false);
		}
	}

	protected void setLoadingMoreLayoutHasNoMoreData() {
		if (mSwipeListView.getFooterViewsCount() == 1) {
			mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.GONE);
			((TextView) mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.has_no_more_data);
			mSwipeListView.addFooterView(mLoadingMoreLayout, null, false);
		} else if (mSwipeListView.getFooterViewsCount() > 1) {
			mLoadingMoreLayout.findViewById(R.id.pb_loading_more).setVisibility(View.GONE);
			((TextView) mLoadingMoreLayout.findViewById(R.id.tv_loading_more)).setText(R.string.has_no_more_data);
		}
	}

	protected void setLoadingMoreLayoutComplete() {
		if (mSwipeListView.getFooterViewsCount() > 1) {
			mSwipeListView.removeFooterView(mLoadingMoreLayout);
		}
	}

	public abstract List<T> getPageDatas();

	// 当ListView到最后一项时,可以继续拉动下面会出现一个类似下拉刷新的布局
	@Override
	public void onLastItemVisible() {
		// The first trigger requests page FIRST_PAGE_INDEX + 1.
		mPage.setCurrentPage(mPage.getCurrentPage() + 1);
		setLoadingMoreLayoutStart();
		// 加载更多数据
		List<T> pageDatas = getPageDatas();
		// 判断有没有数据
		if (StringUtil.isCollectionsNotEmpty(pageDatas)) {
			getAdapter().addToLast(pageDatas);
			setLoadingMoreLayoutComplete();
		} else {
			mIsHasNoMoreData = true;
			setLoadingMoreLayoutHasNoMoreData();
		}
	}
}
