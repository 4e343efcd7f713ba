/*
 * Fetches the student's skill-exam score records and lists them. The request sends only a method
 * name and the current time, with no user id. The success handler maps every row's Exam_* fields
 * into OwnExamApplyResultData and passes the list to the adapter, or shows the empty layout when
 * there are no rows. Selecting a row opens OwnExamResultDetailActivity with that record, and the
 * list is fetched again when that screen returns a result.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.evvodex.trigciir.adapter.OwnExamApplyResultAdapter;
import com.evvodex.trigciir.entity.OwnExamApplyResultData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 个人成绩列表
 */
public class OwnExamApplyResultActivity extends DefaultFragmentActivity {
	
	//控件
	private LinearLayout mLayout = null;
	private ListView mListView = null;
	private OwnExamApplyResultAdapter mAdapter = null;
	/**
	 * Rebuilt as a new list for each response with rows and handed to the adapter; earlier lists
	 * are not reused.
	 */
	private List<OwnExamApplyResultData> mDatas = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_exam_apply);
		ActivityHelper.headerControl(mContext, true, R.string.center_exam_apply_personal_result);
		// Views and the empty adapter must exist before the request, because the handler updates
		// mAdapter, mLayout and mListView.
		initViews();
		accessNetWork();
		addListener();
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		mLayout = (LinearLayout) findViewById(R.id.layout_null);
		mListView = (ListView) findViewById(R.id.lv_list);
		// Starts with no data; rows arrive later through notifyDataSetChanged.
		mAdapter = new OwnExamApplyResultAdapter(mContext, null);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * 网络访问
	 */
	public void accessNetWork(){
		//判断网络是否可用
		if (!NetworkUtil.isConnect(mContext)) {
			ToastUtil.showText(mContext, R.string.network_disconnect);
			return;
		}
		//网络链接及请求序列化
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		Date today = new Date();
		long time = today.getTime();
		try {
			data.put("method", "findXskjcjXszq");
			// tktime carries the current time in milliseconds from Date.getTime; no student
			// identifier is added, unlike the application list request.
			data.put("tktime", time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The payload goes into the single requestData field, wrapped by PacketUtil with this
		// screen's packet number.
		params.put("requestData", PacketUtil.getRequestPacket(mContext, InterfaceDefinition.IMyExamApplyResult.PACKET_NO_DATA, data.toString()));
		DefaultAsyncHttpClient.post(mContext, InterfaceDefinition.BASE_URL + "/appStudent_findExamSkillScore.t", params, 
				new DefaultAsyncHttpResponseHandler(mContext) {

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable throwable) {
						LogUtil.log(TAG, "accessNetWork", "onFailure");
						super.onFailure(statusCode, headers, content,
								throwable);
					}

					@Override
					public void onFinish() {
						LogUtil.log(TAG, "accessNetWork", "onFinish");
						super.onFinish();
						dismissProgressDialog();
					}

					@Override
					public void onStart() {
						LogUtil.log(TAG, "accessNetWork", "onStart");
						super.onStart();
						// Dismissed in onFinish, which the async handler calls after success or
						// failure, so the dialog closes whichever way the request ends.
						showProgressDialog(R.string.loading);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] content) {
						LogUtil.log(TAG, "accessNetWork", "onSuccess");
						super.onSuccess(statusCode, headers, content);
						//成功，进行操作
						if (isResponseSuccess()) {
							// Rows are only read when isResponseSuccess holds and the data object
							// is non-empty; otherwise nothing on screen changes.
							JSONObject dataObject = getDataObject();
							if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
								JSONArray rowsArray = dataObject.optJSONArray("rows");
									if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
										mDatas = new ArrayList<OwnExamApplyResultData>();
										//循环获取数据
										for (int i = 0; i < rowsArray.length(); i++) {
											OwnExamApplyResultData ownResultData = new OwnExamApplyResultData();
											JSONObject ownResultObject = rowsArray.optJSONObject(i);
											// Every field uses optString, so a key absent from a
											// row becomes an empty string and the record is still
											// added.
											ownResultData.setSerialNo(ownResultObject.optString("Exam_id"));
											ownResultData.setNoticeId(ownResultObject.optString("Exam_noticeId"));
											ownResultData.setName(ownResultObject.optString("Exam_name"));
											ownResultData.setTime(ownResultObject.optString("Exam_time"));
											ownResultData.setExamCard(ownResultObject.optString("Exam_examCard"));
											ownResultData.setCardNo(ownResultObject.optString("Exam_cardNo"));
											ownResultData.setScore(ownResultObject.optString("Exam_score"));
											ownResultData.setStatus(ownResultObject.optString("Exam_status"));
											ownResultData.setStuNo(ownResultObject.optString("Exam_stuNo"));
											ownResultData.setStuName(ownResultObject.optString("Exam_stuName"));
											ownResultData.setClassName(ownResultObject.optString("Exam_className"));
											ownResultData.setGradeName(ownResultObject.optString("Exam_gradeName"));
											// The server keys are used exactly as spelled,
											// including Exam_scoreWrittem and Exam_gradeWrittem;
											// renaming them here would leave those fields empty.
											ownResultData.setScoreWritten(ownResultObject.optString("Exam_scoreWrittem"));
											ownResultData.setScoreMachine(ownResultObject.optString("Exam_scoreMachine"));
											ownResultData.setTotalScore(ownResultObject.optString("Exam_totalScore"));
											ownResultData.setGradeWrittem(ownResultObject.optString("Exam_gradeWrittem"));
											ownResultData.setGradeMachine(ownResultObject.optString("Exam_gradeMachine"));
											mDatas.add(ownResultData);
										}
										//获取的数据显示，若无数据显示空布局
										mAdapter.notifyDataSetChanged(mDatas);
									} else {
										// With no rows, the empty layout is shown in place of the
										// list and a toast reports no data.
										mLayout.setVisibility(View.VISIBLE);
										mListView.setVisibility(View.GONE);
										ToastUtil.showText(mContext, R.string.null_datas);
									}
								}
							}
					}

					@Override
					public void onCookieFail() {
						// Cookie failures are routed to the shared onSessionFail handling rather
						// than onFailure.
						onSessionFail();
					}
		});
	}
	
	/**
	 * 会话超时并且点击了登录操作
	 */
	@Override
	public void doSessionFailLoginBack() {
		// Repeats the full request, rebuilding mDatas from scratch.
		accessNetWork();
	}
	
	/**
	 * 在listView中添加点击事件，点击查看成绩详情
	 */
	public void addListener(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The cast depends on OwnExamApplyResultAdapter returning
					// OwnExamApplyResultData from getItem for this position.
					Intent intent = new Intent(mContext, OwnExamResultDetailActivity.class)
					.putExtra("request_data", (OwnExamApplyResultData) parent.getAdapter().getItem(position));
					//回调
					startActivityWithCallback(intent, new ResultActivityAdaptor.ResultActivityListener(){
						@Override
						public void onResult(int requestCode, int resultCode,
								Intent data) {
							System.out.println("OwnExamApplyResultActivity onResult");
							// The list is reloaded whenever the detail screen returns, regardless
							// of the result code.
							accessNetWork();
						}
					});
				}
			});
	}
	
	
}
