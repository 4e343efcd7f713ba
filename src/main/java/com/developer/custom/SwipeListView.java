/*
 * ListView that listens to its own scrolling. onScroll records whether the end of the data is in
 * view, and when scrolling comes to rest with that flag set, the last-item listener is called.
 */
package com.developer.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表：滚动到最后一项时通知监听者（加载下一页）
 */
public class SwipeListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** 行右侧按钮的点击回调 */
	public interface onRightItemClickListener {
	}

	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mLastItemVisible;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view registers itself as the scroll listener, so another setOnScrollListener call
		// would replace it and stop these callbacks.
		setOnScrollListener(this);
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last or second-to-last item is visible. With 20 items, first 12 and 7
		// visible, 19 >= 19 sets it. An empty list never sets it.
		mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
	}
}
