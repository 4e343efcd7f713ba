/*
 * Shows the evaluation result for one course. onCreate binds ten text views, then accessNetWork
 * reads the EvaluationListData passed under "request_data" and posts its result URL, year, term,
 * mode, course number and user id to the findCommentResult endpoint. The returned row fields are
 * copied into those views. The response handler shows a progress dialog in onStart and dismisses
 * it in onFinish. On a cookie failure it calls onSessionFail, and doSessionFailLoginBack sends the
 * same request again.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.widget.TextView;

import com.developer.util.ActivityHelper;
import com.developer.util.DefaultAsyncHttpClient;
import com.developer.util.DefaultAsyncHttpResponseHandler;
import com.developer.util.LogUtil;
import com.developer.util.NetworkUtil;
import com.developer.util.PacketUtil;
import com.developer.util.StringUtil;
import com.developer.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.evvodex.trigciir.constants.InterfaceDefinition;
import com.evvodex.trigciir.R;
import com.evvodex.trigciir.activity.DefaultFragmentActivity;
import com.evvodex.trigciir.entity.EvaluationListData;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluationResultActivity extends DefaultFragmentActivity {

	private TextView mTvCourseNo;
	private TextView mTvCourseName;
	private TextView mTvTeaNo;
	private TextView mTvTeaName;
	private TextView mTvtotal;
	private TextView mTvAverage;
	private TextView mTvDeviation;
	private TextView mTvLevel;
	private TextView mTvHighest;
	private TextView mTvLowest;

	private EvaluationListData mData;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		// The layout must be inflated before initViews, because findViewById searches it. The
		// views must be bound before accessNetWork, because its success callback writes to them.
		setContentView(R.layout.activity_evaluation_result);
		ActivityHelper.headerControl(mContext, true, R.string.evaluation_result);
		initViews();
		accessNetWork();
	}

	public void initViews() {
		mTvCourseNo = (TextView) findViewById(R.id.tv_course_no);
		mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
		mTvTeaNo = (TextView) findViewById(R.id.tv_tea_no);
		mTvTeaName = (TextView) findViewById(R.id.tv_tea_name);
		mTvtotal = (TextView) findViewById(R.id.tv_total);
		mTvAverage = (TextView) findViewById(R.id.tv_average);
		mTvDeviation = (TextView) findViewById(R.id.tv_deviation);
		mTvLevel = (TextView) findViewById(R.id.tv_level);
		mTvHighest = (TextView) findViewById(R.id.tv_highest);
		mTvLowest = (TextView) findViewById(R.id.tv_lowest);
	}

	public void accessNetWork() {
		if (!NetworkUtil.isConnect(mContext)) {

			ToastUtil.showText(mContext, R.string.network_disconnect);

		} else {
			// The extra is read only on the connected path. With no network nothing is read and no
			// request is sent, so the views keep their layout text.
			mData = (EvaluationListData) getIntent().getSerializableExtra("request_data");
			RequestParams params = new RequestParams();
			JSONObject data = new JSONObject();
			try {
				// If a put throws, the exception is caught and printed, and the request still goes
				// out with whatever keys were added before it.
				data.put("Comment_evaResultUrl", mData.getEvaResultUrl());
				data.put("year", mData.getQueYear());
				data.put("term", mData.getQueTerm());
				data.put("mode", mData.getQueMode());
				data.put("cid", mData.getQueCourseNo());
				data.put("usid", mData.getUsId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.put("requestData", PacketUtil.getRequestPacket(mContext, "", data.toString()));
			DefaultAsyncHttpClient.post(mContext,
					InterfaceDefinition.BASE_URL + "/appStudent_findCommentResult.t", params,
					new DefaultAsyncHttpResponseHandler(mContext) {

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
							LogUtil.log(TAG, "accessNetWork", "onFailure");
							super.onFailure(statusCode, headers, content, throwable);

						}

						@Override
						public void onFinish() {
							LogUtil.log(TAG, "accessNetWork", "onFinish");
							super.onFinish();
							// Runs after both success and failure, so the dialog opened in onStart
							// is always closed.
							dismissProgressDialog();
						}

						@Override
						public void onStart() {
							LogUtil.log(TAG, "accessNetWork", "onStart");
							super.onStart();
							showProgressDialog(R.string.loading);

						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] content) {
							LogUtil.log(TAG, "accessNetWork", "onSuccess");
							super.onSuccess(statusCode, headers, content);

							// Only a response that the base handler marks successful, with a
							// non-empty data object, is read. Otherwise the views stay unchanged
							// and no message is shown.
							if (isResponseSuccess()) {

								JSONObject dataObject = getDataObject();

								if (StringUtil.isJSONObjectNotEmpty(dataObject)) {

									JSONArray rowsArray = dataObject.optJSONArray("rows");

									if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
										JSONObject resultObject;
										// Every row writes to the same ten views. With one row
										// that row is shown; with several rows the last row's
										// values are what remain on screen.
										for (int i = 0; i < rowsArray.length(); i++) {
											resultObject = rowsArray.optJSONObject(i);
											mTvCourseNo.setText(resultObject.optString("Commment_courseNo"));
											mTvCourseName.setText(resultObject.optString("Comment_courseName"));
											mTvTeaNo.setText(resultObject.optString("Comment_teacherNo"));
											mTvTeaName.setText(resultObject.optString("Comment_teacherName"));
											mTvtotal.setText(resultObject.optString("Comment_total"));
											mTvAverage.setText(resultObject.optString("Comment_average"));
											mTvDeviation.setText(resultObject.optString("Comment_deviation"));
											mTvLevel.setText(resultObject.optString("Comment_level"));
											mTvHighest.setText(resultObject.optString("Comment_highest"));
											mTvLowest.setText(resultObject.optString("Comment_lowest"));
										}
									} else {
										// Reached when "rows" is missing or empty; the views keep
										// their earlier text.
										ToastUtil.showText(mContext, R.string.no_result);
									}
								}
							}
						}

						@Override
						public void onCookieFail() {
							// onSessionFail is handled by the base activity, which comes back
							// through doSessionFailLoginBack.
							onSessionFail();
						}
					});
		}
	}

	@Override
	public void doSessionFailLoginBack() {
		// Repeats the whole request, including the network check and reading the intent extra
		// again.
		accessNetWork();
	}

}
