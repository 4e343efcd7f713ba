/*
 * Fetches the student's scores from the server and lists them, opening ScoreQueryDetailActivity
 * for a tapped row. onCreate sets the header title from the "resource_id" extra, builds an empty
 * adapter, starts the request and attaches the click listener. accessNetWork packs the filters
 * received from ScoreQueryActivity into a JSON body and posts it. On success it rebuilds
 * mScoreDatas from the "rows" array and pushes that list to the adapter. When the session is
 * rejected, onSessionFail runs, and doSessionFailLoginBack repeats the same request.
 */
package com.evvodex.trigciir.activity.person.stu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.evvodex.trigciir.adapter.ScoreQueryAdapter;
import com.evvodex.trigciir.entity.ScoreQueryData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 成绩查询列表
 * 
 */
public class ScoreQueryListActivity extends DefaultFragmentActivity {
	/** 适配器 */
	private ScoreQueryAdapter mAdapter;
	/** ListView */
	private ListView mListView;
	/** 数据集合 */
	private List<ScoreQueryData> mScoreDatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_query_list);
		ActivityHelper
				.headerControl(mContext, true, getIntent().getStringExtra(
						"resource_id"));
		initViews();
		accessNetWork();
		addListener();
	}

	public void initViews() {
		mListView = (ListView) findViewById(R.id.lv_list);
		// The adapter starts with no list; rows appear only once notifyDataSetChanged(List) hands
		// it the parsed data.
		mAdapter = new ScoreQueryAdapter(mContext, null);
		mListView.setAdapter(mAdapter);
		// mScoreDatas is a single list reused across loads; each successful response clears and
		// refills it rather than replacing it.
		mScoreDatas = new ArrayList<ScoreQueryData>();
	}

	/**
	 * 添加监听器
	 */
	public void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter, not from mScoreDatas, so the detail screen gets
				// whatever object the adapter holds at that position.
				startActivity(new Intent(mContext, ScoreQueryDetailActivity.class)
				.putExtra("request_data",
						(ScoreQueryData) parent.getAdapter().getItem(position)));	
			}
		});
	}

	/**
	 * 联网
	 */
	public void accessNetWork() {
		// With no connection, only a toast is shown and no retry is scheduled, so the list stays
		// empty.
		if (!NetworkUtil.isConnect(mContext)) {// 网络不可用
			ToastUtil.showText(mContext, R.string.network_disconnect);
		} else {
			/** 上传参数 */
			RequestParams params = new RequestParams();
			/** 数据 */
			JSONObject data = new JSONObject();
			try {
				// The three filters are forwarded as received. getStringExtra yields null for a
				// missing extra, and JSONObject.put with a null value removes the key instead of
				// sending it.
				data.put("method", "queryxscj");
				data.put("kksj",
						getIntent().getStringExtra("start_time"));
				data.put("kcmc",
						getIntent().getStringExtra("course_name"));
				data.put("xsfs",
						getIntent().getStringExtra("show_type"));
				// kcxz and ok are always sent as empty strings.
				data.put("kcxz","");
				data.put("ok","");
			} catch (Exception e) {
				e.printStackTrace();
			}
			/** 上传 */
			params.put(
					"requestData",
					PacketUtil.getRequestPacket(mContext, InterfaceDefinition.ICourseScore.PACKET_NO_DATA,
							data.toString()));

			DefaultAsyncHttpClient.post(mContext,
					InterfaceDefinition.SERVER_URL + "/app-service/appStudent_findPersonalScore.t", params,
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
							// Dismissing here closes the progress dialog opened in onStart,
							// whether the call succeeded or failed.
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
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							LogUtil.log(TAG, "accessNetWork", "onSuccess");
							super.onSuccess(statusCode, headers, responseBody);
							// isResponseSuccess and getDataObject read what the base handler
							// parsed in super.onSuccess, so that call must stay first.
							if (isResponseSuccess()) {
								JSONObject dataObject = getDataObject();
								if (StringUtil.isJSONObjectNotEmpty(dataObject)) {
									JSONArray rowsArray = dataObject
											.optJSONArray("rows");
									if (StringUtil.isJSONArrayNotEmpty(rowsArray)) {
										// The list is cleared only when rows are present. If the
										// server returns no rows, the previous list stays on
										// screen and only a toast reports empty data.
										mScoreDatas.clear();
										ScoreQueryData scoreDetailData = null;
										for (int i = 0; i < rowsArray.length(); i++) {
											scoreDetailData = new ScoreQueryData();
											JSONObject scoreDetailObject = rowsArray
													.optJSONObject(i);
											// Every field uses optString, so a missing key becomes
											// an empty string rather than an exception; for
											// example, a row without Score_note shows a blank
											// note.
											scoreDetailData
													.setCourseName(scoreDetailObject
															.optString("Score_courseName"));
											scoreDetailData
													.setCredit(scoreDetailObject
															.optString("Score_credit"));
											scoreDetailData
													.setComment(scoreDetailObject
															.optString("Score_comment"));
											scoreDetailData
													.setCourseType(scoreDetailObject
															.optString("Score_courseType"));
											scoreDetailData
													.setNote(scoreDetailObject
															.optString("Score_note"));
											scoreDetailData
													.setPassFlag(scoreDetailObject
															.optString("Score_passedFlag"));
											scoreDetailData
													.setCourseCategory(scoreDetailObject
															.optString("Score_courseCategory"));
											scoreDetailData
													.setExamType(scoreDetailObject
															.optString("Score_examType"));
											scoreDetailData
													.setFillTerm(scoreDetailObject
															.optString("Score_fillTerm"));
											mScoreDatas.add(scoreDetailData);
										}
										// The adapter receives the same list instance each time,
										// now refilled.
										mAdapter.notifyDataSetChanged(mScoreDatas);
									} else {
										ToastUtil.showText(mContext, R.string.null_datas);
									}
								}
							}
						}

						@Override
						public void onCookieFail() {
							// onSessionFail is the base activity's handling of a rejected session;
							// doSessionFailLoginBack below reruns the whole query.
							onSessionFail();
						}
					});
		}
	}

	@Override
	public void doSessionFailLoginBack() {
		// The retry reads the filters from getIntent again, so it sends exactly the original
		// query.
		accessNetWork();
	}

}
