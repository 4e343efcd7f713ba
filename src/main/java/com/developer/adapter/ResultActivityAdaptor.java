/*
 * Ties each launched activity to its own result callback by giving every launch a new request
 * code. The listener waits in a SparseArray keyed by that code; onResult calls it once, removes
 * it, and returns false for any code it never issued or has already handled.
 */
package com.developer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

public class ResultActivityAdaptor {

	private static final int REQUEST_CODE_START = 20000;// 请求码开始资讯
	private SparseArray requests = new SparseArray();
	private int currentReqCode = REQUEST_CODE_START;
	private Activity mActivity;

	public ResultActivityAdaptor(Activity activity) {
		mActivity = activity;
	}

	public void startActivityForResult(Intent i, ResultActivityListener l) {
		// The code is incremented before use, so the first request code is 20001.
		currentReqCode++;
		requests.put(currentReqCode, l);
		mActivity.startActivityForResult(i, currentReqCode);
	}

	public boolean onResult(int requestCode, int resultCode, Intent data) {
		boolean processCallback = false;
		ResultActivityListener l = (ResultActivityListener) requests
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

	public static interface ResultActivityListener {
		public void onResult(int requestCode, int resultCode, Intent data);
	}

}
