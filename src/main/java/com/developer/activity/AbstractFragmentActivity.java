/*
 * Base activity that ties each launched activity to its own result callback and owns one progress
 * dialog that the user cannot cancel. Launches go through the ResultActivityAdaptor field, and
 * onActivityResult passes every result back to it so the matching listener runs. onCreate builds
 * the dialog, so the dialog methods must not be called before it, and onDestroy dismisses the
 * dialog if it is still showing.
 */
package com.developer.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.developer.R;
import com.developer.adapter.ResultActivityAdaptor;

import java.lang.ref.WeakReference;

public abstract class AbstractFragmentActivity extends FragmentActivity {
	public static final String TAG = AbstractFragmentActivity.class
			.getCanonicalName();
	protected Activity mContext = this;
	/**
	 * Set in every onCreate, so it points at the most recently created instance of any subclass;
	 * being weak, it does not keep that activity alive.
	 */
	protected static WeakReference<AbstractFragmentActivity> wrActivity = null;
	protected ProgressDialog mDialog;
	/**
	 * activity跳转对象
	 */
	protected ResultActivityAdaptor mResultActivityAdaptor = new ResultActivityAdaptor(
			this);

	/**
	 * 跳转
	 */
	protected void startActivityWithCallback(Intent i,
			ResultActivityAdaptor.ResultActivityListener l) {
		mResultActivityAdaptor.startActivityForResult(i, l);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mResultActivityAdaptor.onResult(requestCode, resultCode, data);
	}

	protected void openSystemImageGallary(ResultActivityAdaptor.ResultActivityListener l) {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");
		startActivityWithCallback(i, l);
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		// Private, so a subclass method with the same name does not override it, and the dialog is
		// always built from onCreate.
		mDialog = new ProgressDialog(this, R.style.Dialog);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		wrActivity = new WeakReference<AbstractFragmentActivity>(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissProgressDialog();
	}

	public void showProgressDialog(int startTextResId) {
		mDialog.show();
		// The content is set after show() because the dialog builds its own layout when it is
		// first shown, which would replace a layout set before that.
		mDialog.setContentView(R.layout.progress_bar_dialog);
		TextView tvLoading = (TextView) mDialog.findViewById(R.id.tv_loading);
		tvLoading.setText(startTextResId);
	}

	public void setProgressDialogSuccess(int successTextResId) {
		// Only changes a dialog that is already up and leaves it showing, so dismissProgressDialog
		// must still be called.
		if (mDialog.isShowing()) {
			mDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
			mDialog.findViewById(R.id.iv_checkmark).setVisibility(View.VISIBLE);
			TextView tvLoading = (TextView) mDialog.findViewById(R.id.tv_loading);
			tvLoading.setText(successTextResId);
		}
	}

	public void dismissProgressDialog() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

}
