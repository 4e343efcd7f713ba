/*
 * Same request-code scheme as ResultActivityAdaptor, but the activity is launched through a
 * support Fragment. onResult runs the matching listener once, removes it and returns true; for an
 * unknown or already used code it returns false and does nothing.
 */
package com.developer.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class ResultFragmentAdaptor {

	private static final int REQUEST_CODE_START = 20000;// 请求码开始资讯
	private SparseArray requests = new SparseArray();
	private int currentReqCode = REQUEST_CODE_START;
	private Fragment mFragment;

	public ResultFragmentAdaptor(Fragment fragment) {
		mFragment = fragment;
	}

	public void startActivityForResult(Intent i, ResultFragmentListener l) {
		// Codes start at 20001 and are counted per adaptor instance, so each fragment's adaptor
		// numbers its own requests.
		currentReqCode++;
		requests.put(currentReqCode, l);
		mFragment.startActivityForResult(i, currentReqCode);
	}

	public boolean onResult(int requestCode, int resultCode, Intent data) {
		boolean processCallback = false;
		ResultFragmentListener l = (ResultFragmentListener) requests
				.get(requestCode);
		if (l != null) {
			l.onResult(requestCode, resultCode, data);
			requests.remove(requestCode);
			processCallback = true;
		} else {
			processCallback = false;
		}
		return processCallback;
	}

	public static interface ResultFragmentListener {

		public void onResult(int requestCode, int resultCode, Intent data);

	}

}
