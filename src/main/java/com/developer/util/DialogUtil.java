/*
 * Wraps one ProgressDialog that cannot be dismissed by back press or an outside touch.
 * showProgressDialog shows it with a custom layout and message. setProgressDialogSuccess swaps the
 * spinner for a checkmark and new text, and dismissProgressDialog closes it. Both of these do
 * nothing unless the dialog is showing, so calling them early or twice is harmless.
 */
package com.developer.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.developer.R;

/**
 * 对话框
 * 
 * 
 */
public class DialogUtil {

	private Context mContext;
	private ProgressDialog mDialog;

	public DialogUtil(Context c) {
		mContext = c;
		mDialog = new ProgressDialog(c, R.style.Dialog);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 绑定一个进度对话框
	 * 
	 * @param startMsgId
	 */
	public void showProgressDialog(int startMsgId) {
		showProgressDialog(mContext.getString(startMsgId));
	}

	/**
	 * 绑定一个进度条自定义对话框
	 * 
	 * @param startMsg
	 */
	public void showProgressDialog(String startMsg) {
		// setContentView runs after show, and tv_loading is looked up only after the custom layout
		// has been set, since it comes from that layout.
		mDialog.show();
		mDialog.setContentView(R.layout.progress_bar_dialog);
		TextView tvLoading = (TextView) mDialog.findViewById(R.id.tv_loading);
		tvLoading.setText(startMsg);
	}

	/**
	 * 显示任务完成的状态
	 * 
	 * @param resId
	 */
	public void setProgressDialogSuccess(int resId) {
		setProgressDialogSuccess(mContext.getString(resId));
	}

	/**
	 * 显示任务完成的状态
	 * 
	 * @param msg
	 */
	public void setProgressDialogSuccess(String msg) {
		if (mDialog.isShowing()) {
			mDialog.findViewById(R.id.progress_bar).setVisibility(View.GONE);
			mDialog.findViewById(R.id.iv_checkmark)
					.setVisibility(View.VISIBLE);
			TextView tvLoading = (TextView) mDialog
					.findViewById(R.id.tv_loading);
			tvLoading.setText(msg);
		}
	}

	/**
	 * 关闭对话框
	 */
	public void dismissProgressDialog() {
		if (mDialog.isShowing())
			mDialog.dismiss();
	}

}
