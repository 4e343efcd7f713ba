/*
 * Lists the teaching evaluations available to the student and routes each row by its status.
 * accessNetWork posts a request packet with no filters, builds a new EvaluationListData list from
 * the response's "rows" and hands it to the adapter. A row whose status equals the first status
 * literal opens EvaluationNowActivity and reloads the list when that screen returns. A row
 * matching the second literal opens EvaluationResultActivity, and any other status does nothing. A
 * rejected session triggers onSessionFail, after which doSessionFailLoginBack reloads.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.developer.adapter.ResultActivityAdaptor;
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
import com.evvodex.trigciir.adapter.StuEvaluationAdapter;
import com.evvodex.trigciir.entity.EvaluationListData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教学质量评价--列表
 * 
 */
public class StuEvaluationActivity extends DefaultFragmentActivity {
	private ListView mLvView;
	private StuEvaluationAdapter mAdapter;
	/**
	 * evDatas starts null and is replaced by a fresh list on every successful load that has rows,
	 * so a list already given to the adapter is never cleared afterwards.
	 */
	private List<EvaluationListData> evDatas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stu_evaluation);
		ActivityHelper.headerControl(mContext, true,
				R.string.evaluation_list);
		initViews();
		accessNetWork();
		addListener();
	}

	public void initViews() {
		mLvView = (ListView) findViewById(R.id.lv_list);
		mAdapter = new StuEvaluationAdapter(mContext, null);
		mLvView.setAdapter(mAdapter);
	}
	public void addListener(){

		mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row object comes from the adapter, so its status is the Comment_status
				// string parsed in accessNetWork.
				EvaluationListData data = (EvaluationListData) parent.getAdapter().getItem(position);
				// Status matching is an exact string comparison with the literal first, so a null
				// status fails both tests instead of throwing.
				if("\u672a\u8bc4\u4f30".equals(data.getStatus())){
					// The callback reloads the whole list whatever the result code or data, so row
					// statuses are refreshed even if that screen closes without submitting.
					startActivityWithCallback(new Intent(mContext, EvaluationNowActivity.class)
					.putExtra("request_data", data), new ResultActivityAdaptor.ResultActivityListener() {
						@Override
						public void onResult(int requestCode, int resultCode, Intent result) {
							// 评价后刷新列表
							accessNetWork();
						}
					});
			}else if("\u5df2\u8bc4\u4f30".equals(data.getStatus())){
					// Rows matching the second literal open the result view with a plain
					// startActivity, so no reload follows.
					startActivity(new Intent(mContext, EvaluationResultActivity.class)
					.putExtra("request_data", data));
				}
			}
			
		});
	}

	public void accessNetWork() {
		if (!NetworkUtil.isConnect(mContext)) {// 网络不可用
			ToastUtil.showText(mContext, R.string.network_disconnect);
		} else {
			/** 上传参数 */
			RequestParams params = new RequestParams();
			/** 数据 */
			params.put(
					"requestData",
					PacketUtil.getRequestPacket(mContext, "",
							null));

			DefaultAsyncHttpClient.post(mContext,
					InterfaceDefinition.SERVER_URL + "/app-service/appStudent_findAllComment.t" , params,
					new DefaultAsyncHttpResponseHandler(mContext) {
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							LogUtil.log(TAG, "accessNetWork", "onFailure");
							super.onFailure(statusCode, headers, responseBody,
									error);
						}

						@Override
						public void onFinish() {
							LogUtil.log(TAG, "accessNetWork", "onFinish");
							// super runs before the dialog is dismissed here, and before it is
							// shown in onStart. Both calls happen on every request either way.
							super.onFinish();
							dismissProgressDialog();
						}

						@Override
						public void onStart() {
							LogUtil.log(TAG, "accessNetWork", "onStart");
							super.onStart();
							showProgressDialog(R.string.loading);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							LogUtil.log(TAG, "accessNetWork", "onSuccess");
							super.onSuccess(statusCode, headers, responseBody);
							// isResponseSuccess and getDataObject depend on super.onSuccess having
							// run first.
							if (isResponseSuccess()) {
								JSONObject dataObject = getDataObject();
								if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
									JSONArray rowsArray = dataObject
											.optJSONArray("rows");
									// If rows are missing or empty, evDatas and the adapter keep
									// the previous load, and no message is shown.
									if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
										evDatas = new ArrayList<EvaluationListData>();
										EvaluationListData evData = null;
										for (int i = 0; i < rowsArray.length(); i++) {
											evData = new EvaluationListData();
											JSONObject evObject = rowsArray.optJSONObject(i);
											// Each JSON key fills exactly one setter, and the
											// pairing is by key, not by name: for example,
											// Comment_sub fills queWay and Comment_id fills
											// queType. Changing a key or a setter must keep these
											// pairs together.
											evData.setIconUrl(evObject.optString("Comment_teacherPhotoUrl"));
											evData.setTeaIcon(evObject.optString("Comment_teacherPhoto"));
											evData.setTeaName(evObject.optString("Comment_teacher"));
											evData.setCourseNo(evObject.optString("Comment_courseNo"));
											evData.setCourseName(evObject.optString("Comment_courseName"));
											evData.setStatus(evObject.optString("Comment_status"));
											evData.setEvaUrl(evObject.optString("Comment_evaUrl"));
											evData.setQueWay(evObject.optString("Comment_sub"));
											evData.setQueNo(evObject.optString("Comment_result"));
											evData.setQueType(evObject.optString("Comment_id"));
											evData.setEvaResultUrl(evObject.optString("Comment_resultUrl"));
											evData.setQueMode(evObject.optString("Comment_mode"));
											evData.setQueCourseNo(evObject.optString("Comment_cid"));
											evData.setQueYear(evObject.optString("Comment_year"));
											evData.setQueTerm(evObject.optString("Comment_term"));
											evData.setUsId(evObject.optString("Comment_usid"));
											evDatas.add(evData);
										}
										mAdapter.notifyDataSetChanged(evDatas);
									} 
								}
							}
						}

						@Override
						public void onCookieFail() {
							// onSessionFail runs before the log line; the reload itself happens in
							// doSessionFailLoginBack.
							onSessionFail();
							LogUtil.log(TAG, "accessNetWork", "onCookieFail");
						}
					});
		}
	}

	@Override
	public void doSessionFailLoginBack() {
		// After login, the same parameterless request is posted again and the list is rebuilt from
		// scratch.
		accessNetWork();
	}
}
