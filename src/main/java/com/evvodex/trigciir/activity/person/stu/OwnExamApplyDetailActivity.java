/*
 * Displays one skill-exam application handed over by OwnExamApplyListActivity. initViews reads the
 * OwnExamApplyData extra stored under "request_data" and finds the text views. initDatas then
 * copies each field into its view, so initViews must run first. The screen is read-only and sends
 * no request.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.OwnExamApplyData;

public class OwnExamApplyDetailActivity extends DefaultFragmentActivity {

	/**
	 * Set once in initViews and only read afterwards.
	 */
	private OwnExamApplyData mData = null;
	
	//控件
	private TextView mTvName = null;
	private TextView mTvTime = null;
	private TextView mTvGradeName = null;
	private TextView mTvMoney = null;
	private TextView mTvCardNo = null;
	private TextView mTvOldCard = null;	
	private TextView mTvIsPay = null;
	private TextView mTvPayStatus = null;
	private TextView mTvOperation = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_own_exam_apply_detail);
		ActivityHelper.headerControl(mContext, true, R.string.center_exam_apply_detail);
		initViews();
		initDatas();
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		// The extra key must match the one OwnExamApplyListActivity puts when starting this
		// screen.
		mData = (OwnExamApplyData)getIntent().getSerializableExtra("request_data");
		mTvName = (TextView)findViewById(R.id.tv_name);
		mTvTime = (TextView)findViewById(R.id.tv_time);
		mTvGradeName = (TextView)findViewById(R.id.tv_grade_name);
		mTvMoney = (TextView)findViewById(R.id.tv_money);
		mTvCardNo = (TextView) findViewById(R.id.tv_card_no);
		mTvOldCard = (TextView) findViewById(R.id.tv_old_card);
		mTvIsPay = (TextView) findViewById(R.id.tv_is_pay);
		mTvPayStatus = (TextView) findViewById(R.id.tv_pay_status);
		mTvOperation = (TextView) findViewById(R.id.tv_operation);
	}
	
	/**
	 * 初始化数据
	 */
	public void initDatas(){
		mTvName.setText(mData.getName());
		mTvTime.setText(mData.getTime());
		mTvGradeName.setText(mData.getGradeName());
		// Concatenation with an empty string turns the numeric amount into text; an amount missing
		// from the response was stored as NaN by optDouble and is shown that way.
		mTvMoney.setText(mData.getMoney() + "");
		mTvCardNo.setText(mData.getExamCard());
		mTvOldCard.setText(mData.getOldCard());
		mTvIsPay.setText(mData.getIsPay());
		mTvPayStatus.setText(mData.getPayStatus());
		mTvOperation.setText(mData.getOperation());
	}
	
	public void doClick(View view) {
		int id = view.getId();
	}
}
