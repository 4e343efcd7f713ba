/*
 * Serves a fixed list of AbstractFragment pages to a ViewPager. The page at a position is the list
 * element at that index, and its tab title is the string resource id that the fragment reports,
 * resolved through the stored context.
 */
package com.developer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.developer.fragments.AbstractFragment;

import java.io.Serializable;
import java.util.List;

/**
 * 以fragment为页的ViewPager adapter，页标题取自各fragment的getPageTitle()
 */
public class ListFragmentPagerAdapter<T extends Serializable> extends FragmentPagerAdapter {
	private Context mContext;
	private List<? extends AbstractFragment> mFragments;

	public ListFragmentPagerAdapter(Context ctx, List<? extends AbstractFragment> fragments, FragmentManager fm) {
		super(fm);
		mContext = ctx;
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The fragment's getPageTitle() must return a valid string resource id, or getString
		// throws.
		return mContext.getString(mFragments.get(position).getPageTitle());
	}
}
