package com.imbryk.viewPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LoopViewPager library, written for this app (members the app calls only).
 * A ViewPager whose pages wrap around endlessly. With n > 1 real pages the pager holds n + 2 inner
 * pages: inner 0 shows the last real page and inner n + 1 the first one; when a scroll settles on
 * one of these ends the pager jumps without animation to the page it copies. getAdapter(),
 * getCurrentItem(), setCurrentItem(int) and the page change listeners all speak real positions.
 */
public class LoopViewPager extends ViewPager {

	private PagerAdapter mRealAdapter;
	private LoopAdapter mLoopAdapter;
	/** Real page count the inner adapter currently reports; updated when the real adapter notifies. */
	private int mCount;
	/** The listener set through setOnPageChangeListener (CirclePageIndicator uses it). */
	private OnPageChangeListener mOuterListener;
	private List<OnPageChangeListener> mOuterListeners = new ArrayList<OnPageChangeListener>();
	/**
	 * True while the pager jumps from an end copy to the page it copies, or rebuilds after a data
	 * change; selections made then are not reported.
	 */
	private boolean mJumping;

	private final DataSetObserver mRealObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			int real = getCurrentItem();
			mCount = mRealAdapter.getCount();
			mJumping = true;
			mLoopAdapter.notifyDataSetChanged();
			mJumping = false;
			if (mCount > 1) {
				LoopViewPager.super.setCurrentItem(toInner(Math.min(real, mCount - 1)), false);
			}
		}
	};

	public LoopViewPager(Context context) {
		super(context);
		init();
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		super.addOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				int real = toReal(position);
				for (OnPageChangeListener l : outerListeners()) {
					l.onPageScrolled(real, positionOffset, positionOffsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (mJumping) {
					return;
				}
				int real = toReal(position);
				for (OnPageChangeListener l : outerListeners()) {
					l.onPageSelected(real);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				int inner = LoopViewPager.super.getCurrentItem();
				if (state == SCROLL_STATE_IDLE && mCount > 1 && (inner == 0 || inner == mCount + 1)) {
					mJumping = true;
					LoopViewPager.super.setCurrentItem(inner == 0 ? mCount : 1, false);
					mJumping = false;
				}
				for (OnPageChangeListener l : outerListeners()) {
					l.onPageScrollStateChanged(state);
				}
			}
		});
	}

	private List<OnPageChangeListener> outerListeners() {
		List<OnPageChangeListener> list = new ArrayList<OnPageChangeListener>();
		if (mOuterListener != null) {
			list.add(mOuterListener);
		}
		list.addAll(mOuterListeners);
		return list;
	}

	/** Inner position to real position. */
	private int toReal(int inner) {
		if (mCount <= 1) {
			return inner;
		}
		return (inner - 1 + mCount) % mCount;
	}

	/** Real position to inner position. */
	private int toInner(int real) {
		return mCount <= 1 ? real : real + 1;
	}

	/** Wraps the adapter so its pages loop; getAdapter() still returns the given adapter. */
	@Override
	public void setAdapter(PagerAdapter adapter) {
		if (mRealAdapter != null) {
			mRealAdapter.unregisterDataSetObserver(mRealObserver);
		}
		mRealAdapter = adapter;
		mCount = adapter.getCount();
		mLoopAdapter = new LoopAdapter();
		mRealAdapter.registerDataSetObserver(mRealObserver);
		super.setAdapter(mLoopAdapter);
		super.setCurrentItem(toInner(0), false);
	}

	/** The adapter given to setAdapter, so getCount() is the real page count. */
	@Override
	public PagerAdapter getAdapter() {
		return mRealAdapter;
	}

	@Override
	public int getCurrentItem() {
		return toReal(super.getCurrentItem());
	}

	/**
	 * Only this one-argument form turns a real position into an inner one. setCurrentItem(int,
	 * boolean) is not overridden, so its item is taken as an inner position here. LoopViewPager
	 * maps both forms.
	 */
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(toInner(item));
	}

	/** CirclePageIndicator registers itself here. */
	@Deprecated
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOuterListener = listener;
	}

	@Override
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		mOuterListeners.add(listener);
	}

	@Override
	public void removeOnPageChangeListener(OnPageChangeListener listener) {
		mOuterListeners.remove(listener);
	}

	@Override
	public void clearOnPageChangeListeners() {
		mOuterListeners.clear();
	}

	/**
	 * Inner adapter: n + 2 pages for n > 1 (the two ends copy the opposite real page), otherwise
	 * the real pages. Every call goes to the real adapter with the real position.
	 */
	private class LoopAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mCount > 1 ? mCount + 2 : mCount;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return mRealAdapter.instantiateItem(container, toReal(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			mRealAdapter.destroyItem(container, toReal(position), object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return mRealAdapter.isViewFromObject(view, object);
		}

		/** Inner positions change meaning when the real count changes, so pages are always rebuilt. */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public void startUpdate(ViewGroup container) {
			mRealAdapter.startUpdate(container);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			mRealAdapter.setPrimaryItem(container, toReal(position), object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			mRealAdapter.finishUpdate(container);
		}

		@Override
		public Parcelable saveState() {
			return mRealAdapter.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			mRealAdapter.restoreState(state, loader);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mRealAdapter.getPageTitle(toReal(position));
		}

		@Override
		public float getPageWidth(int position) {
			return mRealAdapter.getPageWidth(toReal(position));
		}
	}
}
