/*
 * Fetches the current teacher's teaching tasks for the year and term received from
 * TeaEduTaskActivity and lists them, opening the detail screen for a tapped row. initViews reads
 * the yearData and termData extras, shows them in the header line and attaches an empty
 * TeaEduTaskAdapter. accessNetWork then posts the teacher id, year id and term id, and on success
 * turns each element of rows into a TeaEduTaskData and hands the new list to the adapter.
 * initViews has to run first: the request reads mTeacherImpl, mYearData and mTermData, and the
 * success callback writes to mAdapter and mLayout.
 */
package com.evvodex.trigciir.activity.person.tea;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.evvodex.trigciir.adapter.TeaEduTaskAdapter;
import com.evvodex.trigciir.dbs.TeacherImpl;
import com.evvodex.trigciir.entity.TeaEduTaskData;
import com.evvodex.trigciir.entity.TeaTermData;
import com.evvodex.trigciir.entity.TeaYearData;
import com.evvodex.trigciir.entity.TeacherData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description 教学任务列表，教师端界面
 * 
 */
public class TeaEduTaskListActivity extends DefaultFragmentActivity {

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝variable＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	/**rows**/
	private List<TeaEduTaskData> mEduTaskDatas = null;
	/**适配器**/
	private TeaEduTaskAdapter mAdapter;
	/**列表**/
	private ListView mListView;
	/**时间**/
	private TextView mTime;
	/**无数据提示页面**/
	private LinearLayout mLayout;
	
	/**学年Data**/
	private TeaYearData mYearData;
	/**学期Data**/
	private TeaTermData mTermData;
	/**TeacherImpl对象**/
	private TeacherImpl mTeacherImpl;

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝Override Method＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_edu_task_list);
		ActivityHelper.headerControl(mContext, true, R.string.task_list);
		initViews();
		accessNetWork();
		addListener();
	}

	public void initViews() {
		mLayout = (LinearLayout) findViewById(R.id.layout_null);
		mTeacherImpl = TeacherImpl.getInstance(mContext);
		mYearData = (TeaYearData) getIntent().getSerializableExtra("yearData");
		mTermData = (TeaTermData) getIntent().getSerializableExtra("termData");
		mListView = (ListView) findViewById(R.id.lv_list);
		mTime = (TextView) findViewById(R.id.tv_time);
		mTime.setText(String.format(mContext.getText(R.string.year_term)
				.toString(), mYearData.getYearName(), mTermData.getTermName()));
		// The adapter starts with no data and receives the list later through
		// notifyDataSetChanged(List) in the success callback.
		mAdapter = new TeaEduTaskAdapter(mContext, null);
		mListView.setAdapter(mAdapter);
	}

	public void addListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The tapped item is taken from the view's adapter and sent as request_data, the key
			// TeaEduTaskDetailActivity reads.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 打开所选教学任务的详情
				startActivity(new Intent(mContext,
						TeaEduTaskDetailActivity.class).putExtra(
						"request_data", (TeaEduTaskData) parent
								.getAdapter().getItem(position)));
			}
		});
	}

	/**
	 * 网络访问
	 */
	public void accessNetWork() {
		// With no connection only a toast is shown, so no request is sent and the list keeps its
		// empty adapter.
		if (!NetworkUtil.isConnect(mContext)) {
			ToastUtil.showText(mContext, R.string.network_disconnect);
			return;
		}
		RequestParams params = new RequestParams();
		JSONObject content = new JSONObject();
		try {
			TeacherData teacherData = mTeacherImpl.getCurrentUserData();
			// If no current teacher record is found, content stays an empty JSON object and the
			// request is still sent with it.
			if (teacherData != null) {
				content.put("tid", teacherData.getTeaid());
				content.put("year", mYearData.getYearId());
				content.put("term", mTermData.getTermId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The JSON text is wrapped by PacketUtil.getRequestPacket and sent as the single form
		// field requestData.
		params.put("requestData", PacketUtil.getRequestPacket(mContext, "",
				content.toString()));
		DefaultAsyncHttpClient.post(mContext,
				InterfaceDefinition.BASE_URL + "/appTeacher_findTeachingTask.t", params,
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
						super.onFinish();
						// Closing the progress dialog shown in onStart is delayed by 1000 ms on a
						// Handler, so the dialog closes one second after the request ends, on
						// success or failure.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								TeaEduTaskListActivity.this.dismissProgressDialog();
							}
						}, 1000);
					}

					@Override
					public void onStart() {
						LogUtil.log(TAG, "accessNetWork", "onStart");
						super.onStart();
						TeaEduTaskListActivity.this.showProgressDialog(R.string.loading);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						LogUtil.log(TAG, "accessNetWork", "onSuccess");
						super.onSuccess(statusCode, headers, responseBody);
						// Rows are parsed only when the handler reports success and a non-empty
						// data object; otherwise nothing on screen changes.
						if (isResponseSuccess()) {
							JSONObject data = getDataObject();
							if (StringUtil.isJSONObjectNotEmpty(data)) {
								JSONArray array = data.optJSONArray("rows");
								// 把数据放入list，刷新
								if (StringUtil.isJSONArrayNotEmpty(array)) {
									mEduTaskDatas = new ArrayList<TeaEduTaskData>();
									for (int i = 0; i < array.length(); i++) {
										TeaEduTaskData mData = new TeaEduTaskData();
										// optString gives an empty string and optInt gives 0 for a
										// missing key, so a row without Task_stuCount, for
										// example, shows 0 students.
										JSONObject mObject = array
												.optJSONObject(i);
										mData.setCourseNo(mObject
												.optString("Task_courseNo"));
										mData.setCourseName(mObject
												.optString("Task_courseName"));
										mData.setAnotherName(mObject
												.optString("Task_alias"));
										mData.setIsMaster(mObject
												.optString("Task_isMaster"));
										mData.setClassType(mObject
												.optString("Task_classType"));
										mData.setExamType(mObject
												.optString("Task_examType"));
										mData.setClassName(mObject
												.optString("Task_class"));
										mData.setStuCount(mObject
												.optInt("Task_stuCount"));
										mData.setRecord(mObject
												.optInt("Task_record"));
										mEduTaskDatas.add(mData);
									}
									// The adapter receives the complete new list in one call after
									// all rows are parsed; each successful response builds a fresh
									// list.
									mAdapter.notifyDataSetChanged(mEduTaskDatas);
								} else {
									// An empty or missing rows array shows the no-data layout
									// instead of the list.
									mLayout.setVisibility(View.VISIBLE);
								}
							}
						}
					}

					@Override
					public void onCookieFail() {
						// A cookie failure is passed to the activity's session failure handling
						// instead of the normal failure path.
						TeaEduTaskListActivity.this.onSessionFail();
					}
				});
	}

	@Override
	public void doSessionFailLoginBack() {
		// Repeats the whole request, so the parameters are rebuilt from the teacher record current
		// at that moment.
		accessNetWork();
	}

}
