/*
 * Header page for a classroom search: it binds the inherited search bar and cancel label and lets
 * the search bar's focus decide whether the cancel label is shown. onCreateView wires the
 * listeners as soon as the views exist. onActivityCreated sets the hint from resources.
 */
package com.evvodex.trigciir.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.developer.custom.ClearEditText;
import com.developer.fragments.AbstractFragment;
import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;

public class ClassroomQueryFragment extends AbstractFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mSearchBar.setHint(getResources().getString(
				R.string.input_classroom_query));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_classroom_query, null);
		mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		mSearchBar = (ClearEditText) view.findViewById(R.id.et_search_bar);
		addListener();
		return view;
	}

	public void addListener() {
		mTvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing focus runs the focus listener's false branch, which also empties the
				// text. Hiding the keyboard and the label here as well makes the result the same
				// if no focus change is reported.
				mSearchBar.clearFocus();
				ActivityHelper.hiddenKeyboard(getActivity());
				mTvCancel.setVisibility(View.GONE);
			}
		});
		mSearchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus shows the cancel label.
				if (hasFocus) {
					mTvCancel.setVisibility(View.VISIBLE);
				} else {
					ActivityHelper.hiddenKeyboard(getActivity());
					// Losing focus in any way throws away the typed query.
					mSearchBar.setText("");
					mTvCancel.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public int getPageTitle() {
		return R.string.life_class_query;
	}

	@Override
	public HeaderViewType getHeaderViewType() {
		// The base class shows its search-bar header for this page.
		return HeaderViewType.HeaderViewTypeSeachBar;
	}

}
