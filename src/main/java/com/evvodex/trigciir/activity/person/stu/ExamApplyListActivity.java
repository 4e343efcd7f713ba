/*
 * Lists the exam applications available to the logged-in student. initViews gets the StudentImpl
 * instance and attaches an adapter that starts with no data. accessNetWork then takes the current
 * user's id from that instance and posts it with method "goStudentSKXx" to the findExamSkilltest
 * endpoint. Each returned row becomes an ExamApplyListData, and the whole list goes to the adapter
 * at once. An empty result hides the list and shows a placeholder layout instead. Session failures
 * go through onSessionFail, and doSessionFailLoginBack repeats the request.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.evvodex.trigciir.adapter.ExamApplyListAdapter;
import com.evvodex.trigciir.dbs.StudentImpl;
import com.evvodex.trigciir.entity.ExamApplyListData;
import com.evvodex.trigciir.entity.StudentData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamApplyListActivity extends DefaultFragmentActivity {

	private ListView mListView;
	private ExamApplyListAdapter mAdapter;
	private LinearLayout mLayout;

	private StudentImpl mImpl;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_exam_apply_list);
		ActivityHelper.headerControl(mContext, true, R.string.center_exam_apply_list);
		initViews();
		accessNetWork();
	}

	public void initViews() {
		// mImpl must be set here, before accessNetWork, because accessNetWork reads the current
		// user from it.
		mImpl = StudentImpl.getInstance(mContext);
		mLayout = (LinearLayout) findViewById(R.id.layout_null);
		mListView = (ListView) findViewById(R.id.lv_list);
		// The adapter starts with null data; rows arrive later through notifyDataSetChanged(List).
		mAdapter = new ExamApplyListAdapter(mContext, null);
		mListView.setAdapter(mAdapter);
	}

	public void accessNetWork() {
		if (!NetworkUtil.isConnect(mContext)) {// 没有网络

			ToastUtil.showText(mContext, R.string.network_disconnect);

		} else {
			RequestParams params = new RequestParams();
			JSONObject data = new JSONObject();
			// The user is read only when the device is connected.
			StudentData studentData = mImpl.getCurrentUserData();
			try {
				data.put("method", "goStudentSKXx");
				data.put("xs0101id", studentData.getUserId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IExamApplyList.PACKET_NO_DATA, data.toString()));
			DefaultAsyncHttpClient.post(mContext,
					InterfaceDefinition.BASE_URL + "/appStudent_findExamSkilltest.t", params,
					new DefaultAsyncHttpResponseHandler(mContext) {

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
							LogUtil.log(TAG, "accessNetWork", "onFailure");
							super.onFailure(statusCode, headers, content, throwable);
						}

						@Override
						public void onFinish() {
							LogUtil.log(TAG, "accessNetWork", "onFinish");
							dismissProgressDialog();
							super.onFinish();
						}

						@Override
						public void onStart() {
							LogUtil.log(TAG, "accessNetWork", "onStart");
							showProgressDialog(R.string.loading);
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] content) {
							LogUtil.log(TAG, "accessNetWork", "onSuccess");
							super.onSuccess(statusCode, headers, content);

							if (isResponseSuccess()) {

								JSONObject dataObject = getDataObject();

								if (StringUtil.isJSONObjectNotEmpty(dataObject)) {

									JSONArray rowsArray = dataObject.optJSONArray("rows");

									if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
										// A fresh list is built for each response and handed to
										// the adapter in one call after the loop.
										List<ExamApplyListData> mDatas = new ArrayList<ExamApplyListData>();
										JSONObject examApplyObject;
										ExamApplyListData examApplyData;
										for (int i = 0; i < rowsArray.length(); i++) {
											examApplyData = new ExamApplyListData();
											examApplyObject = rowsArray.optJSONObject(i);
											examApplyData.setNoticeId(examApplyObject.optString("Exam_noticeId"));
											examApplyData.setName(examApplyObject.optString("Exam_name"));
											examApplyData.setTime(examApplyObject.optString("Exam_time"));
											examApplyData.setConditions(examApplyObject.optString("Apply_conditions"));
											examApplyData.setDesc(examApplyObject.optString("Exam_desc"));
											examApplyData.setGradeName(examApplyObject.optString("Exam_gradeName"));
											// optDouble returns NaN when "Exam_money" is missing
											// or not a number. The optString fields return an
											// empty string in that case.
											examApplyData.setMoney(examApplyObject.optDouble("Exam_money"));
											examApplyData.setOperation(examApplyObject.optString("Exam_operation"));
											mDatas.add(examApplyData);
										}
										mAdapter.notifyDataSetChanged(mDatas);
									} else {
										// When "rows" is missing or empty, the list is swapped for
										// the layout_null placeholder and the null_datas message
										// is shown.
										mLayout.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
										ToastUtil.showText(mContext, R.string.null_datas);
									}
								}
							}
						}

						@Override
						public void onCookieFail() {
							// The base activity's session handling runs first, then the failure is
							// logged.
							onSessionFail();
							LogUtil.log(TAG, "accessNetWork", "onCookieFail");
						}
					});
		}
	}

	@Override
	public void doSessionFailLoginBack() {
		accessNetWork();
	}
}
