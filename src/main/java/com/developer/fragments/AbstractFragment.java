/*
 * Base fragment with three shared behaviours: a header chosen by getHeaderViewType, a
 * userFirstVisibleHint hook that runs once, and activity results routed through
 * ResultFragmentAdaptor. The hook fires from whichever comes first: setUserVisibleHint once the
 * view exists, or onResume while visible. A flag stops it running twice. Headers are inflated from
 * the application context and added to the inner list of a pull-to-refresh list or expandable list
 * found under R.id.list.
 */
package com.developer.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.R;
import com.developer.activity.DeveloperApplication;
import com.developer.adapter.ResultFragmentAdaptor;
import com.developer.custom.ClearEditText;
import com.developer.custom.RightCirclePageIndicator;
import com.developer.util.ActivityHelper;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.imbryk.viewPager.LoopViewPager;

public abstract class AbstractFragment extends Fragment {
	public enum HeaderViewType {
		HeaderViewTypeNone, HeaderViewTypeSeachBar, HeaderViewTypePicture
	}

	/**
	 * Cleared after the first visible call, so the hook runs at most once per instance.
	 */
	private boolean mIsUserFirstVisibleHint = true;

	protected ResultFragmentAdaptor mResultFragmentAdaptor = new ResultFragmentAdaptor(this);
	protected ClearEditText mSearchBar;
	protected TextView mTvCancel;
	protected LoopViewPager mVpPictureHeader;
	protected RightCirclePageIndicator mIndicator;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 只进行一次
		if (mIsUserFirstVisibleHint && isVisibleToUser && getView() != null) {
			userFirstVisibleHint();
			mIsUserFirstVisibleHint = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// getUserVisibleHint defaults to true, so a fragment that is never hinted fires the hook
		// on its first resume.
		if (mIsUserFirstVisibleHint && getUserVisibleHint()) {
			userFirstVisibleHint();
			mIsUserFirstVisibleHint = false;
		}
	}

	protected void userFirstVisibleHint() {

	}

	/** 初始化头部视图 */
	protected void initHeaderView(View view, PagerAdapter pictureAdaptor) {
		switch (getHeaderViewType()) {
		case HeaderViewTypeSeachBar:
			initSearchBar(view);
			break;

		case HeaderViewTypePicture:
			initPicture(view, pictureAdaptor);
			break;

		// HeaderViewTypeNone ends up here and adds no header.
		default:
			break;
		}
	}

	private void initPicture(View view, PagerAdapter pictureAdaptor) {
		View pictureLayout = LayoutInflater.from(DeveloperApplication.getInstance()).inflate(R.layout.layout_header_picture, null);
		mVpPictureHeader = (LoopViewPager) pictureLayout.findViewById(R.id.vp_picture_header);
		mVpPictureHeader.setAdapter(pictureAdaptor);

		mIndicator = (RightCirclePageIndicator) pictureLayout.findViewById(R.id.picture_header_indicator);
		ViewGroup listView = (ViewGroup) view.findViewById(R.id.list);
		// Any other list type gets no header, though the pager and indicator are still set up.
		if (listView instanceof PullToRefreshListView) {
			((PullToRefreshListView) listView).getRefreshableView().addHeaderView(pictureLayout, null, false);
		} else if (listView instanceof PullToRefreshExpandableListView) {
			((PullToRefreshExpandableListView) listView).getRefreshableView().addHeaderView(pictureLayout, null, false);
		}
		
		mIndicator.setViewPager(mVpPictureHeader);
	}

	private void initSearchBar(View view) {
		View searchBarLayout = LayoutInflater.from(DeveloperApplication.getInstance()).inflate(R.layout.layout_search_bar, null);
		mSearchBar = (ClearEditText) searchBarLayout.findViewById(R.id.et_search_bar);
		mTvCancel = (TextView) searchBarLayout.findViewById(R.id.tv_cancel);
		mTvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing focus also triggers the focus listener below, which empties the text.
				mSearchBar.clearFocus();
				ActivityHelper.hiddenKeyboard(getActivity());
				mTvCancel.setVisibility(View.GONE);
			}
		});

		// 输入框监听
		mSearchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// 取消按钮显示
					mTvCancel.setVisibility(View.VISIBLE);
				} else {
					// 隐藏键盘
					ActivityHelper.hiddenKeyboard(getActivity());
					// Losing focus discards the typed query.
					mSearchBar.setText("");
					mTvCancel.setVisibility(View.GONE);
				}

			}
		});

		ViewGroup listView = (ViewGroup) view.findViewById(R.id.list);
		if (listView instanceof PullToRefreshListView) {
			((PullToRefreshListView) listView).getRefreshableView().addHeaderView(searchBarLayout, null, false);
		} else if (listView instanceof PullToRefreshExpandableListView) {
			((PullToRefreshExpandableListView) listView).getRefreshableView().addHeaderView(searchBarLayout, null, false);
		}
	}

	public abstract HeaderViewType getHeaderViewType();

	public abstract int getPageTitle();

	protected void startActivityWithCallback(Intent intent, ResultFragmentAdaptor.ResultFragmentListener resultFragmentListener) {
		// The listener gets the result later, through onActivityResult.
		mResultFragmentAdaptor.startActivityForResult(intent, resultFragmentListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result for this fragment goes to the adaptor; super is not called.
		mResultFragmentAdaptor.onResult(requestCode, resultCode, data);
	}

	protected void openSystemImageGallary(ResultFragmentAdaptor.ResultFragmentListener resultFragmentListener) {
		// Asks any app that offers image content; the picked result reaches
		// resultFragmentListener.
		Intent openOrderImageGallary = new Intent(Intent.ACTION_GET_CONTENT);
		openOrderImageGallary.setType("image/*");
		startActivityWithCallback(openOrderImageGallary, resultFragmentListener);
	}
}
